/*
 * Opens the wallet from the side menu and goes on to add an account. It submits a wrong password
 * and expects the refusal dialog, then retries with the right password and expects the payment
 * method list with the company name shown.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wallet -> add -> an account: a wrong password is refused (ValidateNonPurseBookingAccount);
 * the right one is validated and saved (SaveNonPurseBookingAccount) and listed in the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountJobTest {

    @Test
    public void aWrongPasswordIsRefusedAndAValidAccountIsSavedToTheWallet() throws Exception {
        MainActivity activity = AppRunner.onTheMap("account@example.com");
        AppRunner.sideMenu(activity, "Wallet");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectPaymentMethodFragment")));
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectAddPaymentFragment")));
        activity.findViewById(R.id.add_account).performClick();
        // Each click waits for the next fragment before touching its views, because findViewById
        // returns null until those views exist.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("AddAccountFragment")));

        ((EditText) activity.findViewById(R.id.txtAccountId)).setText("ACME100");
        ((EditText) activity.findViewById(R.id.txtAccountPassword)).setText("wrong");
        activity.findViewById(R.id.bttAddAccount).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("The account details are not valid.")));
        // Closes the refusal dialog; the account id typed above stays in its field, so only the
        // password changes for the second try.
        WalletJobTest.click(activity, "Close");

        ((EditText) activity.findViewById(R.id.txtAccountPassword)).setText("acme-rides");
        activity.findViewById(R.id.bttAddAccount).performClick();
        // Both conditions are required, so that seeing the list alone does not pass before the
        // saved account appears in it.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectPaymentMethodFragment")
                && AppRunner.texts(activity).contains("Acme Widgets Ltd")));
    }
}

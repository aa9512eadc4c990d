/*
 * Adds a credit card from the wallet twice through the provider's RegisterCardActivity. The first
 * time no answer has been set, and the app reports the card as not added. The second time
 * answerWith has set a RESULT_OK receipt, which the app saves and lists by its last four digits.
 * runCardForm plays the user's part by running the started form and passing its result back to
 * MainActivity.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.judopay.RegisterCardActivity;
import com.judopay.model.Receipt;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Wallet -> add -> a credit card through the card provider's form (Judopay, the stand-in's
 * provider): a declined card says so; a registered one is saved (SaveJudoPayCreditCardUsingToken)
 * and listed in the wallet.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCardJobTest {

    @Test
    public void aDeclinedCardIsReportedAndARegisteredOneIsListed() throws Exception {
        MainActivity activity = AppRunner.onTheMap("card@example.com");
        AppRunner.sideMenu(activity, "Wallet");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectPaymentMethodFragment")));
        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectAddPaymentFragment")));

        activity.findViewById(R.id.add_credit_card).performClick();
        runCardForm(activity);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your card could not be added. Please try again.")));
        WalletJobTest.click(activity, "OK");

        // The receipt's last four digits, 1111, are what the wallet later shows as **** **** ****
        // 1111; the answer has to be set before runCardForm creates the form.
        RegisterCardActivity.answerWith(Activity.RESULT_OK,
                new Receipt("r1", "2026-01-05 10:00:00.000", "GBP", "1111", "1230", 1, "card-token-1", "consumer-1", "KF1 1AB", null));
        activity.findViewById(R.id.add_credit_card).performClick();
        runCardForm(activity);
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectPaymentMethodFragment")
                && AppRunner.texts(activity).contains("**** **** **** 1111")));
    }

    /** Runs the card form the app started, and hands its result back to the app. */
    private static void runCardForm(MainActivity activity) {
        // Takes the intent MainActivity started for a result; if the click started nothing, this
        // is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Only create() runs, so the form's result must already be set during onCreate for the
        // lines below to read it.
        Activity form = Robolectric.buildActivity(RegisterCardActivity.class, started.intent).create().get();
        Intent result = shadowOf(form).getResultIntent();
        // receiveResult delivers the form's result code and data to MainActivity's
        // onActivityResult, completing the round trip.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).getResultCode(), result);
    }
}

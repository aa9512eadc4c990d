/*
 * Seeds a card holder through LoyaltyJobTest, sets the default locale to Germany and launches to
 * the map. It goes from the side menu to the rewards top-up, enters 5 and the holder's e-mail, and
 * waits for the card holder's name to show. Confirming must rewrite the amount as "5.00" and move
 * on to the security-code prompt.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * On a phone whose language writes decimals with a comma, the top-up amount is still written
 * with a point, so the top-up goes on to ask for the card's security code.
 */
@RunWith(RobolectricTestRunner.class)
public class TopUpAmountRuleTest {

    @Test
    public void aDecimalCommaLanguageKeepsThePointInTheAmount() throws Exception {
        String email = "komma@example.com";
        LoyaltyJobTest.cardHolder(email);
        // Set before launch, so everything the app creates afterwards formats with the German
        // locale.
        Locale.setDefault(Locale.GERMANY);
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        AppRunner.sideMenu(activity, "iGo Rewards");
        // The button is absent from the view tree until the rewards screen is built, so it is
        // checked for null before isShown.
        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.btnTopUp) != null && activity.findViewById(R.id.btnTopUp).isShown()));
        activity.findViewById(R.id.btnTopUp).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyTopUpFragment")));
        EditText amount = activity.findViewById(R.id.currencyEditText);
        amount.setText("5");
        ((EditText) activity.findViewById(R.id.userEmailEditText)).setText(email);
        // Waits for the card to be found for the entered e-mail before confirming.
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Rewards card of Test Rider")));

        activity.findViewById(R.id.btnConfirm).performClick();
        // The German format would write the amount as "5,00"; the point must survive.
        assertEquals("5.00", amount.getText().toString());
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Please enter the 3-digit security code from the back of your card.")));
    }
}

/*
 * Reaches the booking screen for a trip to the hospital with QuoteJobTest's helpers, then applies
 * a valid code and then a refused one through the promotion screen. The expected prices come from
 * price for the same journey, with and without the first code, so the test compares against
 * whatever the server quotes rather than fixed amounts.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.HOSPITAL;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.price;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A promotion code the server refuses says why, and takes away the discount of the code used
 * before: the quote is the full price again, without the struck-through one.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionCodeRuleTest {

    @Test
    public void refusedCodeSaysWhyAndRestoresTheFullPrice() throws Exception {
        // With loyalty off, the promotions button opens the promotion screen.
        AppRunner.server("control/preference?name=useLoyalty&value=false", "");
        MainActivity activity = QuoteJobTest.toBookingScreen("promotion@example.com", HOSPITAL);
        // Payment type 1 with id 0, the pairing QuoteJobTest uses for its cash quote.
        String full = price(1, 0, null);
        String discounted = price(1, 0, "KESTREL3");
        enter(activity, "KESTREL3");
        // After the first code, both the full price and the discounted one marked " (fixed)" are
        // shown.
        await(activity, () -> AppRunner.texts(activity).containsAll(List.of(full, discounted + " (fixed)")));
        click(activity, "OK");

        enter(activity, "SPRING20");
        await(activity, () -> AppRunner.texts(activity).contains("This promotion has ended.")
                && AppRunner.texts(activity).contains(full + " (fixed)"));
        // After the refusal, the full price appears only with " (fixed)", so no second, bare full
        // price is left on screen.
        assertFalse(AppRunner.texts(activity).contains(full));
    }

    /**
     * Opens the promotion screen from the booking screen, waits for it, types the code and saves.
     * It does not wait for the outcome, so callers await the result themselves.
     */
    private static void enter(MainActivity activity, String code) {
        activity.findViewById(R.id.bttPromotions).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("PromotionFragment"));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText(code);
        activity.findViewById(R.id.bttSavePromotion).performClick();
    }
}

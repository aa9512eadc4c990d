/*
 * Runs two failing card payments in one booking session, reusing ConfirmBookingJobTest's helpers
 * in the same order as the success test. The first attempt is made with the server's payment
 * switch as it stands when the test starts; it must show a decline and leave no booking. The
 * second sets approval off with 3-D Secure on, so a booking is made and the issuer page refuses
 * it. The single booking left must then be cancelled.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.HOSPITAL;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.call;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirmation's error branches: a declined card shows the server's reason and books nothing;
 * a card the issuer refuses on the 3-D Secure page says so, and its booking is given up.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmErrorRulesTest {

    @Test
    public void declinedOrUnauthorisedCardsLeaveNoBooking() throws Exception {
        MainActivity activity = QuoteJobTest.toBookingScreen("declined@example.com", HOSPITAL);
        ConfirmBookingJobTest.payByNewCard(activity);

        ConfirmBookingJobTest.placeCardBooking(activity);
        await(activity, () -> AppRunner.texts(activity).contains("The card payment was declined"));
        assertEquals(0, call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content").size());
        // Closing the decline message brings back the booking screen, so the second attempt can
        // tap Book again with the same card.
        click(activity, "Close");

        AppRunner.server("control/payments?approve=false&threeDSecure=true", "");
        ConfirmBookingJobTest.placeCardBooking(activity);
        await(activity, () -> AppRunner.screens(activity).contains("ThreeDSecureFragment"));
        activity.findViewById(R.id.bttContinue).performClick();
        ConfirmBookingJobTest.issuerPage(activity);
        await(activity, () -> AppRunner.texts(activity).contains(
                "Your card could not be authorised. Please try again or use another payment method."));
        JsonArray bookings = call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content");
        assertEquals(1, bookings.size());
        assertEquals("CANCELLED", bookings.get(0).getAsJsonObject().get("Status").getAsString());
    }
}

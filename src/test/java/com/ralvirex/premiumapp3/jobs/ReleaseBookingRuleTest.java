/*
 * Uses QuoteJobTest and ConfirmBookingJobTest helpers to reach the 3-D Secure page with a new
 * card, then backs out twice to the current-location screen. From there it opens the booking from
 * the Bookings side-menu list and taps Release booking. Finally it reads the server's booking list
 * through call to check the first booking's status.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.HOSPITAL;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.STATION;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.call;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static org.junit.Assert.assertEquals;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A card booking left on the 3-D Secure page waits for its authorisation; its details offer to
 * release it (ReleaseBooking), which gives it up on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseBookingRuleTest {

    @Test
    public void bookingLeftOnTheCardPageIsReleasedFromItsDetails() throws Exception {
        MainActivity activity = QuoteJobTest.toBookingScreen("release@example.com", HOSPITAL);
        ConfirmBookingJobTest.payByNewCard(activity);
        // Tells the server to approve payments but require 3-D Secure, so the card booking stops
        // on that page.
        AppRunner.server("control/payments?approve=true&threeDSecure=true", "");
        ConfirmBookingJobTest.placeCardBooking(activity);
        await(activity, () -> AppRunner.screens(activity).contains("ThreeDSecureFragment"));
        // Each back press waits for the expected screen before the next one, so the second press
        // leaves the booking screen rather than the card page.
        activity.onBackPressed();
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment"));
        activity.onBackPressed();
        await(activity, () -> AppRunner.screens(activity).contains("CurrentLocationFragment"));

        AppRunner.sideMenu(activity, "Bookings");
        await(activity, () -> AppRunner.texts(activity).contains(STATION));
        click(activity, STATION);
        await(activity, () -> AppRunner.texts(activity).contains("Release booking"));
        click(activity, "Release booking");
        // Releasing closes the details screen; only then is the server asked.
        await(activity, () -> !AppRunner.screens(activity).contains("BookingDetailsFragment"));
        // Reads Status from the first entry of Content on page 1 of the user's booking list.
        assertEquals("CANCELLED", call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content")
                .get(0).getAsJsonObject().get("Status").getAsString());
    }
}

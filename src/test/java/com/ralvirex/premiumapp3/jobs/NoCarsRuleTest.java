/*
 * With the fleet set to no cars, the test reaches the booking screen for QuoteJobTest's
 * destination and checks that no fixed-price quote appears. Placing the booking asks whether to
 * book anyway, and saying yes leads to the no-cars message and the offer to call. The rider's
 * booking list on the server stays empty.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.HOSPITAL;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With no car on duty the booking screen quotes nothing; booking offers to book anyway, and when
 * that finds no car either, a call (NoCarsAvailableFragment). Nothing is booked.
 */
@RunWith(RobolectricTestRunner.class)
public class NoCarsRuleTest {

    @Test
    public void noCarsOnDutyOffersToBookAnywayThenACall() throws Exception {
        // Set before the app reaches the booking screen, so quoting runs with no cars.
        AppRunner.server("control/fleet?cars=0", "");
        MainActivity activity = QuoteJobTest.toBookingScreen("nocars@example.com", HOSPITAL);
        AppRunner.run(1000);
        // One second lets any quote arrive; a text ending in "(fixed)" would be one.
        assertFalse(AppRunner.texts(activity).stream().anyMatch(text -> text.endsWith("(fixed)")));

        activity.findViewById(R.id.bttPlaceBooking).performClick();
        await(activity, () -> AppRunner.texts(activity).contains("Would you like to book anyway?"));
        activity.findViewById(R.id.bttYes).performClick();
        await(activity, () -> AppRunner.texts(activity).containsAll(java.util.List.of(
                "Sorry, there are no cars available at the moment.", "Would you like to call us to book?")));
        // Page 1 of the rider's bookings is empty, so the yes created no booking.
        assertEquals(0, call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content").size());
    }
}

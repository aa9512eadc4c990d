/*
 * Checks the refused branch of cancelling: the reasons dialog is opened while the booking is still
 * undispatched, and only then is the booking moved on three steps on the server. The reason is
 * then tapped, the app's cancellation is refused, and the test checks the message, the server
 * state and the dial intent that the Call button starts. It reuses CancelBookingJobTest's
 * askToCancel, texts and status.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Cancelling is refused once the journey has started: the reasons were those before dispatch, the
 * server keeps the booking, and the user is offered a call to the taxi company.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelRefusedRuleTest {

    @Test
    public void cancellingAStartedJourneyIsRefusedAndOffersACall() throws Exception {
        MainActivity activity = AppRunner.onTheMap("refused@example.com");
        int id = AppRunner.book();
        View reasons = CancelBookingJobTest.askToCancel(activity);
        assertTrue(CancelBookingJobTest.texts(reasons).contains("I no longer need a car"));
        // These three advances run after the dialog is already open. They take the booking past
        // dispatch to the passenger-on-board state asserted below. Running them before askToCancel
        // would change which reasons are offered.
        for (int i = 0; i < 3; i++) {
            AppRunner.server("control/advance?booking=" + id, "");
        }
        click(reasons, "I no longer need a car");
        await(activity, () -> AppRunner.texts(activity).contains("We could not cancel your booking. Please call us to cancel it."));
        assertEquals("PASSENGERONBOARD", CancelBookingJobTest.status(id));
        click(activity, "Call");
        Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01632960000", call.getDataString());
    }
}

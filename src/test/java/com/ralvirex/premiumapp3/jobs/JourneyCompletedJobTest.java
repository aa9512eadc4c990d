/*
 * Drives one booking to its end and checks the rating path. It signs up a rider, books for them,
 * launches the app to the map, calls the server's advance control four times, then delivers a push
 * intent to FirebaseMsgService so the app opens BookingCompletedFragment. After a star, a comment
 * and the finish button, it polls GetAppBookingById with the rider's session token until the
 * booking carries that rating.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.FirebaseMsgService;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The journey completes -> the rating screen (BookingCompletedFragment); stars and a
 * comment -> RateJourney.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyCompletedJobTest {

    @Test
    public void completedJourneyOpensTheRatingScreenAndTheRatingReachesTheServer() throws Exception {
        AppRunner.signedUp("completed@example.com", "secret1");
        int id = AppRunner.book("completed@example.com");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));

        // The advances all come before the push, so the server already holds the advanced booking
        // when the app reacts to the message.
        for (int i = 0; i < 4; i++) {
            AppRunner.server("control/advance?booking=" + id, "");
        }
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("booking_id", String.valueOf(id)).putExtra("event_type", "6");
        // The service is built with the push intent and started directly, so the message goes
        // through FirebaseMsgService's own handling; startCommand gets flags 0 and start id 1.
        Robolectric.buildService(FirebaseMsgService.class, push).create().startCommand(0, 1);
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingCompletedFragment")
                && AppRunner.texts(activity).contains("Kestrelford Central Station")));
        // Diagnostic output only; nothing is asserted on it.
        System.out.println("TEXTS " + AppRunner.texts(activity));

        activity.findViewById(R.id.ratingText4).performClick();
        ((EditText) activity.findViewById(R.id.txtPassengerComments)).setText("Friendly driver");
        activity.findViewById(R.id.bttFinishBooking).performClick();
        // Waiting for the rating screen to close shows the finish click was handled before the
        // server is queried.
        assertTrue(AppRunner.until(() -> !AppRunner.screens(activity).contains("BookingCompletedFragment")));
        // The token is the one the app holds after sign-in, so the lookup runs as the same rider
        // who rated.
        String booking = "{\"token\":\"" + UserProfile.getSecureToken() + "\",\"bookingId\":" + id + "}";
        // Polled rather than checked once, so a rating still on its way passes once it lands; 4
        // matches the fourth star clicked above.
        assertTrue(AppRunner.until(() -> get(booking).contains("\"VendorRating\":4")));
    }

    /**
     * The IOException becomes an AssertionError so this helper can be called inside the until
     * lambda, which cannot throw checked exceptions.
     */
    private static String get(String booking) {
        try {
            return AppRunner.server("TaxiProApi.svc/GetAppBookingById", booking);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Creates two bookings for one signed-up user, moves one to completion and the other to on-board
 * with control/advance calls, then launches the app. The first part checks that the completed
 * booking's rating screen will not finish without a star and that it sends the last star tapped,
 * read back with GetAppBookingById. The second part pushes an event for the riding booking and
 * checks that the rating screen does not come back.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The rating rules: a journey completed unrated asks for its rating at the start; no rating is sent
 * without a star; the last star tapped sets the rating; with rate-on-complete (the operator's
 * setting) a passenger on board is not yet asked.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingRulesTest {

    /**
     * The same address is used for signing up and for both bookings.
     */
    private static final String EMAIL = "ratingrules@example.com";

    @Test
    public void ratingNeedsAStarTakesTheLastOneAndWaitsForCompletion() throws Exception {
        AppRunner.signedUp(EMAIL, "secret1");
        // This booking is advanced four times before launch, against three times for the riding
        // one later, and the launch then shows the rating screen for it.
        int completed = AppRunner.book(EMAIL);
        for (int i = 0; i < 4; i++) {
            AppRunner.server("control/advance?booking=" + completed, "");
        }
        // Booked before launch but only advanced after the rating is sent, so at start only the
        // first booking is finished.
        int riding = AppRunner.book(EMAIL);
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingCompletedFragment")));

        activity.findViewById(R.id.bttFinishBooking).performClick();
        // ShadowToast reports only the most recent toast, so it is read straight after the click.
        assertEquals("Please choose a rating first.", ShadowToast.getTextOfLatestToast());
        // Running the app for half a second shows the screen stays put after a finish attempt
        // without a star.
        AppRunner.run(500);
        assertTrue(AppRunner.screens(activity).contains("BookingCompletedFragment"));

        // Five is tapped before two, and the later tap wins, leaving two stars filled.
        activity.findViewById(R.id.ratingText5).performClick();
        activity.findViewById(R.id.ratingText2).performClick();
        assertEquals(Arrays.asList("★", "★", "☆", "☆", "☆"), Arrays.asList(star(activity, R.id.ratingText1),
                star(activity, R.id.ratingText2), star(activity, R.id.ratingText3), star(activity, R.id.ratingText4), star(activity, R.id.ratingText5)));
        activity.findViewById(R.id.bttFinishBooking).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.screens(activity).contains("BookingCompletedFragment")));
        String booking = "{\"token\":\"" + UserProfile.getSecureToken() + "\",\"bookingId\":" + completed + "}";
        // Polls because the rating is sent after the screen closes; "VendorRating":2 matches the
        // second star tapped.
        assertTrue(AppRunner.until(() -> get(booking).contains("\"VendorRating\":2")));

        for (int i = 0; i < 3; i++) {
            // One advance fewer than the completed booking, so this one stops short of completion.
            AppRunner.server("control/advance?booking=" + riding, "");
        }
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("booking_id", String.valueOf(riding)).putExtra("event_type", "3");
        Robolectric.buildService(FirebaseMsgService.class, push).create().startCommand(0, 1);
        // on board: the car can be tracked (the operator tracks on board), but no rating is asked yet
        AppRunner.openSideMenu(activity);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Track your car")));
        // Runs for a second and a half so a rating screen would have time to appear before its
        // absence is checked.
        AppRunner.run(1500);
        assertFalse(AppRunner.screens(activity).contains("BookingCompletedFragment"));
    }

    /**
     * Returns a rating view's text, "★" when filled and "☆" when empty.
     */
    private static String star(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wraps the IOException as an AssertionError, so the call can sit inside the BooleanSupplier
     * lambda given to until, which cannot throw checked exceptions.
     */
    private static String get(String booking) {
        try {
            return AppRunner.server("TaxiProApi.svc/GetAppBookingById", booking);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

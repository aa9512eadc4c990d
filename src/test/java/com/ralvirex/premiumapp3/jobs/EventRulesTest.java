/*
 * Checks which booking events the app announces: a dispatch that happened before launch, then an
 * arrival and a cancellation pushed after it. Each event is first made on the server through
 * control/advance. The later two are then announced by a push sent as an intent to
 * FirebaseMsgService. The steps must run in this order, since the arrival snackbar is dismissed
 * before the cancellation is pushed.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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
 * EventHelper's rules: what happened before the app started is not announced; an arrival and a
 * cancellation each show their snackbar.
 */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

    @Test
    public void startUpEventsStayQuietArrivalAndCancellationShowTheirSnackbars() throws Exception {
        AppRunner.signedUp("eventrules@example.com", "secret1");
        int id = AppRunner.book("eventrules@example.com");
        AppRunner.server("control/advance?booking=" + id, "");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        // the dispatch came before the start: fetched as a start-up event, it is not shown
        assertTrue(AppRunner.until(() -> UserProfile.getLastEventUpdate() > 0));
        AppRunner.run(1500);
        assertFalse(AppRunner.texts(activity).contains("Your car is on its way."));

        AppRunner.server("control/advance?booking=" + id, "");
        push(id, 2);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your car has arrived.")));
        activity.findViewById(R.id.bttButton2).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.texts(activity).contains("Your car has arrived.")));

        AppRunner.server("control/advance?booking=" + id + "&status=CANCELLED", "");
        push(id, 7);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your booking has been cancelled.")));
    }

    private static void push(int bookingId, int eventType) {
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("booking_id", String.valueOf(bookingId)).putExtra("event_type", String.valueOf(eventType));
        // Robolectric builds and creates the service, then hands it the intent through
        // startCommand, with no flags and a start id of 1, as a delivered push would.
        Robolectric.buildService(FirebaseMsgService.class, push).create().startCommand(0, 1);
    }
}

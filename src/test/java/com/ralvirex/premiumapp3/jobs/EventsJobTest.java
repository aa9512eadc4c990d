/*
 * Launches a signed-up user with one booking and checks push handling end to end. The device's
 * Firebase token must reach the server's device list. A booking push sent after the server has
 * dispatched the booking must show the dispatch snackbar, whose second button opens tracking. A
 * marketing push must show its own text. devices wraps the server call so it can be polled inside
 * a lambda, and push sends an intent to FirebaseMsgService with the messaging action.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.services.FirebaseMsgService;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device token is registered at log-in; a booking push fetches the events
 * (GetAppEventsForUser), EventHelper shows the dispatch snackbar and the booking, now dispatched,
 * can be tracked from it; a marketing push shows its message.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsJobTest {

    private static final String EMAIL = "events@example.com";

    @Test
    public void pushesBringTheDispatchSnackbarAndTheMarketingMessage() throws Exception {
        AppRunner.signedUp(EMAIL, "secret1");
        int id = AppRunner.book(EMAIL);
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token check is polled rather than made once; it is a plain substring search in the
        // server's raw reply.
        assertTrue(AppRunner.until(() -> devices().contains(token)));

        AppRunner.server("control/advance?booking=" + id, "");
        push(new Intent().putExtra("booking_id", String.valueOf(id)).putExtra("event_type", "0"));
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your car is on its way.")));
        // the booking is now dispatched: the snackbar's Track opens its tracking
        activity.findViewById(R.id.bttButton2).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("TrackingFragment")
                && !AppRunner.texts(activity).contains("Your car is on its way.")));

        push(new Intent().putExtra("marketingMessage", "Half-price rides tonight"));
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Half-price rides tonight")));
        // Track already closed the dispatch snackbar, so it must not come back along with the
        // marketing message.
        assertFalse(AppRunner.texts(activity).contains("Your car is on its way."));
    }

    private static String devices() {
        try {
            return AppRunner.server("control/devices?email=" + EMAIL, "");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void push(Intent message) {
        message.setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        Robolectric.buildService(FirebaseMsgService.class, message).create().startCommand(0, 1);
    }
}

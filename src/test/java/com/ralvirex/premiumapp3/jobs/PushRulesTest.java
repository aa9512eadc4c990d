/*
 * Starts MainActivity from the launcher intent, waits for the landing screen and pauses it, then
 * hands three messages straight to FirebaseMsgService. Each result is read from
 * ShadowNotificationManager, and every check reads notification id 1. The dispatch fills that id,
 * the event_type 1 message for the same booking leaves it unchanged, and the marketing message
 * replaces it while the count stays at one.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.services.FirebaseMsgService;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Pushes while the app is in the background become one system notification: a dispatch tells the
 * car from the message's parameters, a marketing message its text; a location update shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    @Test
    public void backgroundPushesBecomeNotifications() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Waits for the landing screen before pausing, so the activity has finished starting
        // first.
        assertTrue(AppRunner.until(() -> AppRunner.screens(controller.get()).contains("LandingPageFragment")));
        // The pause comes before any push, so each message arrives while the activity is not
        // resumed.
        controller.pause();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // The parameters array is read by position. The expected texts take the sixth element as
        // the time, the third and fourth as make and model, and the first as the plate.
        push(new Intent().putExtra("booking_id", "7").putExtra("event_type", "0")
                .putExtra("parameters", "[\"KF19 ABC\",\"K01\",\"Toyota\",\"Corolla\",\"silver\",\"17:30\"]"));
        Notification dispatched = notifications.getNotification(1);
        assertEquals("Kestrelford Cars", dispatched.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your car for 17:30 is on its way", dispatched.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Toyota Corolla, KF19 ABC. Tap to track.", dispatched.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());

        push(new Intent().putExtra("booking_id", "7").putExtra("event_type", "1"));
        // Equality with the earlier Notification object shows the event_type 1 message posted
        // nothing new under id 1.
        assertEquals(dispatched, notifications.getNotification(1));

        push(new Intent().putExtra("marketingMessage", "Half-price rides tonight").putExtra("event_type", "0"));
        // A size of one means the marketing notification reused id 1 instead of adding a second
        // one.
        assertEquals(1, notifications.size());
        assertEquals("Half-price rides tonight", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /**
     * Sets the Firebase messaging action and runs a newly built service through create and
     * startCommand, so each call delivers one message to a fresh service instance.
     */
    private static void push(Intent message) {
        message.setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        Robolectric.buildService(FirebaseMsgService.class, message).create().startCommand(0, 1);
    }
}

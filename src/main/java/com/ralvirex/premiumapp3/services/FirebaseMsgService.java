/*
 * Receives Firebase Cloud Messaging messages and wraps their data payload in a FirebaseEvent. When
 * Utility allows notifications, the event becomes a system notification. Otherwise it is handled
 * in the app: a marketing message is raised as an event, and anything else triggers a new request
 * for the user's app events. Any exception while processing a message is swallowed, so a bad
 * payload is dropped silently.
 */
package com.ralvirex.premiumapp3.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_MARKETING_MESSAGE_RECEIVED;
import com.ralvirex.premiumapp3.feeddata.FirebaseEvent;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Debug.info("Firebase Message Received");
        try {
            FirebaseEvent firebaseEvent = new FirebaseEvent(remoteMessage.getData());
            // Show a system notification when allowed, otherwise handle the message in-app.
            if (Utility.shouldShowNotication()) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Notification notification = firebaseEvent.getNotification(this);
                if (notificationManager != null && notification != null) {
                    // DEFAULT_ALL switches on the default sound, vibration and lights, replacing
                    // any defaults getNotification set.
                    notification.defaults = Notification.DEFAULT_ALL;
                    // The id is always 1, so each new notification replaces the one this service
                    // posted before.
                    notificationManager.notify(1, notification);
                }
            } else {
                if (firebaseEvent.isMarketingMessage()) {
                    // Only the event's constructor runs here; the reference is not kept.
                    new EVENT_MARKETING_MESSAGE_RECEIVED(firebaseEvent.getMarketingMessage());
                } else {
                    ServiceAPI.sendGetAppEventsForUserRequest(false);
                }
            }
        }catch(Exception e){
            // Messages that fail to process are ignored
        }
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Sent when the root screen shows, so the notification bar may show.
 */
public class EVENT_UI_SHOW_NOTIFICATION {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_SHOW_NOTIFICATION() {
        // Constructing the event posts it; it pairs with EVENT_UI_HIDE_NOTIFICATION.
        ApplicationInstance.mBus.post(this);
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Sent when a screen is stacked over the root one, so the notification bar hides.
 */
public class EVENT_UI_HIDE_NOTIFICATION {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_HIDE_NOTIFICATION() {
        // Constructing the event posts it. EVENT_UI_SHOW_NOTIFICATION reverses it when the root
        // screen returns.
        ApplicationInstance.mBus.post(this);
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the map to take the booking route off.
 */
public class EVENT_UI_HIDE_ROUTE {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_HIDE_ROUTE() {
        // Constructing the event is enough to send it.
        ApplicationInstance.mBus.post(this);
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the main map to hide (a side-menu screen is opening over it).
 */
public class EVENT_HIDE_MAP {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_HIDE_MAP() {
        // Constructing the event is the whole send; no separate post is needed.
        ApplicationInstance.mBus.post(this);
    }
}

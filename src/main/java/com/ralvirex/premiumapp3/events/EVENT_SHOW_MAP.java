package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the main map to show again (the pick-up screen is back).
 */
public class EVENT_SHOW_MAP {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_SHOW_MAP() {
        // Constructing the event posts it; it is the counterpart of EVENT_HIDE_MAP.
        ApplicationInstance.mBus.post(this);
    }
}

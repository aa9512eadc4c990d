package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Sent when the mini map's snapshot is ready to be rendered.
 */
public class EVENT_UI_MINI_MAP_READY {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_MINI_MAP_READY() {
        // Constructing the event posts it; the snapshot itself is not carried.
        ApplicationInstance.mBus.post(this);
    }
}

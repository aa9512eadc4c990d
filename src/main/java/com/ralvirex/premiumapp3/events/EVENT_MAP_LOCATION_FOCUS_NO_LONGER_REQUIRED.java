package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Tells the map system that the focus asked for by EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED is
 * over, so it may follow the blue dot again.
 */
public class EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED() {
        // Creating the event posts it; posting it again would deliver it twice.
        ApplicationInstance.mBus.post(this);
    }
}

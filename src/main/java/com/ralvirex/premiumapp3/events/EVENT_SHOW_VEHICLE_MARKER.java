package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the map screens to show the pick-up / vehicle marker.
 */
public class EVENT_SHOW_VEHICLE_MARKER {

    /**
     * True when sent by the pick-up screen (CurrentLocationFragment), false from the booking and
     * edit-address screens.
     */
    private final boolean mFromPickupScreen;

    public EVENT_SHOW_VEHICLE_MARKER(boolean fromPickupScreen) {
        mFromPickupScreen = fromPickupScreen;

        // Posted after the flag is set, and mirrors EVENT_HIDE_VEHICLE_MARKER with the same sender
        // flag.
        ApplicationInstance.mBus.post(this);
    }
}

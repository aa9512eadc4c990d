package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the map to move back to the device's location (the my-location button).
 */
public class EVENT_MAP_MOVE_MY_LOCATION {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_MAP_MOVE_MY_LOCATION() {
        // Each construction posts one request and carries no target position.
        ApplicationInstance.mBus.post(this);
    }
}

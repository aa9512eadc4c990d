package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * This event informs Map system to recenter position of blue dot.
 */
public class EVENT_MAP_LOCATION_FOCUS_REQUIRED {

    /**
     * Fieldless event that posts itself on construction, so it carries nothing but its type.
     */
    public EVENT_MAP_LOCATION_FOCUS_REQUIRED(){
        ApplicationInstance.mBus.post(this);
    }
}

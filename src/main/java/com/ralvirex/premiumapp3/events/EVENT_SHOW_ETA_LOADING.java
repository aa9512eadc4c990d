/*
 * Carries no data and posts itself to the bus on construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_SHOW_ETA_LOADING {

    public EVENT_SHOW_ETA_LOADING()
    {
        ApplicationInstance.mBus.post(this);
    }
}

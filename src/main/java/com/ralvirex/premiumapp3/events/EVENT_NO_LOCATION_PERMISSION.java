/*
 * Carries no data; building one posts it on the application bus at once.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_NO_LOCATION_PERMISSION {

    public EVENT_NO_LOCATION_PERMISSION() {
        super();

        // post event so everyone know
        ApplicationInstance.mBus.post(this);
    }

}

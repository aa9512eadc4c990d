/*
 * A data-free event that posts itself on the application bus as soon as it is constructed.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_BOOKING_TIMEOUT {

    public EVENT_BOOKING_TIMEOUT() {
        ApplicationInstance.mBus.post(this);
    }

}

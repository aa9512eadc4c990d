/*
 * Carries the chosen destination address to bus subscribers. Constructing it is what sends it, so
 * callers only need to build it.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when the user has chosen the destination address.
 */
public class EVENT_DESTINATION_ADDRESS {

    private final Address mDestinationAddress;

    public EVENT_DESTINATION_ADDRESS(Address destinationAddress) {
        mDestinationAddress = destinationAddress;

        // This runs after the field is set, so subscribers calling getDestinationAddress always
        // see the address.
        ApplicationInstance.mBus.post(this);
    }

    public Address getDestinationAddress() {
        return mDestinationAddress;
    }
}

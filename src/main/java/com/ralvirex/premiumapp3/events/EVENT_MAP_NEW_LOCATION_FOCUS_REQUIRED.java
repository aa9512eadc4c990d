package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Informs the map system to focus on the given address (the booking's pick-up) instead of the
 * blue dot.
 */
public class EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED {

    private final Address mAddress;

    public EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED(Address address) {
        mAddress = address;

        // Posted after the address is stored. The focus lasts until
        // EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED is sent.
        ApplicationInstance.mBus.post(this);
    }

    public Address getAddress() {
        return mAddress;
    }
}

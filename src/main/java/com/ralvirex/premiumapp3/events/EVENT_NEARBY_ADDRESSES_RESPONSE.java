/*
 * Carries a list of android.location.Address values unchanged from constructor to getter. The
 * constructor does not post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import java.util.List;

public class EVENT_NEARBY_ADDRESSES_RESPONSE {
    // data fields
    private List<Address> mRecentDestinationAddresses;

    public EVENT_NEARBY_ADDRESSES_RESPONSE(List<Address> getNearbyAddresses) {
        mRecentDestinationAddresses = getNearbyAddresses;
    }

    public List<Address> getNearbyAddresses() {
        return mRecentDestinationAddresses;

    }
}

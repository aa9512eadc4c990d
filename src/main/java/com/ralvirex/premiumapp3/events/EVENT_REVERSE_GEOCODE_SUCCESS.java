package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published with the address found for a position; the address is null when the geocoder
 * returned no results.
 */
public class EVENT_REVERSE_GEOCODE_SUCCESS {

    private final Address mAddress;

    public EVENT_REVERSE_GEOCODE_SUCCESS(Address address) {
        mAddress = address;

        ApplicationInstance.mBus.post(this);
    }

    /**
     * Null when the geocoder found nothing, so check it before reading lines or coordinates.
     */
    public Address getAddress() {
        return mAddress;
    }
}

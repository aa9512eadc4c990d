/*
 * Wraps the reply of an address search by query and converts it to Android Address objects on
 * request.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.feeddata.GetAddressByQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses a search by query returned. Not posted here.
 */
public class EVENT_GET_ADDRESS_BY_QUERY_RESPONSE {

    private final GetAddressByQueryResult mResult;

    public EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(GetAddressByQueryResult result) {
        mResult = result;
    }

    public List<Address> getAddresses() {
        // A missing result or missing content gives a new empty list instead of null, so
        // subscribers can loop over it without checks.
        if (mResult == null || mResult.content == null) {
            return new ArrayList<>();
        }
        return mResult.getPOIAddressesAsAddresses();
    }
}

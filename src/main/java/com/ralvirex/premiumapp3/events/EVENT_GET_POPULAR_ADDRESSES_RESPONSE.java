/*
 * Wraps popular addresses and converts their content entries to platform Address objects for
 * callers.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.feeddata.AppAddressContent;
import com.ralvirex.premiumapp3.feeddata.GetPopularAddressesResult;

import java.util.ArrayList;
import java.util.List;

public class EVENT_GET_POPULAR_ADDRESSES_RESPONSE {

    private GetPopularAddressesResult mPopularAddresses;

    public EVENT_GET_POPULAR_ADDRESSES_RESPONSE(GetPopularAddressesResult popularAddresses) {
        this.mPopularAddresses = popularAddresses;
    }

    public  GetPopularAddressesResult getPopularAddresses() { return this.mPopularAddresses; }

    public List<Address> getAddresses() {
        // A new list on every call, never null, and empty when the result or its content is
        // missing.
        ArrayList<Address> addresses = new ArrayList<Address>();

        if (mPopularAddresses != null && mPopularAddresses.content != null )
            for (AppAddressContent addressContent : mPopularAddresses.content) {
                // Adds one Address per content entry, in order, so duplicates are kept.
                addresses.add(addressContent.getAddress());
            }

        return addresses;
    }

}

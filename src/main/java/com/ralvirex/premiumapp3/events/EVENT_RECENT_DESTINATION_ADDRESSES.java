/*
 * Holds a DestinationAddresses result and flattens it into a list of Address objects or a string.
 * The first constructor copies the payload out of an EVENT_RECENT_ADDRESSES_RESPONSE and posts
 * itself on the bus. The second constructor only stores what it is given and does not post.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;

import java.util.ArrayList;
import java.util.List;

public class EVENT_RECENT_DESTINATION_ADDRESSES {

    // data fields
    private DestinationAddresses mRecentDestinationAddressesResult;

    public EVENT_RECENT_DESTINATION_ADDRESSES(EVENT_RECENT_ADDRESSES_RESPONSE eventRecentAddressesResponse) {
        mRecentDestinationAddressesResult = eventRecentAddressesResponse.getRecentAddresses();
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_RECENT_DESTINATION_ADDRESSES(DestinationAddresses destinationAddresses) {
        mRecentDestinationAddressesResult = destinationAddresses;
    }

    public DestinationAddresses getRecentDestinationAddresses() {
        return mRecentDestinationAddressesResult;
    }

    public List<Address> getAddresses()
    {
        List<Address> addressList = new ArrayList<>();

        // A null result or null content gives an empty list rather than null, so callers can loop
        // over it without checking.
        if (mRecentDestinationAddressesResult != null && mRecentDestinationAddressesResult.content !=  null) {
            for(int i=0; i<mRecentDestinationAddressesResult.content.size(); ++i)
            {
                addressList.add(mRecentDestinationAddressesResult.content.get(i).getAddress());
            }
        }

        return addressList;
    }

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();

        if (mRecentDestinationAddressesResult != null && mRecentDestinationAddressesResult.content !=  null) {
            for(int i=0; i<mRecentDestinationAddressesResult.content.size(); ++i)
            {
                // The entries' strings are joined with no separator.
                stringBuilder.append(mRecentDestinationAddressesResult.content.get(i).toString());
            }
            return stringBuilder.toString();
        }

        // With no data it falls back to Object's default class-name-and-hash string.
        return super.toString();
    }
}

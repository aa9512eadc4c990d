/*
 * Wraps a recent-destinations feed result and exposes its payload. save() both rebroadcasts the
 * payload as EVENT_RECENT_DESTINATION_ADDRESSES and stores it through Prefs; the constructor
 * itself does not post.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.feed.GetRecentDestinationAddresses;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;

public class EVENT_RECENT_ADDRESSES_RESPONSE {
    // data fields
    private GetRecentDestinationAddresses mRecentDestinationAddresses;

    public EVENT_RECENT_ADDRESSES_RESPONSE(GetRecentDestinationAddresses getRecentDestinationAddresses){
        mRecentDestinationAddresses = getRecentDestinationAddresses;
    }

    public DestinationAddresses getRecentAddresses(){
        return mRecentDestinationAddresses.payload;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // Joins address lines with no separator, so entries "A" and "B" print as "AB"; a null
        // payload throws.
        for (int i = 0; i < mRecentDestinationAddresses.payload.content.size(); i++) {
            buffer.append(mRecentDestinationAddresses.payload.content.get(i).getAddressLine());
        }

        return buffer.toString();
    }

    public void save() {
        // Post event and let whoever is interested respond.
        new EVENT_RECENT_DESTINATION_ADDRESSES(this);

        // and also locally save the addresses
        Prefs.getInstance().setRecentLocations(this);

    }


}

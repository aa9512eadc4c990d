package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GooglePlaceLookup;
import com.ralvirex.premiumapp3.utils.PlacesAddress;

/**
 * The place a place-details lookup resolved, with its coordinates filled in. Not posted here.
 */
public class EVENT_GOOGLE_PLACE_LOOKUP_RESULT {

    private final GooglePlaceLookup mLookup;

    public EVENT_GOOGLE_PLACE_LOOKUP_RESULT(GooglePlaceLookup lookup) {
        mLookup = lookup;
    }

    public PlacesAddress getAddress() {
        // Reads through to the lookup on each call. A null lookup throws here, not at
        // construction.
        return mLookup.getAddress();
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.PlacesAddress;

import java.util.List;

/**
 * The place suggestions an autocomplete lookup returned. Not posted here; the list is stored as
 * given, null included.
 */
public class EVENT_ADDRESS_PLACE_AVAILABLE {

    private final List<PlacesAddress> mAddresses;

    public EVENT_ADDRESS_PLACE_AVAILABLE(List<PlacesAddress> addresses) {
        // The list is kept as given and may be null, so subscribers must check it before
        // iterating.
        mAddresses = addresses;
    }

    public List<PlacesAddress> getAddresses() {
        return mAddresses;
    }
}

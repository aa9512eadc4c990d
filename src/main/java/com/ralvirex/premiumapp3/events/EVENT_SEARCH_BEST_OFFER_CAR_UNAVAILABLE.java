/*
 * Stores the availability flag it is given at construction in a final field. The constructor does
 * not post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE {

    final private boolean mIsAvailable;

    public EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(boolean isAvailable){
        mIsAvailable = isAvailable;
    }

    public boolean getIsAvailable(){
        return mIsAvailable;
    }

}

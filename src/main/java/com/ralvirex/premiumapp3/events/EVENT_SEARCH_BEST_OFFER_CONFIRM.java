/*
 * Carries a GetAppBestOfferConfirm result from constructor to getter unchanged. Unlike the
 * bus-posting events, it does not post itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;

public class EVENT_SEARCH_BEST_OFFER_CONFIRM {

    private GetAppBestOfferConfirm mGetBestOfferConfirm;

    public EVENT_SEARCH_BEST_OFFER_CONFIRM(GetAppBestOfferConfirm bestOfferConfirm){
        mGetBestOfferConfirm = bestOfferConfirm;
    }

    public GetAppBestOfferConfirm getBestOfferConfirm(){
        return mGetBestOfferConfirm;
    }

}

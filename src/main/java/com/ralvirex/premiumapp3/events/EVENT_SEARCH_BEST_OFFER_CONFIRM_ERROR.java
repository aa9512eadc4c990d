/*
 * Has the same shape as EVENT_SEARCH_BEST_OFFER_CONFIRM but is a separate class, so subscribers
 * can handle the error case by type alone.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;

public class EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR {

    private GetAppBestOfferConfirm mGetBestOfferConfirm;

    public EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR(GetAppBestOfferConfirm bestOfferConfirm){
        mGetBestOfferConfirm = bestOfferConfirm;
    }

    public GetAppBestOfferConfirm getBestOfferConfirm(){
        return mGetBestOfferConfirm;
    }

}

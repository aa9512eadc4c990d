/*
 * Wraps a best-offer search feed result as an event and passes offer, price, previous-quote and
 * promotion getters straight through to it. Success needs both the feed's own success flag and a
 * null or empty failure reason, so a feed can succeed yet still report failure. Unlike several
 * events here, construction does not post this one to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.feeddata.PricingMethod;

public class EVENT_SEARCH_BEST_OFFER_RESPONSE
{
    private final GetSearchBestOfferPapp3 mGetSearchBestOffer;

    public EVENT_SEARCH_BEST_OFFER_RESPONSE(GetSearchBestOfferPapp3 getSearchBestOffer)
    {
        mGetSearchBestOffer = getSearchBestOffer;
    }

    public int getOfferId()
    {
        return mGetSearchBestOffer.getOfferId();
    }

    public double getPreAuthPrice()
    {
        return mGetSearchBestOffer.getPreAuthPrice();
    }

    public double getPrice()
    {
        return mGetSearchBestOffer.getPrice();
    }

    public boolean isSuccess()
    {
        // A successful feed whose content carries a non-empty failure reason gives false here, and
        // getFailureReason then returns that reason.
        return mGetSearchBestOffer.isSuccess() && (mGetSearchBestOffer.payload.content.failureReason == null || mGetSearchBestOffer.payload.content.failureReason.isEmpty());
    }

    public String getFailureReason()
    {
        // On feed success this returns the content's failure reason, which may be null. On feed
        // failure it uses the first info message's details, but only when payload, content, info
        // and a non-empty message list all exist; otherwise it returns the localized
        // no-cars-available string.
        return mGetSearchBestOffer.isSuccess()
                ? mGetSearchBestOffer.payload.content.failureReason
                : mGetSearchBestOffer.payload != null && mGetSearchBestOffer.payload.content != null ?
                (mGetSearchBestOffer.payload.info == null || mGetSearchBestOffer.payload.info.messages == null || mGetSearchBestOffer.payload.info.messages.isEmpty() ? ApplicationInstance.getContext().getString(R.string.nocarsavailable_screen_no_cars_available) :
                        mGetSearchBestOffer.payload.info.messages.get(0).details) : ApplicationInstance.getContext().getString(R.string.nocarsavailable_screen_no_cars_available);
    }

    public String getFailureCode()
    {
        // Gives an empty string, not null, when the feed itself failed.
        return mGetSearchBestOffer.isSuccess() ? mGetSearchBestOffer.payload.content.failureCode : "";
    }

    public GetSearchBestOfferPapp3 getSearchBestOffer()
    {
        return mGetSearchBestOffer;
    }

    public double getPrevQuote()
    {
        return mGetSearchBestOffer.getPrevQuote();
    }

    public String getPrevQuoteCurrency()
    {
        return mGetSearchBestOffer.getPrevQuoteCurrency();
    }

    public PricingMethod getPrevPricingMethod()
    {
        return mGetSearchBestOffer.getPrevPricingMethod();
    }

    public String getPrevVendorId()
    {
        return mGetSearchBestOffer.getPrevVendorId();
    }

    public boolean isPromotionCheck() { return mGetSearchBestOffer.isPromotionCheck(); }

    public double getPromotionDiscount()
    {
        return mGetSearchBestOffer.getPromotionDiscount();
    }
}

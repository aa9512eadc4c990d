/*
 * Result carrying one SearchBestOfferPapp3Content under the Content key, also passable as a
 * Parcelable. MetaData adds the key names price and offerId to those inherited from
 * BaseClass.MetaData.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.google.gson.annotations.SerializedName;

public class SearchBestOfferPapp3Result extends BaseResult implements Parcelable
{
    public static class MetaData extends BaseClass.MetaData
    {
        public static final String PRICE = "price";
        public static final String OFFER_ID = "offerId";
    }

    @SerializedName("Content")
    public SearchBestOfferPapp3Content content;

    protected SearchBestOfferPapp3Result(Parcel in)
    {
        // readValue reads the type tag and class name that writeValue stored, and rebuilds the
        // content with its class loader. A null content comes back null.
        this.content = (SearchBestOfferPapp3Content) in.readValue(SearchBestOfferPapp3Content.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only content is written, so inherited BaseResult fields stay out of the parcel.
        dest.writeValue(this.content);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<SearchBestOfferPapp3Result> CREATOR = new Creator<SearchBestOfferPapp3Result>()
    {
        @Override
        public SearchBestOfferPapp3Result createFromParcel(Parcel in)
        {
            return new SearchBestOfferPapp3Result(in);
        }

        @Override
        public SearchBestOfferPapp3Result[] newArray(int size)
        {
            return new SearchBestOfferPapp3Result[size];
        }
    };
}

/*
 * Result of confirming an offer, carrying a BookingContent that can be passed between Android
 * components as a Parcelable. Only content goes into the parcel. An instance rebuilt by the
 * private Parcel constructor therefore has the inherited info left null.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppConfirmOfferResult extends BaseResult implements Parcelable {

    @SerializedName(value = "Content")
    public BookingContent content;

    public static final Creator<AppConfirmOfferResult> CREATOR = new Creator<AppConfirmOfferResult>() {
        @Override
        public AppConfirmOfferResult createFromParcel(Parcel in) {
            return new AppConfirmOfferResult(in);
        }

        @Override
        public AppConfirmOfferResult[] newArray(int size) {
            return new AppConfirmOfferResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The value written here must be read back by the constructor with BookingContent's class
        // loader.
        dest.writeValue(content);
    }

    private AppConfirmOfferResult(Parcel p) {
        // readValue needs BookingContent's class loader to rebuild the stored object.
        content = (BookingContent) p.readValue(BookingContent.class.getClassLoader());
    }

}

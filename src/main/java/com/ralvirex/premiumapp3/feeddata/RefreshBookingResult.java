/*
 * Result carrying one BookingContent under the Content key, which can also travel as a Parcelable.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RefreshBookingResult extends BaseResult implements Parcelable
{
    @SerializedName("Content")
    public BookingContent content;

    protected RefreshBookingResult(Parcel in)
    {
        // readParcelable reads back the class name and data that writeParcelable stored, using
        // BookingContent's class loader to rebuild it. A null content round-trips as null.
        this.content = in.readParcelable(BookingContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Only content is written, so fields inherited from BaseResult are not carried across the
        // parcel.
        dest.writeParcelable(this.content, flags);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<RefreshBookingResult> CREATOR = new Creator<RefreshBookingResult>()
    {
        @Override
        public RefreshBookingResult createFromParcel(Parcel in)
        {
            return new RefreshBookingResult(in);
        }

        @Override
        public RefreshBookingResult[] newArray(int size)
        {
            return new RefreshBookingResult[size];
        }
    };
}

/*
 * Result whose boolean Content serves as the success flag, and which can cross Android components
 * as a Parcelable.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReleaseBookingResult extends BaseResult implements Parcelable
{
    @SerializedName("Content")
    private boolean content;

    protected ReleaseBookingResult(Parcel in)
    {
        // A nonzero byte reads back as true. writeToParcel writes exactly one byte, 1 or 0, so the
        // two stay in step.
        this.content = in.readByte() != 0;
    }

    @Override
    public boolean isSuccess()
    {
        // Success is the Content value, overriding the inherited check.
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeByte((byte) (this.content ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ReleaseBookingResult> CREATOR = new Creator<ReleaseBookingResult>()
    {
        @Override
        public ReleaseBookingResult createFromParcel(Parcel in)
        {
            return new ReleaseBookingResult(in);
        }

        @Override
        public ReleaseBookingResult[] newArray(int size)
        {
            return new ReleaseBookingResult[size];
        }
    };
}

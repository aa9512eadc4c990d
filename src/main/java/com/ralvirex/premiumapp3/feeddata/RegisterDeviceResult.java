/*
 * Result whose boolean Content doubles as the success flag, and which can be passed as a
 * Parcelable.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegisterDeviceResult extends BaseResult implements Parcelable
{
    @SerializedName("Content")
    private boolean content;

    protected RegisterDeviceResult(Parcel in)
    {
        // A parcel stores the boolean as one byte, and any nonzero byte reads back as true.
        this.content = in.readByte() != 0;
    }

    public static final Creator<RegisterDeviceResult> CREATOR = new Creator<RegisterDeviceResult>()
    {
        @Override
        public RegisterDeviceResult createFromParcel(Parcel in)
        {
            return new RegisterDeviceResult(in);
        }

        @Override
        public RegisterDeviceResult[] newArray(int size)
        {
            return new RegisterDeviceResult[size];
        }
    };

    @Override
    public boolean isSuccess()
    {
        // Overrides the inherited check, so success equals the Content value.
        return this.content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes 1 for true and 0 for false, matching the constructor's read.
        dest.writeByte((byte) (this.content ? 1 : 0));
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}

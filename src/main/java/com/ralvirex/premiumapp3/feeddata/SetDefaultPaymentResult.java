/*
 * Result carrying one PaymentMethod under the Content key, passable between Android components as
 * a Parcelable.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SetDefaultPaymentResult extends BaseResult implements Parcelable
{
    @SerializedName("Content")
    public PaymentMethod content;

    protected SetDefaultPaymentResult(Parcel in)
    {
        // writeValue and readValue tag the value's kind, so the PaymentMethod is rebuilt through
        // its own CREATOR and a null one comes back null. The cast restores the static type.
        this.content = (PaymentMethod) in.readValue(PaymentMethod.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.content);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<SetDefaultPaymentResult> CREATOR = new Creator<SetDefaultPaymentResult>()
    {
        @Override
        public SetDefaultPaymentResult createFromParcel(Parcel in)
        {
            return new SetDefaultPaymentResult(in);
        }

        @Override
        public SetDefaultPaymentResult[] newArray(int size)
        {
            return new SetDefaultPaymentResult[size];
        }
    };
}

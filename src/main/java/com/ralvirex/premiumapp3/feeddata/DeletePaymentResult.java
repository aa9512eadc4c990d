/*
 * Server reply to deleting a payment method; it carries that method as Content and can pass
 * through a Parcel.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeletePaymentResult extends BaseResult implements Parcelable {
    // Content
    @SerializedName("Content") public PaymentMethod content;

    /**
     * readValue restores whatever writeValue tagged, using PaymentMethod's class loader to resolve
     * the class. A null content round-trips as null, and the cast requires the stored value to be
     * a PaymentMethod.
     */
    private DeletePaymentResult(Parcel in) {
        content = (PaymentMethod) in.readValue(PaymentMethod.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeletePaymentResult> CREATOR = new Creator<DeletePaymentResult>() {
        @Override
        public DeletePaymentResult createFromParcel(Parcel in) {
            return new DeletePaymentResult(in);
        }

        @Override
        public DeletePaymentResult[] newArray(int size) {
            return new DeletePaymentResult[size];
        }
    };
}

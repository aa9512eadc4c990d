// Stand-in for com.judopay.model.Receipt (Judopay card payments, not available here; not rebuilt):
// what the card form returns for a registered card, or the explanation of an error.
package com.judopay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the card and consumer values as flat fields with their own getters, whereas Judopay's
 * Receipt nests them under getCardDetails() and getConsumer().
 */
public class Receipt implements Parcelable {

    private final String mReceiptId;
    private final String mCreatedAt;
    private final String mCurrency;
    private final String mCardLastFour;
    private final String mCardEndDate;
    private final int mCardType;
    private final String mCardToken;
    private final String mConsumerToken;
    private final String mPostcode;
    private final String mErrorExplanation;

    /**
     * @param cardEndDate expiry as MMYY, e.g. "0925"
     */
    public Receipt(String receiptId, String createdAt, String currency, String cardLastFour, String cardEndDate,
                   int cardType, String cardToken, String consumerToken, String postcode, String errorExplanation) {
        mReceiptId = receiptId;
        mCreatedAt = createdAt;
        mCurrency = currency;
        mCardLastFour = cardLastFour;
        mCardEndDate = cardEndDate;
        mCardType = cardType;
        mCardToken = cardToken;
        mConsumerToken = consumerToken;
        mPostcode = postcode;
        mErrorExplanation = errorExplanation;
    }

    protected Receipt(Parcel in) {
        mReceiptId = in.readString();
        mCreatedAt = in.readString();
        mCurrency = in.readString();
        mCardLastFour = in.readString();
        mCardEndDate = in.readString();
        mCardType = in.readInt();
        mCardToken = in.readString();
        mConsumerToken = in.readString();
        mPostcode = in.readString();
        mErrorExplanation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mReceiptId);
        dest.writeString(mCreatedAt);
        dest.writeString(mCurrency);
        dest.writeString(mCardLastFour);
        dest.writeString(mCardEndDate);
        dest.writeInt(mCardType);
        dest.writeString(mCardToken);
        dest.writeString(mConsumerToken);
        dest.writeString(mPostcode);
        dest.writeString(mErrorExplanation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Receipt> CREATOR = new Creator<Receipt>() {
        @Override
        public Receipt createFromParcel(Parcel in) {
            return new Receipt(in);
        }

        @Override
        public Receipt[] newArray(int size) {
            return new Receipt[size];
        }
    };

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public String getCardLastFour() {
        return mCardLastFour;
    }

    /** Expiry as MMYY. */
    public String getCardEndDate() {
        return mCardEndDate;
    }

    public int getCardType() {
        return mCardType;
    }

    public String getCardToken() {
        return mCardToken;
    }

    public String getConsumerToken() {
        return mConsumerToken;
    }

    public String getPostcode() {
        return mPostcode;
    }

    public String getErrorExplanation() {
        return mErrorExplanation;
    }
}

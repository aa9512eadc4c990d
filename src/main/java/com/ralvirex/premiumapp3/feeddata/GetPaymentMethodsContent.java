/*
 * Represents one payment method entry that Gson fills using the key names in the nested MetaData
 * class, and carries it between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same field order: card data, description, the two flags, then the
 * payment method. equals and hashCode both use all five fields, so two entries match only when
 * every field matches. Several accessors read straight through paymentMethod or creditCardData, so
 * those must be set before they are called.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetPaymentMethodsContent implements Parcelable {

    public static final Creator<GetPaymentMethodsContent> CREATOR = new Creator<GetPaymentMethodsContent>() {
        @Override
        public GetPaymentMethodsContent createFromParcel(Parcel in) {
            return new GetPaymentMethodsContent(in);
        }

        @Override
        public GetPaymentMethodsContent[] newArray(int size) {
            return new GetPaymentMethodsContent[size];
        }
    };
    @SerializedName(MetaData.CREDIT_CARD_DATA)
    public CreditCardData creditCardData;
    @SerializedName(MetaData.DESCRIPTION)
    public String description;
    @SerializedName(MetaData.IS_DEFAULT)
    public boolean isDefault;
    @SerializedName(MetaData.IS_IN_USE)
    public boolean isInUse;
    @SerializedName(MetaData.PAYMENT_METHOD_ID)
    public PaymentMethod paymentMethod;

    protected GetPaymentMethodsContent(Parcel in) {
        // readValue is used for the two object fields, so a null written by writeValue comes back
        // as null.
        creditCardData = (CreditCardData) in.readValue(CreditCardData.class.getClassLoader());
        description = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true, matching the 1 or 0
        // written by writeToParcel.
        isDefault = in.readByte() != 0;
        isInUse = in.readByte() != 0;
        paymentMethod = (PaymentMethod) in.readValue(PaymentMethod.class.getClassLoader());
    }

    /**
     * Leaves every field at its default value (null or false); getInvalidPaymentMethod builds on
     * it.
     */
    protected GetPaymentMethodsContent() {
        // Empty
    }

    /**
     * Builds an entry whose payment method has id 0 and the ordinal of PaymentType.INVALID as its
     * type, with card data and description left null.
     */
    public static GetPaymentMethodsContent getInvalidPaymentMethod() {
        GetPaymentMethodsContent invalidGetPaymentMethodsContent = new GetPaymentMethodsContent();
        invalidGetPaymentMethodsContent.paymentMethod = new PaymentMethod(0, PaymentMethod.PaymentType.INVALID.ordinal());
        return invalidGetPaymentMethodsContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetPaymentMethodsContent that = (GetPaymentMethodsContent) o;
        return isDefault == that.isDefault &&
                isInUse == that.isInUse &&
                ObjectsCompat.equals(creditCardData, that.creditCardData) &&
                ObjectsCompat.equals(description, that.description) &&
                ObjectsCompat.equals(paymentMethod, that.paymentMethod);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(creditCardData, description, isDefault, isInUse, paymentMethod);
    }

    /**
     * Hands this whole entry to the shared Prefs instance as the last payment method.
     */
    public void saveAsCurrentPaymentMethod() {
        Prefs.getInstance().setLastPaymentMethod(this);
    }

    @Override
    public String toString() {
        String result;
        // Chooses the display text by payment type: a fixed cash label, a label built from the
        // card's last four digits, or else the description. The default branch gives an empty
        // string when the description is null, and the card branch needs creditCardData to be set.
        switch (paymentMethod.getPaymentType()) {
            case CASH:
                result = GetPaymentMethods.payWithCash;
                break;
            case CREDIT_CARD:
                result = Utility.getCreditCardLastFour(16, creditCardData.creditCardLastFour);
                break;
            default:
                if (description != null) {
                    result = description;
                } else {
                    result = "";
                }
                break;
        }
        return result;
    }

    public int getPaymentMethodId() {
        return paymentMethod.id;
    }

    public int getPaymentMethodType() {
        return paymentMethod.type;
    }

    public PaymentMethod.PaymentType getPaymentType() {
        return paymentMethod.getPaymentType();
    }

    public CreditCardData.CardTypes getCreditCardDataCardType() {
        return creditCardData.getCreditCardDataCardType();
    }

    /**
     * Decides on card payment only from whether card data is present, not from the payment type
     * field.
     */
    public boolean isCardPaymentType() {
        return creditCardData != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeValue(creditCardData);
        dest.writeString(description);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isInUse ? 1 : 0));
        dest.writeValue(paymentMethod);
    }

    /**
     * Gson key names for the annotated fields above, extending the base MetaData from BaseClass.
     */
    public class MetaData extends BaseClass.MetaData {
        public static final String CREDIT_CARD_DATA = "CreditCardData";
        public static final String DESCRIPTION = "Description";
        public static final String PAYMENT_METHOD_ID = "PaymentMethodId";
        public static final String IS_DEFAULT = "IsDefault";
        public static final String IS_IN_USE = "IsInUse";
    }
}

/*
 * Describes a stored card as the server returns it: the last four digits, a numeric card type and
 * an expiry string. Two instances are equal when all three fields match. The numeric type indexes
 * CardTypes by position, so getCreditCardDataCardType turns it into an enum that also reports the
 * expected security-code length.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.google.gson.annotations.SerializedName;

public class CreditCardData implements Parcelable {
	/**
	 * Declaration order matters because creditCardType is used as an ordinal: 0 is NONE, 3 is AMEX
	 * and 6 is DINERS_CLUB. Reordering or inserting constants changes how stored numbers are read.
	 * AMEX expects a 4-digit code and every other constant expects 3.
	 */
	public enum CardTypes {NONE, MASTERCARD, VISA, AMEX(4), DISCOVER, MAESTRO, DINERS_CLUB;
		private int cv2Length;
		CardTypes(){
			this.cv2Length = 3;
		}

		CardTypes(int cv2Length){
			this.cv2Length = cv2Length;
		}

		public int getCv2Length() {
			return cv2Length;
		}
	}

	public class MetaData extends BaseClass.MetaData {
		public static final String CREDIT_CARD_LAST_FOUR = "CreditCardLastFour";
		public static final String CREDIT_CARD_TYPE = "CreditCardType";
		public static final String EXPIRY_DATE = "ExpiryDate";
	}

	// Credit Card Last Four
	@SerializedName(MetaData.CREDIT_CARD_LAST_FOUR) public String creditCardLastFour;

	// Credit Card Type
	@SerializedName(MetaData.CREDIT_CARD_TYPE) public int creditCardType;

	// Expiry Date
	@SerializedName(MetaData.EXPIRY_DATE) public String expiryDate;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		CreditCardData that = (CreditCardData) o;
		return creditCardType == that.creditCardType &&
				ObjectsCompat.equals(creditCardLastFour, that.creditCardLastFour) &&
				ObjectsCompat.equals(expiryDate, that.expiryDate);
	}

	@Override
	public int hashCode() {
		return ObjectsCompat.hash(creditCardLastFour, creditCardType, expiryDate);
	}

	public CardTypes getCreditCardDataCardType(){
		CardTypes cardType;
		try {
			// Any value outside 0 to 6 throws an index exception, which is caught so the method
			// falls back to NONE; for example 2 gives VISA and 9 gives NONE.
			cardType = CardTypes.values()[creditCardType];
		} catch (Exception e) {
			cardType = CardTypes.NONE;
		}
		return cardType;
	}

	/**
	 * Reads in the same order writeToParcel writes: last four, then type, then expiry.
	 */
	protected CreditCardData(Parcel in) {
		creditCardLastFour = in.readString();
		creditCardType = in.readInt();
		expiryDate = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(creditCardLastFour);
		dest.writeInt(creditCardType);
		dest.writeString(expiryDate);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CreditCardData> CREATOR = new Creator<CreditCardData>() {
		@Override
		public CreditCardData createFromParcel(Parcel in) {
			return new CreditCardData(in);
		}

		@Override
		public CreditCardData[] newArray(int size) {
			return new CreditCardData[size];
		}
	};
}

/*
 * Holds the full card and billing details a user enters, all as plain strings. It moves them
 * either through a Parcel or into a Bundle. Its JSON names and the MetaData keys are the same
 * strings, so a Bundle written by writeToBundle uses the same keys as the serialized form. Parcel
 * reading and writing walk the fourteen fields in one fixed order that both sides must share.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.google.gson.annotations.SerializedName;

public class CustomCreditCardData implements Parcelable {
	/**
	 * Key constants for writeToBundle; DESCRIPTION, PHONE and IS_DEFAULT have no matching field in
	 * this class.
	 */
	public static class MetaData extends BaseClass.MetaData {
		public static final String CREDIT_CARD_NUMBER = "creditCardNumber";
		public static final String CREDIT_CARD_TYPE = "creditCardType";
		public static final String CVC_CODE = "CVCCode";
		public static final String EXPIRATION_MONTH = "expirationMonth";
		public static final String EXPIRATION_YEAR = "expirationYear";
		public static final String FIRST_NAME = "firstName";
		public static final String LAST_NAME = "lastName";
		public static final String ADDRESS1 = "address1";
		public static final String ADDRESS2 = "address2";
		public static final String COUNTRY = "country";
		public static final String STATE = "state";
		public static final String CITY = "city";
		public static final String POSTCODE = "postCode";
		public static final String ID_NUMBER = "idNumber";

		public static final String DESCRIPTION = "description";
		public static final String PHONE = "phone";
		public static final String IS_DEFAULT = "isDefault";

	}

	// Credit Card Number
	@SerializedName("creditCardNumber") public String creditCardNumber;

	// Credit Card Type
	@SerializedName("creditCardType") public String creditCardTypeName;

	// CVC Code
	@SerializedName("CVCCode") public String cvcCode;

	// Expiration Month
	@SerializedName("expirationMonth") public String expirationMonth;

	// Expiration Year
	@SerializedName("expirationYear") public String expirationYear;

	// First name
	@SerializedName("firstName") public String firstName;

	// Last name
	@SerializedName("lastName") public String lastName;

	// Address 1
	@SerializedName("address1") public String address1;

	// Address 2
	@SerializedName("address2") public String address2;

	// Country
	@SerializedName("country") public String country;

	// State
	@SerializedName("state") public String state;

	// City
	@SerializedName("city") public String city;

	// Postcode
	@SerializedName("postCode") public String postcode;

	// ID Number
	@SerializedName("idNumber") public String idNumber;

	
    /**
     * Reads fields in exactly the order writeToParcel writes them, from creditCardNumber through
     * idNumber. A new field must go in at the same position on both sides, or every later string
     * shifts into the wrong field.
     */
    protected CustomCreditCardData(Parcel in) {
		creditCardNumber = in.readString();
        creditCardTypeName = in.readString();
		cvcCode = in.readString();
		expirationMonth = in.readString();
		expirationYear = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		address1 = in.readString();
		address2 = in.readString();
		country = in.readString();
		state = in.readString();
		city = in.readString();
		postcode = in.readString();
		idNumber = in.readString();
    }

	/**
	 * Leaves every field null so the caller, or a JSON reader, can fill them one by one.
	 */
	public CustomCreditCardData() {

	}

    /**
     * Any field may be null; Parcel.writeString records null so the constructor reads it back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(creditCardNumber);
		dest.writeString(creditCardTypeName);
		dest.writeString(cvcCode);
		dest.writeString(expirationMonth);
		dest.writeString(expirationYear);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(address1);
		dest.writeString(address2);
		dest.writeString(country);
		dest.writeString(state);
		dest.writeString(city);
		dest.writeString(postcode);
		dest.writeString(idNumber);
    }

	/**
	 * Copies each of the fourteen fields into the given Bundle under its MetaData key and returns
	 * that same Bundle, so the call can be chained. Existing entries under those keys are
	 * overwritten, and null fields are stored as null values. The bundle argument must not be
	 * null.
	 */
	public Bundle writeToBundle(Bundle bundle) {
		bundle.putString(MetaData.CREDIT_CARD_NUMBER, creditCardNumber);
		bundle.putString(MetaData.CREDIT_CARD_TYPE, creditCardTypeName);
		bundle.putString(MetaData.CVC_CODE, cvcCode);
		bundle.putString(MetaData.EXPIRATION_MONTH, expirationMonth);
		bundle.putString(MetaData.EXPIRATION_YEAR, expirationYear);
		bundle.putString(MetaData.FIRST_NAME, firstName);
		bundle.putString(MetaData.LAST_NAME, lastName);
		bundle.putString(MetaData.ADDRESS1, address1);
		bundle.putString(MetaData.ADDRESS2, address2);
		bundle.putString(MetaData.COUNTRY, country);
		bundle.putString(MetaData.STATE, state);
		bundle.putString(MetaData.CITY, city);
		bundle.putString(MetaData.POSTCODE, postcode);
		bundle.putString(MetaData.ID_NUMBER, idNumber);

		return bundle;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the framework rebuild instances from a Parcel; newArray only allocates, leaving each
     * slot null.
     */
    public static final Parcelable.Creator<CustomCreditCardData> CREATOR = new Parcelable.Creator<CustomCreditCardData>() {
        @Override
        public CustomCreditCardData createFromParcel(Parcel in) {
            return new CustomCreditCardData(in);
        }

        @Override
        public CustomCreditCardData[] newArray(int size) {
            return new CustomCreditCardData[size];
        }
    };
}

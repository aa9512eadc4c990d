/*
 * Holds one offer returned by a best-offer search, with each public field filled by Gson from the
 * JSON key in its annotation. The object also travels between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel must walk the fields in the same order and with the
 * same types. toString dumps the fields as name = value text. getPricingMethod turns the free-form
 * pricingMethod string into the PricingMethod enum.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchBestOfferPapp3Content implements Parcelable
{
    @SerializedName("AgentFleetId")
    public String agentFleetId;

    @SerializedName("AllowCabXBookings")
    public String allowCabXBookings;

    @SerializedName("BookingId")
    public String bookingId;

    @SerializedName("BookingReference")
    public String bookingReference;

    @SerializedName("CabExchangeVendorId")
    public String cabExchangeVendorId;

    @SerializedName("Currency")
    public String currency;

    @SerializedName("EtaInSeconds")
    public String etaInSeconds;

    @SerializedName("EtaSeconds")
    public String etaSeconds;

    @SerializedName("FailureCode")
    public String failureCode;

    @SerializedName("FailureReason")
    public String failureReason;

    @SerializedName("Gratuitity")
    public String gratuitity;

    /**
     * Booleans cross the parcel as one byte each: 1 for true and 0 for false.
     */
    @SerializedName("IsAvailable")
    public boolean isAvailable;

    @SerializedName("IsChanged")
    public String isChanged;

    @SerializedName("JobNumber")
    public String jobNumber;

    @SerializedName("Luggage")
    public int luggage;

    @SerializedName("OfferId")
    public int offerId;

    @SerializedName("PaymentIsSecuredOnline")
    public boolean paymentIsSecuredOnline;

    @SerializedName("PickupMessage")
    public String pickupMessage;

    /**
     * -2 is only the initial value. The Parcel constructor overwrites it with whatever was
     * written, and the same holds for price.
     */
    @SerializedName("PreAuthPrice")
    public double preAuthPrice = -2;

    @SerializedName("PreviousPrice")
    public String previousPrice;

    @SerializedName("Price")
    public double price = -2;

    @SerializedName("PricingMethod")
    public String pricingMethod;

    @SerializedName("PromotionCodeDiscount")
    public double promotionCodeDiscount;

    @SerializedName("Promotions")
    public String promotions;

    @SerializedName("SagePayThreeDAuthResult")
    public String sagePayThreeDAuthResult;

    @SerializedName("SearchId")
    public String searchId;

    @SerializedName("Surcharge")
    public String surcharge;

    @SerializedName("VehicleCategory")
    public String vehicleCategory;

    @SerializedName("VehicleType")
    public String vehicleType;

    @SerializedName("VendorName")
    public String vendorName;

    @SerializedName("VendorPhone")
    public String vendorPhone;

    @Override
    public String toString()
    {
        // Concatenates each field as name = value, mostly separated by newlines; null strings
        // print as the word null.
        return "agentFleetId = " + this.agentFleetId + "\n" + "allowCabXBookings = " + this.allowCabXBookings + "\n" +
        "bookingId = " + this.bookingId + "\n" + "bookingReference = " + this.bookingReference + "\n" +
        "cabExchangeVendorId = " + this.cabExchangeVendorId + "\n" + "currency = " + this.currency + "\n" +
        "etaInSeconds = " + this.etaInSeconds + "\n" + "etaSeconds = " + this.etaSeconds + "\n" +
        "failureCode = " + this.failureCode + "\n" + "failureReason = " + this.failureReason + "\n" +
        "gratuity = " + this.gratuitity + "\n" + "isAvailable = " + this.isAvailable + "\n" +
        "isChanged = " + this.isChanged + "\n" + "jobNumber = " + this.jobNumber +
        "offerId = " + this.offerId + "paymentIsSecuredOnline = " + this.paymentIsSecuredOnline + "\n" +
        "luggage = " + this.luggage + "\n" + "pickupMessage = " + this.pickupMessage + "\n" +
        "preAuthPrice = " + this.preAuthPrice + "\n" + "previousPrice = " + this.previousPrice + "\n" +
        "price = " + this.price + "\n" + "pricingMethod = " + this.pricingMethod +
        "promotions = " + this.promotions + "\n" + "promotionCodeDiscount = " + this.promotionCodeDiscount + "\n" +
        "sagePayThreeDAuthResult = " + this.sagePayThreeDAuthResult + "searchId = " + this.searchId + "\n" +
        "searchId = " + this.searchId + "\n" + "surcharge = " + this.surcharge + "\n" +
        "vehicleCategory = " + this.vehicleCategory + "\n" + "vehicleType = " + this.vehicleType + "\n" +
        "vendorName = " + this.vendorName + "vendorPhone = " + this.vendorPhone;
    }

    protected SearchBestOfferPapp3Content(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes. That order is eleven strings, a byte
        // for isAvailable, two strings, two ints and a byte. Then come pickupMessage,
        // preAuthPrice, previousPrice, price, pricingMethod and promotionCodeDiscount, alternating
        // string and double, and finally eight strings. Any mismatch shifts every later read onto
        // the wrong value.
        agentFleetId = in.readString();
        allowCabXBookings = in.readString();
        bookingId = in.readString();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        currency = in.readString();
        etaInSeconds = in.readString();
        etaSeconds = in.readString();
        failureCode = in.readString();
        failureReason = in.readString();
        gratuitity = in.readString();
        isAvailable = in.readByte() != 0;
        isChanged = in.readString();
        jobNumber = in.readString();
        // luggage is read before offerId to mirror the write order, even though toString prints
        // them the other way round.
        luggage = in.readInt();
        offerId = in.readInt();
        paymentIsSecuredOnline = in.readByte() != 0;
        pickupMessage = in.readString();

        preAuthPrice = in.readDouble();
        previousPrice = in.readString();
        price = in.readDouble();
        pricingMethod = in.readString();
        promotionCodeDiscount = in.readDouble();
        promotions = in.readString();
        sagePayThreeDAuthResult = in.readString();
        searchId = in.readString();
        surcharge = in.readString();
        vehicleCategory = in.readString();
        vehicleType = in.readString();
        vendorName = in.readString();
        vendorPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Must stay in step with the Parcel constructor: adding a field means adding a write here
        // and a read there at the same position.
        dest.writeString(agentFleetId);
        dest.writeString(allowCabXBookings);
        dest.writeString(bookingId);
        dest.writeString(bookingReference);
        dest.writeString(cabExchangeVendorId);
        dest.writeString(currency);
        dest.writeString(etaInSeconds);
        dest.writeString(etaSeconds);
        dest.writeString(failureCode);
        dest.writeString(failureReason);
        dest.writeString(gratuitity);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeString(isChanged);
        dest.writeString(jobNumber);
        dest.writeInt(luggage);
        dest.writeInt(offerId);
        dest.writeByte((byte) (paymentIsSecuredOnline ? 1 : 0));
        dest.writeString(pickupMessage);

        dest.writeDouble(preAuthPrice);

        dest.writeString(previousPrice);

        dest.writeDouble(price);

        dest.writeString(pricingMethod);
        dest.writeDouble(promotionCodeDiscount);
        dest.writeString(promotions);
        dest.writeString(sagePayThreeDAuthResult);
        dest.writeString(searchId);
        dest.writeString(surcharge);
        dest.writeString(vehicleCategory);
        dest.writeString(vehicleType);
        dest.writeString(vendorName);
        dest.writeString(vendorPhone);

    }

    /**
     * Android uses this creator to rebuild single instances and arrays when reading them from a
     * Parcel.
     */
    @SuppressWarnings("unused")
    public static final Creator<SearchBestOfferPapp3Content> CREATOR = new Creator<SearchBestOfferPapp3Content>()
    {
        @Override
        public SearchBestOfferPapp3Content createFromParcel(Parcel in)
        {
            return new SearchBestOfferPapp3Content(in);
        }

        @Override
        public SearchBestOfferPapp3Content[] newArray(int size)
        {
            return new SearchBestOfferPapp3Content[size];
        }
    };

    /**
     * Compared case-insensitively, so "FIXED" and "Fixed" also match.
     */
    private static final String FIXED_PAYMENT_METHOD = "fixed";
    
    public PricingMethod getPricingMethod()
    {
        // "fixed" gives FIXED, while "estimated", "flat" or null all fall back to ESTIMATED.
        return this.pricingMethod != null && this.pricingMethod.equalsIgnoreCase(FIXED_PAYMENT_METHOD) ? PricingMethod.FIXED : PricingMethod.ESTIMATED; 
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}

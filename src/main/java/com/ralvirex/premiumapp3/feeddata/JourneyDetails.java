/*
 * Gathers every input of a journey booking or quote request into immutable fields. The public
 * constructor normalizes several of them on the way in: it wraps the addresses, formats the pickup
 * date, combines the booking type flags into an int, clamps the ETAs at zero and sets the gratuity
 * to none for quotes. The object travels between components as a Parcelable, and getParameters
 * copies part of it into a Bundle. The remaining fields are read through getters.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.PickupAddress;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Calendar;
import java.util.EnumSet;

public class JourneyDetails implements Parcelable {
    private final PickupAddress pickupAddress;
    private final PickupAddress destinationAddress;
    private final String driverNote;
    private final String localPickupDate;
    private final String luggage;
    private final int vehicleSpecification;

    /**
     * A single int that combines the booking type set, as computed by BookingType.getValue.
     */
    private final int bookingType;
    private final PaymentMethod paymentType;
    private final String pickUpDate;
    private final String loyaltyCardNumber;
    private final ETADetails etaDetails;
    /**
     * The published and route ETAs are never negative once the public constructor has run.
     */
    private final long publishedETA;
    private final long routeETA;
    private final FlightDetails flight;
    private final boolean quotationOnly;
    private final GratuityCommunications gratuity;
    private final String useLoyalty;
    private final String securityCheck;
    private final double mPrevQuote;
    private final String mPrevQuoteCurrency;
    private final PricingMethod mPrevPricingMethod;
    private final String mPrevVendorId;
    private final boolean mPromotionCheck;

    /**
     * The payment argument must be non-null, and only its paymentMethod is kept, so that entry's
     * card data, description and flags are not stored here.
     */
    public JourneyDetails(Address pickupAddress, Address destinationAddress,
                          String pickupAddressString, Calendar pickUpDate,
                          EnumSet<GetSearchBestOfferPapp3.BookingType> bookingType, String driverNote,
                          String loyaltyCardNumber, GetPaymentMethodsContent paymentType,
                          int vehicleSpecification, ETADetails eta, long publishedETA,
                          long routeETA, String securityCheck, FlightDetails flight,
                          boolean useLoyalty, boolean quotationOnly,
                          AppGlobals.GratuitySetting gratuitySetting, double prevQuote, String prevQuoteCurrency,
                          PricingMethod prevPricingMethod, String prevVendorId, boolean promotionCheck) {

        this.pickupAddress = new PickupAddress(pickupAddress, pickupAddressString);
        // A missing destination stays null, and it goes into the Bundle and the parcel as null.
        if(destinationAddress!=null) {
            this.destinationAddress = new PickupAddress(destinationAddress);
        } else {
            this.destinationAddress = null;
        }
        // A null pickup date means now: the current formatted date is used instead.
        if(pickUpDate != null) {
            this.pickUpDate = Utility.getFormattedDateFromDateObjectWithTimezone(pickUpDate.getTime());
        } else {
            this.pickUpDate = Utility.getCurrentFormattedDate();
        }

        // Combines the EnumSet of booking types into one int through BookingType.getValue.
        this.bookingType = GetSearchBestOfferPapp3.BookingType.getValue(bookingType);

        // The local pickup date is always a copy of the formatted pickup date, not a separate
        // conversion.
        this.localPickupDate = this.pickUpDate;
        this.driverNote = driverNote;
        this.loyaltyCardNumber = loyaltyCardNumber;
        this.paymentType = paymentType.paymentMethod;
        this.vehicleSpecification = vehicleSpecification;
        this.etaDetails = eta;
        // Any value that is zero or below is stored as 0, so -5 becomes 0 and 120 stays 120.
        this.publishedETA = publishedETA > 0 ? publishedETA : 0;
        this.routeETA = routeETA > 0 ? routeETA : 0;
        // Stored as the text "true" or "false", and getParameters passes it on in that form.
        this.useLoyalty = useLoyalty ? "true" : "false";
        this.luggage = "0"; // always passed as zero
        this.securityCheck = securityCheck;
        this.flight = flight;
        // quotationOnly also decides the gratuity below: a quote, a null setting or
        // GRATUITY_SETTING_NONE all lead to a none gratuity, so a quote never carries a gratuity.
        this.quotationOnly = quotationOnly;
        // Create class from gratuity settings
        if (!quotationOnly && gratuitySetting != null && gratuitySetting != AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE)
            this.gratuity = new GratuityCommunications(gratuitySetting);
        else
            this.gratuity = new GratuityCommunications(AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE);

        this.mPrevQuote = prevQuote;
        this.mPrevQuoteCurrency = prevQuoteCurrency;
        this.mPrevPricingMethod = prevPricingMethod;
        this.mPrevVendorId = prevVendorId;
        this.mPromotionCheck = promotionCheck;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The two must change
     * together, or every field after the change is misread.
     */
    private JourneyDetails(Parcel in) {
        pickupAddress = in.readParcelable(PickupAddress.class.getClassLoader());
        destinationAddress = in.readParcelable(PickupAddress.class.getClassLoader());
        driverNote = in.readString();
        localPickupDate = in.readString();
        luggage = in.readString();
        vehicleSpecification = in.readInt();
        bookingType = in.readInt();
        paymentType = in.readParcelable(PaymentMethod.class.getClassLoader());
        pickUpDate = in.readString();
        loyaltyCardNumber = in.readString();
        etaDetails = in.readParcelable(ETADetails.class.getClassLoader());
        publishedETA = in.readLong();
        routeETA = in.readLong();
        useLoyalty = in.readString();
        flight = in.readParcelable(FlightDetails.class.getClassLoader());
        securityCheck = in.readString();
        quotationOnly = in.readByte() != 0;
        gratuity = in.readParcelable(GratuityCommunications.class.getClassLoader());
        mPrevQuote = in.readDouble();
        mPrevQuoteCurrency = in.readString();
        // The previous pricing method travels as a Serializable, matching the writeSerializable
        // call in writeToParcel.
        mPrevPricingMethod = (PricingMethod) in.readSerializable();
        mPrevVendorId = in.readString();
        mPromotionCheck = in.readByte() != 0;
    }

    public static final Creator<JourneyDetails> CREATOR = new Creator<JourneyDetails>() {
        @Override
        public JourneyDetails createFromParcel(Parcel in) {
            return new JourneyDetails(in);
        }

        @Override
        public JourneyDetails[] newArray(int size) {
            return new JourneyDetails[size];
        }
    };

    /**
     * Puts the core booking fields into a Bundle under their own field names, except that the ETA
     * details use the key "averageETA". The flight, security check, quotation flag, gratuity,
     * promotion flag and previous-quote values are not included.
     */
    public Bundle getParameters() {

        Bundle params = new Bundle();

        // Pickup address
        params.putParcelable("pickupAddress", pickupAddress);

        // Fixed destination address
        params.putParcelable("destinationAddress", destinationAddress);

        // Driver note
        params.putString("driverNote", driverNote);

        // Local pickup time
        params.putString("localPickupDate", localPickupDate);

        // Luggage
        params.putString("luggage", luggage);

        // Get the vehicle specifications
        params.putInt("vehicleSpecification", vehicleSpecification);

        // Booking type
        params.putInt("bookingType", bookingType);

        // Payment details
        params.putParcelable("paymentType", paymentType);

        // Date time
        params.putString("pickUpDate", pickUpDate);

        // Loyalty card number
        params.putString("loyaltyCardNumber", loyaltyCardNumber);

        // Average ETA
        params.putParcelable("averageETA", etaDetails);
        // Both ETAs are stored as longs and have already been clamped at zero by the public
        // constructor.
        params.putLong("publishedETA", publishedETA);
        params.putLong("routeETA", routeETA);

        // Check if loyalty status to be used
        params.putString("useLoyalty", useLoyalty);

        return params;
    }

    /**
     * Writes the core request fields first, then the flight, security check and quotation flag,
     * then the gratuity, previous-quote data and promotion flag. The parcel constructor reads them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pickupAddress, flags);
        dest.writeParcelable(destinationAddress, flags);
        dest.writeString(driverNote);
        dest.writeString(localPickupDate);
        dest.writeString(luggage);
        dest.writeInt(vehicleSpecification);
        dest.writeInt(bookingType);
        dest.writeParcelable(paymentType, flags);
        dest.writeString(pickUpDate);
        dest.writeString(loyaltyCardNumber);
        dest.writeParcelable(etaDetails, flags);
        dest.writeLong(publishedETA);
        dest.writeLong(routeETA);
        dest.writeString(useLoyalty);
        dest.writeParcelable(flight, flags);
        dest.writeString(securityCheck);
        dest.writeByte((byte) (quotationOnly ? 1 : 0));
        dest.writeParcelable(gratuity, flags);
        dest.writeDouble(mPrevQuote);
        dest.writeString(mPrevQuoteCurrency);
        dest.writeSerializable(mPrevPricingMethod);
        dest.writeString(mPrevVendorId);
        dest.writeByte((byte) (mPromotionCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * When this is true, the gratuity was forced to none in the public constructor.
     */
    public boolean isQuotationOnly() {
        return quotationOnly;
    }

    public FlightDetails getFlightDetails() {
        return flight;
    }

    public String getSecurityCheck() {
        return securityCheck;
    }

    public GratuityCommunications getGratuitySetting() {
        return gratuity;
    }

    public double getPrevQoute() {
        return mPrevQuote;
    }

    public String getPrevQuoteCurrency() {
        return mPrevQuoteCurrency;
    }

    public PricingMethod getPrevPricingMethod() {
        return mPrevPricingMethod;
    }

    public String getPrevVendorId() {
        return mPrevVendorId;
    }

    public boolean isPromotionCheck() {
        return mPromotionCheck;
    }
}

/*
 * Holds one booking as parsed from JSON by Gson, with keys given by @SerializedName, and carries
 * it between Android components as a Parcelable. Most getters return raw fields. The derived ones
 * pick a price, cut short references out of longer ones with regular expressions, and turn payment
 * type and gratuity into display text through app resources and Utility. The status checks
 * isActive, isCurrent, isUpcoming and canRate all read the shared status field, most of them
 * through getBookingStatus, which maps null to Unknown; the status setters change status and
 * statusLabel together. equals, hashCode, writeToParcel and the Parcel constructor each cover
 * every instance field, so a new field must be added to all four.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookingContent implements Parcelable {

    /**
     * Used by isUpcoming to parse pickUpDate. The pattern expects a 24-hour timestamp with
     * seconds, such as 2030-01-01 10:00:00, and it is read in the device's default time zone
     * because none is set on the formatter.
     */
    private final static SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);

    /**
     * Two spellings of the placeholder booking reference that is3dSecureAuthorised treats as not
     * yet authorised; both are compared ignoring case.
     */
    private static final String PENDING_AUTHORIZATION = "pendingauthorization";
    private static final String PENDING_AUTHORISATION = "pendingauthorisation";

    /**
     * Key names for bundles and intents; BOOKING_ID holds the same text as the JSON name of
     * bookingId.
     */
    public static class MetaData extends BaseClass.MetaData {
        public static final String BOOKING_ID = "BookingId";
        public static final String TRACKING_RECORD = "TRACKING_RECORD";
        public static final String BOOKING_RECORD = "BOOKING_RECORD";
    }

    /**
     * Raw server string; getBookingDateAsNumber converts it through Utility.
     */
    @SerializedName("BookingDate")
    String bookingDate;
    /**
     * The bundle carries this whole booking as a Parcelable under the given key, so the receiver
     * gets every field back through CREATOR, not only bookingId.
     */
    public Bundle getBookingIdAsBundle(String key)
    {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, this);
        return bundle;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getBookingReferenceShort() {
        // Only references of the form V<digits>-A<digits>-<digits> match. For V12-A34-5678 the
        // captured group is 5678, while a reference such as ABC comes back unchanged.
        Pattern pattern = Pattern.compile("^V[0-9]+-A[0-9]+-([0-9]+)$");
        Matcher matcher = pattern.matcher(bookingReference);
        return matcher.find() ? matcher.group(1) : bookingReference; //If not found the best we can do is return the full reference
    }

    public long getBookingReferenceAsNumber() {
        String ref = getBookingReferenceShort();
        // A short form equal to the full reference means there was no match, so it is not parsed:
        // V12-A34-5678 gives 5678 and ABC gives bookingId. The parsed int is widened to long.
        return ref.length() > 0 && !bookingReference.equals(ref) ? Integer.valueOf(ref) : bookingId; // Falls back to the booking id when no short reference could be extracted
    }

    public long getAuthorizationReferenceAsNumber() {
        String ref = getAuthorizationReferenceShort();
        // The length check runs first, so a null authorizationReference, whose short form is
        // empty, returns bookingId without calling equals on null. For example, 12-34-567 gives
        // 567.
        return ref.length() > 0 && !authorizationReference.equals(ref) ? Integer.valueOf(ref) : bookingId; // Falls back to the booking id when no short reference could be extracted
    }

    public String getAuthorizationReference() { return authorizationReference; }

    public String getAuthorizationReferenceShort() {
        String ref = "";
        if (authorizationReference != null) {
            // Unlike the booking pattern, this one needs three bare digit groups with no letter
            // prefixes.
            Pattern pattern = Pattern.compile("^[0-9]+-[0-9]+-([0-9]+)$");
            Matcher matcher = pattern.matcher(authorizationReference);
            ref = matcher.find() ? matcher.group(1) : authorizationReference; //If not found the best we can do is return the full reference
        }
        return ref;
    }

    public String getBookingDate() {
        return bookingDate;
    }
    public String getPickupDate() {
        return pickUpDate;
    }
    public String getLocalPickupDate(){return  localPickupDate;}
    public String getCurrency() {
        return currency;
    }
    public String getVendorName() { return vendorName; }
    public String getVendorId() { return cabExchangeVendorId; }
    public long getBookingDateAsNumber() {
        return Utility.getDateAsNumber(bookingDate);
    }
    public long getPickupDateAsNumber() {
        return Utility.getDateAsNumber(pickUpDate);
    }
    public BookingAddress getFromAddress() {
        return fromAddress;
    }
    public BookingAddress getToAddress() {
        return toAddress;
    }
    public PaymentMethod getPaymentMethod() { return  paymentMethod; }

    public String getPaymentType() {
        // The cash label is the default. It is kept when there is no payment method or when its
        // type is not one of the four cases listed.
        String ret = ApplicationInstance.getContext().getString(R.string.booking_details_cash);
        if (null != paymentMethod) {
            switch (paymentMethod.getPaymentType()) {
                case CREDIT_CARD:
                    ret = ApplicationInstance.getContext().getString(R.string.booking_details_credit_card);
                    break;
                case PAYPAL:
                    ret = ApplicationInstance.getContext().getString(R.string.booking_details_paypal);
                    break;
                case PERSONAL_ACCOUNT:
                    ret = ApplicationInstance.getContext().getString(R.string.booking_details_personal_account);
                    break;
                case PURSE_ACCOUNT:
                    ret = ApplicationInstance.getContext().getString(R.string.booking_details_purse_account);
                    break;
                default:
            }
        }
        return ret;
    }

    public BookingStatus getBookingStatus() {
        // Mapping an unset status to Unknown lets callers switch on the result without a null
        // check.
        return null == status ? BookingStatus.Unknown : status;
    }

    /**
     * Each status setter also overwrites statusLabel with the enum constant's name, for example
     * Cancelled, rather than a server-provided or localized label.
     */
    public void setBookingCancelled() {
        status = BookingStatus.Cancelled;
        statusLabel = BookingStatus.Cancelled.toString();
    }

    public void setBookingDispatched() {
        status = BookingStatus.Dispatched;
        statusLabel = BookingStatus.Dispatched.toString();
    }

    public void setBookingCompleted() {
        status = BookingStatus.Completed;
        statusLabel = BookingStatus.Completed.toString();
    }

    public void setBookingPassengerOnBoard() {
        status = BookingStatus.PassengerOnBoard;
        statusLabel = BookingStatus.PassengerOnBoard.toString();
    }

    public void setBookingVehicleArrived() {
        status = BookingStatus.VehicleArrived;
        statusLabel = BookingStatus.VehicleArrived.toString();
    }

    public LatLng getFromAddressLatLng() {
        return null != getFromAddress() ? getFromAddress().getLatLong() : null;
    }

    public LatLng getToAddressLatLng() {
        if (null != getToAddress())
            return getToAddress().getLatLong();
        else
            return null;
    }

    public boolean hasDestination()
    {
        // A destination needs both an address object and a non-empty first line.
        return null != toAddress && toAddress.getAddressFirstLine().length() != 0;
    }

    public String getVehicleSpecification() {
        return vehicleSpecification;
    }

    public boolean hasVehicleDetails() { return null != vehicleDetails; }

    public VehicleDetails getVehicleDetails() { return vehicleDetails; }

	public void setVehicleDetails(VehicleDetails details) {
		vehicleDetails = details;
	}

    public String getDriverTelephoneNumber() {
        // Null when vehicleDetails is null.
        return null == vehicleDetails ? null : vehicleDetails.getDriverTelephoneNumber();
    }


    public Double getPrice()
    {
        // A confirmed price above zero wins. Zero or below means not confirmed, so the quoted
        // price is used: confirmed 0 with price 12.5 gives 12.5, and confirmed 14 gives 14.
        return confirmedPrice > 0 ?  confirmedPrice : price;
    }

    public String getFormattedPrice()
    {
        return Utility.getFormattedPrice(currency, getPrice());
    }

    public Double getPromoDiscount() { return  promotionCodeDiscount; }

    public String getFormattedTotalPrice()
    {
        // Formats the effective price plus promotionCodeDiscount; for example, price 8.0 with
        // discount 2.0 is formatted as 10.0 in the booking currency. Both values come from
        // primitives, so neither is null.
        return Utility.getFormattedPrice(currency, getPrice() + getPromoDiscount());
    }

    public PricingMethod getPricingMethod() {
        return pricingMethod;
    }
    public String getFormattedPricingMethod() {
        return PricingMethod.getPricingMethodAsString(pricingMethod);
    }

    public boolean isActive() {
        // Only Unknown, Cancelled, NoFare and Completed are inactive. Every other status,
        // including Any and Stopped, counts as active, and a null status becomes Unknown and so is
        // inactive.
        switch (getBookingStatus()) {
            case Unknown:
            case Cancelled:
            case NoFare:
            case Completed:
                return false;
        }

        return true;
    }

    //Active bookings regard the longevity of the booking and the status. 'Current' bookings have more specific lifetime
    public boolean isCurrent() {
        // A null status becomes Unknown and so is never current.
        switch (getBookingStatus()) {
            case Dispatched:
            case VehicleArrived:
            case PassengerOnBoard:
                return true;
        }

        return false;
    }

    public boolean isUpcoming() {
        boolean ret = true;

        try {
            // A pickup tomorrow with status Dispatched is upcoming, a past pickup with status
            // Confirmed is too, and a future Cancelled one is not. The raw status field is read
            // here, so a null status does not count as terminal.
            Date pickupDate = SIMPLE_DATE_FORMAT.parse(pickUpDate);
            //Confirmed bookings are always upcoming; otherwise the pickup must be in the future and the booking not in a terminal state
            ret = (pickupDate.after(new Date()) && status != BookingStatus.Completed && status != BookingStatus.Cancelled && status != BookingStatus.NoFare)
                    || status == BookingStatus.Confirmed;
        } catch (ParseException pe) {
            // If the pickup date can't be parsed only confirmed bookings count as upcoming
            ret = status == BookingStatus.Confirmed;
        }

        return ret;
    }


    public String getPickupMessage() {
        return pickupMessage;
    }
	
	public void setPickupMessage(String message){
		pickupMessage = message;
	}

    @SerializedName("AuthorizationReference")
    String authorizationReference;

    /**
     * Also the numeric fallback for both reference-as-number getters.
     */
    @SerializedName("BookingId")
    int bookingId;

    @SerializedName("BookingReference")
    String bookingReference;

    @SerializedName("CabExchangeVendorId")
    String cabExchangeVendorId;

    /**
     * Zero means no confirmed price; see getPrice.
     */
    @SerializedName("ConfirmedPrice")
    double confirmedPrice;

    @SerializedName("Currency")
    String currency;

    /**
     * Public, unlike the other fields, so callers can read or replace it without the getter.
     */
    public
    @SerializedName("FromAddress")
    BookingAddress fromAddress;

    @SerializedName("ToAddress")
    BookingAddress toAddress;

    @SerializedName("VehicleDetails")
    VehicleDetails vehicleDetails;

    @SerializedName("IsAvailable")
    boolean isAvailable;

    @SerializedName("IsChanged")
    boolean isChanged;

    @SerializedName("JobNumber")
    int jobNumber;

    @SerializedName("PaymentMethod")
    PaymentMethod paymentMethod;

    /**
     * Raw integer from the data; getPaymentType ignores it and reads the type from paymentMethod
     * instead.
     */
    @SerializedName("PaymentType")
    int paymentType;

    @SerializedName("PickUpASAP")
    boolean pickUpASAP;

    @SerializedName("PickUpDate")
    String pickUpDate;

    @SerializedName("LocalPickupDate")
    String localPickupDate;

    @SerializedName("PickupMessage")
    String pickupMessage;

    @SerializedName("PickupMessageLabel")
    String pickupMessageLabel;

    @SerializedName("Price")
    double price;

    @SerializedName("PricingMethod")
    PricingMethod pricingMethod;

    @SerializedName("PromotionCodeDiscount")
    double promotionCodeDiscount;

    @SerializedName("Status")
    BookingStatus status;

    /**
     * Server-provided label, replaced by the enum name whenever a status setter runs.
     */
    @SerializedName("StatusLabel")
    String statusLabel;

    @SerializedName("VehicleSpecification")
    String vehicleSpecification;

    @SerializedName("VendorName")
    String vendorName;

    @SerializedName("VendorPhone")
    String vendorPhone;

    @SerializedName("utcBookingDate")
    String utcBookingDate;

    @SerializedName("utcPickUpDate")
    String utcPickUpDate;

    @SerializedName("ThreeDAuthResult")
    ThreeDSecureResult threeDSecureResult;

    /**
     * Boxed, so an absent value stays null; hasLoyalty() unboxes it.
     */
    @SerializedName("HasLoyalty")
    Boolean hasLoyalty;

    @SerializedName("HasPromo")
    Boolean hasPromo;

    /**
     * Must be set before getGratuityString is called, because that method reads its type and
     * value.
     */
    @SerializedName("Gratuity")
    GratuityCommunications gratuity;

    /**
     * Zero means not yet rated, which canRate requires.
     */
    @SerializedName("VendorRating")
    int vendorRating;

    public Boolean getHasPromo() {
        return hasPromo;
    }

    public GratuityCommunications getGratuity() {
        return gratuity;
    }

    public String getGratuityString(){
        String ret = "";

        // Gratuity type 0 is a fixed value, type 1 a percentage
        switch (gratuity.getType()) {
            case 0:
                // A fixed amount is narrowed to float and formatted in the booking currency.
                ret = Utility.getFormattedPrice(currency, (float) gratuity.getValue());
                break;

            case 1:
                // The percentage is narrowed to a byte, which drops any fraction: a value of 12.5
                // prints as 12%.
                ret = Byte.toString((byte) gratuity.getValue()) + "%";
                break;

            default:
                // Any other type shows a zero amount in the booking currency.
                ret = Utility.getFormattedPrice(currency, 0.0);
                break;
        }

        return ret;
    }

    public boolean is3dSecureAuthorised(){
        // True unless bookingReference is one of the pending placeholders, in either spelling and
        // any case. A null reference counts as authorised, because equalsIgnoreCase(null) returns
        // false.
        return !PENDING_AUTHORIZATION.equalsIgnoreCase(bookingReference) && ! PENDING_AUTHORISATION.equalsIgnoreCase(bookingReference);
    }

    public boolean canRate(){

        Calendar cal = Calendar.getInstance();
        // Subtracting one Calendar.DATE gives this same local time yesterday.
        cal.add(Calendar.DATE, -1);
        Date timeYesterday = cal.getTime();

        // Rating is allowed only when no rating is stored (0), the status is rateable, and the
        // pickup is later than one day before now. A pickup 20 hours ago passes; one 30 hours ago
        // does not.
        return vendorRating == 0 && isRateAbleState() && Utility.parseServerDate(getPickupDate()).getTime() > timeYesterday.getTime();
    }

    public boolean isRateAbleState(){
        // Goes through getBookingStatus, so a null status is Unknown and is never rateable.
        BookingStatus status = getBookingStatus();
        boolean isCompleted = status == BookingStatus.Completed;
        // Completed is in both sets, so a completed booking is rateable under either setting,
        // while PassengerOnBoard is rateable only when rate-on-complete is off.
        boolean isPOB = status == BookingStatus.Completed || status == BookingStatus.PassengerOnBoard;

        return (Settings.getInstance().getTranslatedSettings().isRateOnComplete() && isCompleted) ||
               (!Settings.getInstance().getTranslatedSettings().isRateOnComplete() && isPOB);
    }

    public ThreeDSecureResult getThreeDSecureResult(){
        return threeDSecureResult;
    }

    public void setThreeDSecureResult(ThreeDSecureResult result){
        threeDSecureResult = result;
    }


    public String getVendorPhone(){ return vendorPhone; }
    public void setVendorPhone(String number){ vendorPhone = number; }

    public boolean isNational(){
        // False only when the vendor id equals this exact string; a null vendor id gives true.
        return !("73477".equals(cabExchangeVendorId));
    }

    public boolean isAsap(){
        return pickUpASAP;
    }
    /**
     * hasLoyalty must be non-null here, because the Boolean is unboxed.
     */
    public boolean hasLoyalty(){ return hasLoyalty; }

    public int getVendorRating() { return this.vendorRating; }
    public void setVendorRating(int rating){ vendorRating = rating; }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        BookingContent that = (BookingContent) obj;
        // Compares every instance field, the same set as hashCode and the parcel methods. The
        // double fields are boxed and compared as Double values.
        return bookingId == that.bookingId
                && ObjectsCompat.equals(confirmedPrice, that.confirmedPrice)
                && isAvailable == that.isAvailable
                && isChanged == that.isChanged
                && jobNumber == that.jobNumber
                && paymentType == that.paymentType
                && pickUpASAP == that.pickUpASAP
                && ObjectsCompat.equals(price, that.price)
                && ObjectsCompat.equals(bookingDate, that.bookingDate)
                && ObjectsCompat.equals(bookingReference, that.bookingReference)
                && ObjectsCompat.equals(authorizationReference, that.authorizationReference)
                && ObjectsCompat.equals(cabExchangeVendorId, that.cabExchangeVendorId)
                && ObjectsCompat.equals(currency, that.currency)
                && ObjectsCompat.equals(fromAddress, that.fromAddress)
                && ObjectsCompat.equals(toAddress, that.toAddress)
                && ObjectsCompat.equals(vehicleDetails, that.vehicleDetails)
                && ObjectsCompat.equals(paymentMethod, that.paymentMethod)
                && ObjectsCompat.equals(pickUpDate, that.pickUpDate)
                && ObjectsCompat.equals(localPickupDate, that.localPickupDate)
                && ObjectsCompat.equals(pickupMessage, that.pickupMessage)
                && ObjectsCompat.equals(pickupMessageLabel, that.pickupMessageLabel)
                && pricingMethod == that.pricingMethod
                && ObjectsCompat.equals(promotionCodeDiscount, that.promotionCodeDiscount)
                && status == that.status
                && ObjectsCompat.equals(statusLabel, that.statusLabel)
                && ObjectsCompat.equals(vehicleSpecification, that.vehicleSpecification)
                && ObjectsCompat.equals(vendorName, that.vendorName)
                && ObjectsCompat.equals(vendorPhone, that.vendorPhone)
                && ObjectsCompat.equals(utcBookingDate, that.utcBookingDate)
                && ObjectsCompat.equals(utcPickUpDate, that.utcPickUpDate)
                && ObjectsCompat.equals(threeDSecureResult, that.threeDSecureResult)
                && ObjectsCompat.equals(hasLoyalty, that.hasLoyalty)
                && ObjectsCompat.equals(hasPromo, that.hasPromo)
                && ObjectsCompat.equals(gratuity, that.gratuity)
                && ObjectsCompat.equals(vendorRating, that.vendorRating);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal bookings get equal hashes; keep
        // both lists in step.
        return ObjectsCompat.hash(bookingDate, bookingId, bookingReference, authorizationReference, cabExchangeVendorId, confirmedPrice, currency, fromAddress, toAddress, vehicleDetails, isAvailable, isChanged, jobNumber, paymentMethod, paymentType, pickUpASAP, pickUpDate, localPickupDate, pickupMessage, pickupMessageLabel, price, pricingMethod, promotionCodeDiscount, status, statusLabel, vehicleSpecification, vendorName, vendorPhone, utcBookingDate, utcPickUpDate, threeDSecureResult, hasLoyalty, hasPromo, gratuity, vendorRating);
    }

    // Parcelable
    @Override
    public int describeContents() { return 0; }

    /**
     * Rebuilds bookings through the Parcel constructor, for example when a Bundle from
     * getBookingIdAsBundle is read back.
     */
    public static final Creator<BookingContent> CREATOR = new Creator<BookingContent>() {
        @Override
        public BookingContent createFromParcel(Parcel in) { return new BookingContent(in); }

        @Override
        public BookingContent[] newArray(int size) { return new BookingContent[size]; }
    };

    /**
     * The read order in the Parcel constructor must match this write order exactly.
     * authorizationReference and hasPromo are written last.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Strings go through writeString, which also carries null.
        out.writeString(bookingDate);
        out.writeInt(bookingId);
        out.writeString(bookingReference);
        out.writeString(cabExchangeVendorId);
        out.writeDouble(confirmedPrice);
        out.writeString(currency);
        // The addresses, pricingMethod and status use writeValue, which writes a type tag first
        // and keeps null.
        out.writeValue(fromAddress);
        out.writeValue(toAddress);
        out.writeParcelable(vehicleDetails, 0);
        // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero byte.
        out.writeByte((byte) (isAvailable ? 0x01 : 0x00));
        out.writeByte((byte) (isChanged ? 0x01 : 0x00));
        out.writeInt(jobNumber);
        out.writeParcelable(paymentMethod, 0);
        out.writeInt(paymentType);
        out.writeByte((byte) (pickUpASAP ? 0x01 : 0x00));
        out.writeString(pickUpDate);
        out.writeString(localPickupDate);
        out.writeString(pickupMessage);
        out.writeString(pickupMessageLabel);
        out.writeDouble(price);
        out.writeValue(pricingMethod);
        out.writeDouble(promotionCodeDiscount);
        out.writeValue(status);
        out.writeString(statusLabel);
        out.writeString(vehicleSpecification);
        out.writeString(vendorName);
        out.writeString(vendorPhone);
        out.writeString(utcBookingDate);
        out.writeString(utcPickUpDate);
        out.writeParcelable(threeDSecureResult, flags);
        // Written as a value so a null hasLoyalty survives the round trip.
        out.writeValue(hasLoyalty);
        out.writeParcelable(gratuity, 0);
        out.writeInt(vendorRating);
        out.writeString(authorizationReference);
        out.writeValue(hasPromo);
    }

    /**
     * Reads fields in the writeToParcel sequence. A mismatch in type or position shifts every
     * later read and corrupts the rest of the booking.
     */
    protected BookingContent(Parcel in) {
        bookingDate = in.readString();
        bookingId = in.readInt();
        bookingReference = in.readString();
        cabExchangeVendorId = in.readString();
        confirmedPrice = in.readDouble();
        currency = in.readString();
        // The class loader lets readValue rebuild the app's own address type from its tag.
        fromAddress = (BookingAddress) in.readValue(BookingAddress.class.getClassLoader());
        toAddress = (BookingAddress) in.readValue(BookingAddress.class.getClassLoader());
        vehicleDetails = (VehicleDetails) in.readParcelable(VehicleDetails.class.getClassLoader());
        isAvailable = in.readByte() != 0x00;
        isChanged = in.readByte() != 0x00;
        jobNumber = in.readInt();
        paymentMethod = (PaymentMethod) in.readParcelable(PaymentMethod.class.getClassLoader());
        paymentType = in.readInt();
        pickUpASAP = in.readByte() != 0x00;
        pickUpDate = in.readString();
        localPickupDate = in.readString();
        pickupMessage = in.readString();
        pickupMessageLabel = in.readString();
        price = in.readDouble();
        pricingMethod = (PricingMethod) in.readValue(PricingMethod.class.getClassLoader());
        promotionCodeDiscount = in.readDouble();
        status = (BookingStatus) in.readValue(BookingStatus.class.getClassLoader());
        statusLabel = in.readString();
        vehicleSpecification = in.readString();
        vendorName = in.readString();
        vendorPhone = in.readString();
        utcBookingDate = in.readString();
        utcPickUpDate = in.readString();
        threeDSecureResult = in.readParcelable(ThreeDSecureResult.class.getClassLoader());
        hasLoyalty = (Boolean) in.readValue(Boolean.class.getClassLoader());
        gratuity = in.readParcelable(GratuityCommunications.class.getClassLoader());
        vendorRating = in.readInt();
        authorizationReference = in.readString();
        hasPromo = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }
}

/*
 * Lists the booking states, mapping Gson's upper-case JSON names to constants. getStatusAsString
 * turns a state into a localized label by indexing mappingArray with the constant's ordinal, so
 * the array order must follow the declaration order.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.google.gson.annotations.SerializedName;

public enum BookingStatus {
    @SerializedName("ANY")
    Any,

    @SerializedName("CANCELLED")
    Cancelled,

    @SerializedName("NOFARE")
    NoFare,

    @SerializedName("STOPPED")
    Stopped,

    @SerializedName("COMPLETED")
    Completed,

    @SerializedName("BOOKEDNOTACTIVE")
    BookedNotActive,

    @SerializedName("BOOKEDACTIVE")
    BookedActive,

    @SerializedName("CONFIRMED")
    Confirmed,

    @SerializedName("DISPATCHED")
    Dispatched,

    @SerializedName("VEHICLEARRIVED")
    VehicleArrived,

    @SerializedName("PASSENGERONBOARD")
    PassengerOnBoard,

    @SerializedName("UNKNOWN")
    Unknown;

    /**
     * There are twelve entries for twelve constants. For example, Confirmed has ordinal 7 and so
     * maps to booking_status_bookedconfirmed; inserting a constant without a matching entry shifts
     * every later label.
     */
    static int[] mappingArray = new int[]{
            R.string.booking_status_any,
            R.string.booking_status_cancelled,
            R.string.booking_status_nofare,
            R.string.booking_status_stopped,
            R.string.booking_status_completed,
            R.string.booking_status_bookednotactive,
            R.string.booking_status_bookedactive,
            R.string.booking_status_bookedconfirmed,
            R.string.booking_status_bookeddispatched,
            R.string.booking_status_booked_vehiclearrived,
            R.string.booking_status_booked_passengeronboard,
            R.string.booking_status_unknown};

    /**
     * status must be non-null; getBookingStatus never returns null, so it is a safe source.
     */
    public static String getStatusAsString(BookingStatus status) {
        return ApplicationInstance.getContext().getString(mappingArray[status.ordinal()]);
    }

}

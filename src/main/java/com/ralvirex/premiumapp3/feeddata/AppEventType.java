/*
 * Event kinds matched by name to JSON strings through SerializedName.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public enum AppEventType {
    @SerializedName(value = "BookingDispatched")
    BookingDispatched, @SerializedName(value = "LocationUpdate")
    LocationUpdate, @SerializedName(value = "VehicleArrived")
    VehicleArrived, @SerializedName(value = "PassengerOnBoard")
    PassengerOnBoard, @SerializedName(value = "NoFare")
    NoFare, @SerializedName(value = "Stopped")
    Stopped, @SerializedName(value = "BookingCompleted")
    BookingCompleted, @SerializedName(value = "BookingCancelled")
    BookingCancelled, @SerializedName(value = "PaymentAuthorization")
    PaymentAuthorization, @SerializedName(value = "PaymentCancellation")
    PaymentCancellation;

    /**
     * Maps a zero-based ordinal to a constant. For example, 0 gives BookingDispatched and 9 gives
     * PaymentCancellation. Indices outside 0 to 9 throw ArrayIndexOutOfBoundsException, and
     * reordering the constants changes the mapping.
     */
    public static AppEventType getEventType(int index) {
        return values()[index];
    }
}

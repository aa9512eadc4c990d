/*
 * Carries the id of a booking whose cancellation failed; it does not post itself on the bus.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_BOOKING_CANCELLATION_FAILURE {

    private int mBookingId;

    public EVENT_BOOKING_CANCELLATION_FAILURE(int bookingId) {
        this.mBookingId = bookingId;
    }

    public int getBookingId(){
        return this.mBookingId;
    }

}

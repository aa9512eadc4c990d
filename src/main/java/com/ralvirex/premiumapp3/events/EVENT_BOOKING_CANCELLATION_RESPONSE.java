/*
 * Wraps a cancellation reply and derives the outcome and booking id from its payload, which must
 * be non-null.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.CancelBooking;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;

public class EVENT_BOOKING_CANCELLATION_RESPONSE {

    private CancelBooking mCancelledBooking = null;

    public EVENT_BOOKING_CANCELLATION_RESPONSE(CancelBooking cancelledBooking) {
        this.mCancelledBooking = cancelledBooking;
    }

    public boolean isCancelled() {
        // A success that carries a warning still counts as not cancelled.
        return this.mCancelledBooking.payload.isSuccess() && !this.mCancelledBooking.payload.isWarning();
    }

    public int getBookingId() {
        return  this.mCancelledBooking.payload.getBookingId();
    }

    public AppEvent getCancellationEvent() {
        // A new event object is built on each call from the payload's booking id.
        return new AppEvent (getBookingId(), AppEventType.BookingCancelled);
    }
}

/*
 * Wraps a booking status reply for subscribers.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.CheckBookingStatus;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

public class EVENT_CHECK_BOOKING_STATUS_RESPONSE {

    private CheckBookingStatus mCheckBookingStatus;

    public EVENT_CHECK_BOOKING_STATUS_RESPONSE(CheckBookingStatus checkBookingStatus) {

        this.mCheckBookingStatus = checkBookingStatus;

    }

    public BookingContent getBooking() {
        // Null when the reply is missing or not a success, so callers must check it; on success
        // the payload is assumed non-null.
        return  mCheckBookingStatus !=  null && mCheckBookingStatus.isSuccess() ?  mCheckBookingStatus.payload.content : null;
    }
}

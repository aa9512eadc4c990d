/*
 * Carries a booking to subscribers, stored as given without checks.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.BookingContent;

public class EVENT_GET_IN_PROGRESS_BOOKING {

    private BookingContent mBooking;

    public EVENT_GET_IN_PROGRESS_BOOKING(BookingContent bookingContent) { mBooking = bookingContent;}

    public BookingContent getBooking() { return mBooking; }
}

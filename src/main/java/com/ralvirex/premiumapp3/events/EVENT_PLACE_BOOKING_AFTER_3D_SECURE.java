/*
 * Carries a BookingContent and posts itself on the application bus as soon as it is constructed,
 * after the field is set.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

public class EVENT_PLACE_BOOKING_AFTER_3D_SECURE {

    private BookingContent mBooking;

    public EVENT_PLACE_BOOKING_AFTER_3D_SECURE(BookingContent booking) {
        mBooking = booking;

        ApplicationInstance.mBus.post(this);
    }

    public BookingContent getBooking(){
        return mBooking;
    }

}

/*
 * Holds a booking list for the UI. The list constructor posts to the bus at once. The UserProfile
 * constructor only takes the profile's booking list and does not post, so that instance reaches no
 * subscriber by itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

import java.util.List;

/**
 * Used to inform UI booking list has updated
 */
public class EVENT_UI_BOOKING_LIST_UPDATED
{
    private final List<BookingContent> mBookingList;

    public EVENT_UI_BOOKING_LIST_UPDATED(List<BookingContent> bookingContentList) {
        mBookingList = bookingContentList;
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_UI_BOOKING_LIST_UPDATED(UserProfile userProfile) {
        mBookingList = userProfile.getBookingList();
    }

    public List<BookingContent> getBookingList() {
        return mBookingList;
    }

}

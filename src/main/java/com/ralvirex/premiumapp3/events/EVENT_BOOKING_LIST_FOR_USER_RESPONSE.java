/*
 * Wraps the reply for a user's booking list and exposes the list of booking content.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAppBookingListForUser;
import com.ralvirex.premiumapp3.feeddata.BookingContent;

import java.util.List;

public class EVENT_BOOKING_LIST_FOR_USER_RESPONSE {

    private final GetAppBookingListForUser mGetAppBookingListForUser;

    public EVENT_BOOKING_LIST_FOR_USER_RESPONSE(GetAppBookingListForUser getAppBookingListForUser) {

        this.mGetAppBookingListForUser = getAppBookingListForUser;

    }

    public List<BookingContent> getBookingList() {
        // No null checks: a null reply or payload throws here, and the list returned is the
        // payload's own field.
        return  mGetAppBookingListForUser.payload.content;
    }
}

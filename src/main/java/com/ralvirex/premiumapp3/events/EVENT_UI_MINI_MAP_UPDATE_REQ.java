/*
 * Posts itself, holding a booking, on construction; the mini map position is read from that
 * booking's from-address coordinates.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_UI_MINI_MAP_UPDATE_REQ {
    private final BookingContent mLastBookingContent;

    public EVENT_UI_MINI_MAP_UPDATE_REQ(BookingContent bookingContent) {
        mLastBookingContent = bookingContent;
        ApplicationInstance.mBus.post(this);

    }

    public LatLng getMiniMapLatLng() {
        // Resolved on every call, so a missing from-address fails here rather than at
        // construction.
        return mLastBookingContent.getFromAddress().getLatLong();
    }

    public BookingContent getBookingContent(){
        return mLastBookingContent;
    }
}

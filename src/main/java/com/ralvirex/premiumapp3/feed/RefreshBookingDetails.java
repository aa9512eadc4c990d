/*
 * Fetches one booking by its id. When the server reports SUCCESS with content, the booking is
 * stored in the shared UserProfile as the in-progress booking, and the same content is wrapped in
 * an EVENT_GET_IN_PROGRESS_BOOKING.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_IN_PROGRESS_BOOKING;
import com.ralvirex.premiumapp3.feeddata.RefreshBookingResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class RefreshBookingDetails extends BaseClass {

    @SerializedName("GetAppBookingByIdResult")
    public RefreshBookingResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("GetAppBookingById");
        public static String BOOKING_ID = "bookingId";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        AsyncTask task = new Tasks.Download<> (RefreshBookingDetails.class, params, callback, RefreshBookingDetails.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
        return task;
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // Runs after isSuccess has confirmed non-null content, so the stored booking and the event
        // carry the same object.
        UserProfile.getInstance().setInProgressBooking(payload.content);
        return new EVENT_GET_IN_PROGRESS_BOOKING(payload.content);
    }

    @Override
    public boolean isSuccess() {
        // Content is checked before status, and payload.info itself is assumed present.
        return payload != null && payload.content != null &&
               payload.info.status.contentEquals("SUCCESS");
    }
}

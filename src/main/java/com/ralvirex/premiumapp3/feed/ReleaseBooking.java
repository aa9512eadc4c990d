/*
 * Sends a release request for a booking id and returns an EVENT_RELEASE_BOOKING_RESPONSE on
 * success.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_RELEASE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.ReleaseBookingResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class ReleaseBooking extends BaseClass {

    @SerializedName("ReleaseBookingResult")
    public ReleaseBookingResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("ReleaseBooking");

        public static final String BOOKING_ID = "bookingId";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (ReleaseBooking.class, params, callback, ReleaseBooking.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Any parsed ReleaseBookingResult counts as success. Its contents, including any status,
        // are not inspected.
        return payload != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        return new EVENT_RELEASE_BOOKING_RESPONSE();
    }
}

/*
 * Fetches one booking by id on the shared executor, with no waiting view, and reports either the
 * whole response or a bare error event. A reply counts as success whenever its content is present,
 * whatever status that content holds. Error and timeout produce the same empty error event, so
 * listeners cannot tell them apart.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.CheckBookingStatusResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Reads a booking back from the server (GetAppBookingById) to learn its status, e.g. whether its
 * 3-D Secure payment was authorised.
 */
public class CheckBookingStatus extends BaseClass {

    @SerializedName("GetAppBookingByIdResult")
    public CheckBookingStatusResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_BOOKING_BY_ID_API);

        /**
         * Caller-supplied; getDefaults adds only the base defaults and the token.
         */
        public static final String BOOKING_ID = "bookingId";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (CheckBookingStatus.class, params, callback, CheckBookingStatus.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Only presence is checked; the booking status inside content is not examined here.
        return payload != null && payload.content != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // The event carries this whole object, so listeners reach the booking through payload.
        return new EVENT_CHECK_BOOKING_STATUS_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        return new EVENT_CHECK_BOOKING_STATUS_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        return new EVENT_CHECK_BOOKING_STATUS_ERROR();
    }
}

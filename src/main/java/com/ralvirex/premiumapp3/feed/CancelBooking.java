/*
 * Sends a booking-cancellation request on the shared executor and turns its outcome into one
 * event: the whole response on success, or the booking id alone on error or timeout.
 * performDownload raises the waiting view first, and each of the four outcome handlers lowers it
 * before building its event, so show and dismiss stay paired whatever the result.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.feeddata.CancelBookingResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to cancel a booking; a refusal or no answer reports the booking id so the user
 * can be offered a call instead.
 */
public class CancelBooking extends BaseClass {

    /**
     * Gson fills this from the reply's AppCancelBookingResult member; a reply without it leaves
     * this null, which isSuccess treats as failure.
     */
    @SerializedName("AppCancelBookingResult")
    public CancelBookingResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.BOOKING_CANCELLATION_REQUEST_API);

        /**
         * The caller must store the id with putInt, since both failure handlers read it back with
         * getInt; a missing key reads as 0.
         */
        public static final String BOOKING_ID = "bookingId";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // Shown until one of the outcome handlers below dismisses it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        // getDefaults returns the bundle it was given, so the task's params and its defaults
        // argument are one object that also carries the token.
        return new Tasks.Download<> (CancelBooking.class, params, callback, CancelBooking.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Each check guards the next, so payload.isSuccess() and content.success are only read
        // once the objects before them exist.
        return payload != null && payload.info != null && payload.isSuccess() && payload.content != null && payload.content.success;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_BOOKING_CANCELLATION_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_BOOKING_CANCELLATION_FAILURE(sentParams.getInt(MetaData.BOOKING_ID));
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Same event as on error, so listeners cannot tell a refusal from no answer.
        return new EVENT_BOOKING_CANCELLATION_FAILURE(sentParams.getInt(MetaData.BOOKING_ID));
    }

    @Override
    public Object getEventTypeCancelled(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // A cancelled task builds no event, only the dismissal.
        return null;
    }
}

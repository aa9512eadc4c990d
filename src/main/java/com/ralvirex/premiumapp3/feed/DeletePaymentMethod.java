/*
 * Deletes a saved payment method on the shared executor behind a waiting view. Success is judged
 * from the reply's info and its own isSuccess, with no content check. On success the view is
 * dismissed and a fresh payment methods request is started in place of an event. Error, timeout
 * and cancellation dismiss the view and build nothing.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.feeddata.DeletePaymentResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Removes a saved payment method; on success the wallet list is fetched again, which tells the
 * screens through the payment methods events.
 */
public class DeletePaymentMethod extends BaseClass {

    @SerializedName("AppDeletePaymentMethodResult")
    public DeletePaymentResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.DELETE_PAYMENT_METHOD_API);

        public static final String PAYMENT_METHOD = "paymentType";   // PaymentMethod parcelable
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // Shown until one of the outcome handlers below dismisses it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        return new Tasks.Download<> (DeletePaymentMethod.class, params, callback, DeletePaymentMethod.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Unlike CancelBooking, no content field is checked; payload.info must exist before
        // payload.isSuccess() is called.
        return payload != null && payload.info != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Dismissal comes first, so the refresh runs without this request's waiting view; the null
        // return means this class posts no event of its own.
        ServiceAPI.sendGetPaymentMethodsRequest();
        return null;
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // After a failed delete the wallet list is not refreshed and no event is built.
        return null;
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return null;
    }

    @Override
    public Object getEventTypeCancelled(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return null;
    }
}

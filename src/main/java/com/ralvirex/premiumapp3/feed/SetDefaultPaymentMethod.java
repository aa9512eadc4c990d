package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_DEFAULT_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SetDefaultPaymentResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that sets the app's default payment method; it takes no extra parameter keys of
 * its own.
 */
public class SetDefaultPaymentMethod extends BaseClass {
	public static class MetaData extends BaseClass.MetaData {
		public static final String URL = Utility.getUri("SetAppDefaultPaymentMethod");
	}

	@SerializedName("SetAppDefaultPaymentMethodResult")
	public SetDefaultPaymentResult payload;
	
    /**
     * Performs the download on a background thread using the class's singleton
     * executor service, with the parameters provided.
     *
	 * @param params bundle object which contains key/value pairs of parameters to be used in
	 * 				 the web service call
	 * @param completeCallback callback to which to hand the downloaded object when the task has finished
	 * @return task download call used
     */
    public static AsyncTask performDownload(Bundle params, ServiceAPI.CompleteInterface completeCallback) {
        // Shown before the request; the success, error, timeout and cancel handlers all dismiss
        // it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
    	return new Tasks.Download<SetDefaultPaymentMethod>(SetDefaultPaymentMethod.class,
    			params, completeCallback, MetaData.URL, getDefaults(params))
    	        .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
    	BaseClass.getDefaults(params);
    	BaseClass.putToken(params);
    	return params;
    }

	@Override
	public boolean isSuccess() {
	    // Any non-null content counts as success; its value is not inspected.
	    return payload != null && payload.content != null;
    }
	
	@Override
	public Object getEventTypeSuccess(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Dismissal comes before the response event so the indicator is gone whichever way the
        // event is handled.
        return new EVENT_SET_DEFAULT_PAYMENT_RESPONSE();
	}

	@Override
	public Object getEventTypeError(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		return null;
	}

	@Override
	public Object getEventTypeTimeout(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		return null;
	}

	@Override
	public Object getEventTypeCancelled(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		return null;
	}
}

/*
 * Sends a request to save a card by token, runs it on the shared background executor and maps the
 * outcome to event objects. performDownload writes the base defaults and the session token into
 * the caller's Bundle and gives it to a Tasks.Download for this class. Gson fills payload from the
 * response, and isSuccess judges it. Each outcome hook dismisses the progress view, and only
 * success returns a response event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveJudoPayCreditCardUsingTokenResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SaveJudoPayCreditCardUsingToken extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("SaveJudoPayCreditCardUsingToken");

		public static final String DESCRIPTION 			= "description";
		public static final String CREATED_AT 			= "createdAt";
		public static final String CREDITCARD_NUMBER 	= "creditCardNumber";
		public static final String EXPIRATION_YEAR 		= "expirationYear";
		public static final String EXPIRATION_MONTH 	= "expirationMonth";
		public static final String CURRENCY 			= "currency";
		public static final String JUDO_TYPE 			= "judoType";
		public static final String POSTCODE 			= "postcode";
		public static final String CONSUMER_TOKEN 		= "consumerToken";
		public static final String CREDITCARD_TOKEN 	= "creditCardToken";
	}

	/**
	 * Gson fills this from the response member SaveJudoPayCreditCardUsingTokenResult. It stays
	 * null when that member is absent, which isSuccess reports as failure.
	 */
	@SerializedName("SaveJudoPayCreditCardUsingTokenResult")
	public SaveJudoPayCreditCardUsingTokenResult payload;
	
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
    	// getDefaults changes and returns the same Bundle, and its argument is evaluated before
    	// the task is built. Both Bundle arguments are therefore one object that already holds the
    	// defaults and the token.
    	return new Tasks.Download<SaveJudoPayCreditCardUsingToken>(SaveJudoPayCreditCardUsingToken.class,
    			params, completeCallback, MetaData.URL, getDefaults(params))
    	        .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
    	BaseClass.getDefaults(params);
    	BaseClass.putToken(params);
    	return params;
    }

	@Override
	public Object getEventTypeSuccess(Bundle params) {
        // The event instance is not kept, so any dismiss effect comes from its constructor. The
        // same line opens all four outcome hooks.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE();
	}

	@Override
	public Object getEventTypeError(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		// Error, timeout and cancellation return null instead of an event object.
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

	@Override
	public boolean isSuccess() {
	    // content is numeric and zero counts as failure: a content of 0 gives false and 42 gives
	    // true. A null payload short-circuits before content is read.
	    return payload != null && payload.content != 0;
    }
}

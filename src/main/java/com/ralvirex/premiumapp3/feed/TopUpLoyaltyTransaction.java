/*
 * Charges a card to top up a loyalty balance through a remote endpoint and decides whether a 3-D
 * Secure step must follow. performDownload shows a waiting progress view. getDefaults then adds
 * the base defaults, the token and a fixed vendor id before the download runs on the shared
 * executor. The response is parsed into the nested inner classes, and isSuccess requires content
 * plus an info status of SUCCESS. On success, an auth block chooses the verification event and its
 * absence chooses the completed top-up event. Error and timeout both yield one error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE;
import com.ralvirex.premiumapp3.feeddata.BaseResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class TopUpLoyaltyTransaction extends BaseClass {

	/**
	 * Only VENDOR_ID is written by this class, in getDefaults. The other keys are never set here.
	 */
	public static class MetaData extends BaseClass.MetaData {
		public static final String URL = Utility.getUri("TopUpLoyaltyWithCreditCardTransaction");
		
		public static final String VENDOR_ID = "vendorId";
		public static final String CREDIT_CARD_ID = "creditCardId";
		public static final String CV2 = "cv2";
		public static final String AMOUNT = "amount";
		public static final String FRIENDS_EMAIL = "friendsEmail";
	}

	/**
	 * Gson parses this into the inner result type at the end of the class. It is null when the
	 * member is missing from the response.
	 */
	@SerializedName("TopUpLoyaltyWithCreditCardTransactionResult")
	public TopUpLoyaltyWithCreditCardTransactionResult payload;
	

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
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
    	return new Tasks.Download<TopUpLoyaltyTransaction>(TopUpLoyaltyTransaction.class,
    			params, completeCallback, MetaData.URL, getDefaults(params))
    	        .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
    	BaseClass.getDefaults(params);
    	BaseClass.putToken(params);
		// This is written after the base defaults, so putString replaces any vendor id the caller
		// had put in params.
		params.putString(MetaData.VENDOR_ID, "73477");
    	return params;
    }

	@Override
	public Object getEventTypeSuccess(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // A null auth block gives the plain top-up event. Any auth block, even one with empty
        // fields, gives the 3-D Secure event.
        if (payload.content.sagePayAuth == null) {
            return new EVENT_TOP_UP_LOYALTY();
        } else {
            // The whole response object is passed on, so the acsUrl, paReq and post-page values
            // travel with the event.
            return new EVENT_TOP_UP_THREE_D_SECURE(this);
        }
	}

	@Override
	public Object getEventTypeError(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Error and timeout return the same event type, so receivers cannot tell them apart.
        // Cancellation returns null.
        return new EVENT_TOP_UP_LOYALTY_ERROR();
	}

	@Override
	public Object getEventTypeTimeout(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_TOP_UP_LOYALTY_ERROR();
	}

	@Override
	public Object getEventTypeCancelled(Bundle params) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		return null;
	}

	@Override
	public boolean isSuccess() {
	    // All three conditions must hold. equals is case-sensitive, so a status of "Success" fails
	    // even when content is present.
	    return payload != null && payload.content != null && payload.info.status.equals("SUCCESS");
    }

	/**
	 * This maps the Balance object. value stays 0.0 when Value is absent from the JSON.
	 */
	public class TopUpLoyaltyTransactionResultBalance {
		
		@SerializedName("Currency")
		public String currency;
		
		@SerializedName("Value")
		public double value;
	}
	
	/**
	 * This maps the Content object. Whether sagePayAuth is null decides which event
	 * getEventTypeSuccess returns.
	 */
	public class TopUpLoyaltyTransactionResultContent {
		
		@SerializedName("Balance")
		public TopUpLoyaltyTransactionResultBalance balance;

		@SerializedName("Email")
		public String email;
		
		@SerializedName("SagePayThreeDAuthResult")
		public TopUpLoyaltyTransactionSagePayThreeDAuthResult sagePayAuth;
	}
	
	public class TopUpLoyaltyTransactionSagePayThreeDAuthResult {
		
		@SerializedName("AcsUrl")
		public String acsUrl;
	
		@SerializedName("PaReq")
		public String paReq;
	
		/**
		 * The JSON key is spelled ThreeDSecurePostPge, unlike the field name. The annotation must
		 * keep that spelling, or the field stays null.
		 */
		@SerializedName("ThreeDSecurePostPge")
		public String threeDSecurePostPage;
	}
	
	/**
	 * BaseResult supplies the info field whose status isSuccess compares.
	 */
	public class TopUpLoyaltyWithCreditCardTransactionResult extends BaseResult {

		@SerializedName("Content")
		public TopUpLoyaltyTransactionResultContent content;
	}
}

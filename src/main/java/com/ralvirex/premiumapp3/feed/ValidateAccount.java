package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.ValidateAccountResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that validates a non-purse booking account by its cab exchange identifier and
 * password.
 */
public class ValidateAccount extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("ValidateNonPurseBookingAccount");
		
		public static final String ACCOUNT_AGENT_ID = "cabExchangeIdentifier";
		public static final String ACCOUNT_PASSWORD = "password";
	}

	@SerializedName("ValidateNonPurseBookingAccountResult")
	public ValidateAccountResult payload;
	
    /**
     * Performs the download on a background thread using the class's singleton
     * executor service, with the parameters provided.
     *
	 * @param params bundle object which contains key/value pairs of parameters
	 * 				 to be used in the web service call
	 * @param completeCallback callback to which to hand the downloaded object
	 * 				 when the task has finished
	 * @return task download call used
     */
    public static AsyncTask performDownload(Bundle params, ServiceAPI.CompleteInterface completeCallback) {
    	return new Tasks.Download<ValidateAccount>(ValidateAccount.class,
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
	    // Any parsed payload counts as success, so the caller must inspect its content for the
	    // actual validation result.
	    return payload != null;
    }
	
	@Override
	public Object getEventTypeSuccess(Bundle params) {
        return new EVENT_VALIDATE_ACCOUNT_RESPONSE(this);
	}

	@Override
	public Object getEventTypeError(Bundle params) {
		// A failed call raises a dedicated error event instead of returning null.
		return new EVENT_VALIDATE_ACCOUNT_ERROR();
	}
}

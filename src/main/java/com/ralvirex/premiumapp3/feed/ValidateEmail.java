package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.ValidateEmailResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that checks an email validation code, optionally with a phone number.
 */
public class ValidateEmail extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("ValidateEmail");
		
		public static final String EMAIL            = "emailAddress";
		public static final String VALIDATATION_CODE = "validationCode";
		public static final String PHONE_NUMBER      = "phoneNumber";
	}

	@SerializedName("ValidateEmailResult")
	public ValidateEmailResult payload;
	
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
    	return new Tasks.Download<ValidateEmail>(ValidateEmail.class,
    			params, completeCallback, MetaData.URL, getDefaults(params))
    	        .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
    	// Unlike the other feeds, putToken is not called; the token key is set explicitly after
    	// the defaults so it overrides any default value.
    	BaseClass.getDefaults(params);
    	// sent with an empty token
    	params.putString(MetaData.TOKEN, "");
    	return params;
    }

	@Override
	public boolean isSuccess() {
	    // Any parsed payload counts as success; the result content is left for the caller to
	    // check.
	    return payload != null;
    }

	@Override
	public Object getEventTypeSuccess(Bundle params) {
		return null;
	}
}

package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.SendPasswordEmailResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that asks for a password email to be sent to the address under
 * MetaData.EMAIL_ADDRESS.
 */
public class SendPasswordEmail extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("SendPasswordEmail");
		
		public static final String EMAIL_ADDRESS = "email";
	}

	@SerializedName("SendPasswordEmailResult")
	public SendPasswordEmailResult payload;
	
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
    	return new Tasks.Download<SendPasswordEmail>(SendPasswordEmail.class,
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
	    // Success needs both a parsed payload and a true content flag.
	    return payload != null && payload.content;
    }
	
	@Override
	public Object getEventTypeSuccess(Bundle params) {
		// No event is produced on success; the caller learns the outcome only through the
		// completion callback.
		return null;
	}
}

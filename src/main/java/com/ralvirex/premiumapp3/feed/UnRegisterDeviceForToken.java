package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that unregisters the device token from notifications and then finishes logout.
 */
public class UnRegisterDeviceForToken extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("UnRegisterDeviceForNotifications");
		
		public static final String APP_VERSION   = "appVersion";
		public static final String DEVICE_TOKEN = "deviceToken";
	}

	@SerializedName("UnRegisterDeviceForNotificationsResult")
	private RegisterDeviceResult payload;
	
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
    	return new Tasks.Download<UnRegisterDeviceForToken>(UnRegisterDeviceForToken.class,
    			params, completeCallback, MetaData.URL, getDefaults(params))
    	        .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
    	// The app version is put before the shared defaults, so a default put under the same key
    	// would replace it.
    	params.putInt(MetaData.APP_VERSION, 7001);
    	BaseClass.getDefaults(params);
    	BaseClass.putToken(params);
    	return params;
    }

	@Override
	public boolean isSuccess() {
	    // Success is decided by the result object itself once it is present.
	    return payload != null && payload.isSuccess();
    }

	@Override
	public Object getEventTypeSuccess(Bundle params) {
        // Logout is finalised only after unregistering succeeds; on failure this handler is not
        // reached.
        UserProfile.finaliseLogout();
		return null;
	}
}

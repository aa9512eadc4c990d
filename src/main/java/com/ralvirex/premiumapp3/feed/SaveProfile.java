/*
 * Saves the user's profile fields through a remote endpoint and, on a reply without a warning,
 * copies the submitted values into the local profile singleton. performDownload shows a waiting
 * progress view, completes the Bundle with defaults and the token, and runs the download on the
 * shared executor. Each of the four outcome hooks dismisses that view. The success data comes from
 * the request Bundle, not the response. A warning reply leaves the local profile untouched, shows
 * a toast and still returns the response event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveProfileResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SaveProfile extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public static final String URL = Utility.getUri("SaveProfile");
		
		public static final String FIRST_NAME   = "firstName";
		public static final String LAST_NAME    = "lastName";
		public static final String TELEPHONE    = "telephone";
		public static final String FULL_NAME    = "fullName";
		public static final String USERNAME     = "userName";
		public static final String COUNTRY_CODE = "countrycode";
	}

	/**
	 * Gson fills this from SaveProfileResult. Its isWarning flag chooses the branch in
	 * getEventTypeSuccess.
	 */
	@SerializedName("SaveProfileResult")
	public SaveProfileResult payload;
	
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
        // The view is shown before the task starts, so every outcome hook, cancellation included,
        // has one to dismiss.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
    	return new Tasks.Download<SaveProfile>(SaveProfile.class,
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
        UserProfile profile;
        // A warning reply skips every local write and only shows the email_in_use message.
        if (!payload.isWarning()) {
            profile = UserProfile.getInstance();
            // Bundle.getString returns null for a key the caller never set, so a missing field
            // reaches its setter as null.
            profile.setFirstName(params.getString(MetaData.FIRST_NAME));
            profile.setLastName(params.getString(MetaData.LAST_NAME));
            profile.setUserName(params.getString(MetaData.USERNAME));
            profile.setTelephone(params.getString(MetaData.TELEPHONE));
            profile.setCountryCode(params.getString(MetaData.COUNTRY_CODE));
            profile.saveUserProfile();
            // The auto-login name is read back from the profile, so it equals the USERNAME value
            // set above.
            Prefs.getInstance().setAutoLoginUserName(profile.getUserName());
        } else {
            Toast.makeText(ApplicationInstance.getContext(), R.string.email_in_use, Toast.LENGTH_LONG).show();
        }
        // The view is dismissed on both branches, after the save or the toast.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // The event carries this object, so receivers also get the payload and its warning state.
        return new EVENT_SAVE_PROFILE_RESPONSE(this);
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

	@Override
	public boolean isSuccess() {
	    // A response lacking SaveProfileResult is reported as a failure.
	    return payload != null && payload.content;
    }
}

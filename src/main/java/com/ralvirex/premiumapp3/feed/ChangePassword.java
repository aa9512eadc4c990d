/*
 * Sends a password change as a full profile save. getDefaults copies the stored profile from the
 * UserProfile singleton into the request next to the caller's password keys, and the task runs on
 * the shared executor behind a waiting view. Only a true content flag in the reply counts as
 * success and yields the response event; error, timeout and cancellation only dismiss the view and
 * build no event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.feeddata.ChangePasswordResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Changes the password. The server takes it as a profile save (AppGlobals.CHANGE_PASSWORD_API), so
 * the saved profile goes with it unchanged.
 */
public class ChangePassword extends BaseClass {

    @SerializedName("SaveProfileResult")
    public ChangePasswordResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.CHANGE_PASSWORD_API);

        /**
         * Both password keys are left to the caller; getDefaults adds only the base defaults, the
         * token and the profile fields.
         */
        public static final String PASSWORD_HASH = "password";
        public static final String CLEAR_PASSWORD = "clearPassword";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // Shown until one of the outcome handlers below dismisses it.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        return new Tasks.Download<> (ChangePassword.class, params, callback, ChangePassword.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        // putString replaces existing keys, so if the caller set any of these six names, the
        // stored profile's values overwrite them.
        UserProfile profile = UserProfile.getInstance();
        params.putString(SaveProfile.MetaData.FIRST_NAME, profile.getFirstName());
        params.putString(SaveProfile.MetaData.LAST_NAME, profile.getLastName());
        params.putString(SaveProfile.MetaData.FULL_NAME, profile.getFullName());
        params.putString(SaveProfile.MetaData.USERNAME, profile.getUserName());
        params.putString(SaveProfile.MetaData.TELEPHONE, profile.getTelephone());
        params.putString(SaveProfile.MetaData.COUNTRY_CODE, profile.getCountryCode());
        return params;
    }

    @Override
    public boolean isSuccess() {
        // content is the server's yes or no for the save; a reply without the SaveProfileResult
        // member leaves payload null and fails here.
        return payload != null && payload.content;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_CHANGE_PASSWORD_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // A failed change builds no event; the timeout and cancel handlers below do the same.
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

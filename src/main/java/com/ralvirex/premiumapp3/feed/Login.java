/*
 * Signs a user in and sets up the session that follows. performDownload fills the defaults and
 * posts the credentials to the Login endpoint, and the parsed LoginResult then drives one of three
 * handlers. On success the credentials are stored for auto-login, ServiceAPI's events cycle and
 * device-token fetch are started, and the returned profile is saved with its token. On error the
 * code either flags that an update is required, when the server sent a URL, or clears the stored
 * token. Every path returns an EVENT_LOGIN_RESPONSE carrying this object.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class Login extends BaseClass {

    @SerializedName("LoginResult")
    public LoginResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("Login");

        public static final String PASSWORD = "password";
        public static final String USERNAME = "userName";
        public static final String APP_VERSION = "appVersion";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (Login.class, params, callback, Login.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        params.putString (Login.MetaData.APP_VERSION, "32.1.2.0");
        BaseClass.getDefaults(params);

        // The empty token is written after the inherited defaults, so it replaces any token placed
        // earlier and the login request carries no session token.
        params.putString(Login.MetaData.TOKEN, "");
        return params;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        Prefs.getInstance().setAutoLoginPassword(sentParams.getString(Login.MetaData.PASSWORD, ""));
        Prefs.getInstance().setAutoLoginUserName(sentParams.getString(Login.MetaData.USERNAME, ""));
        ServiceAPI.startEventsCycle();
        ServiceAPI.sendFirebaseFetchDeviceToken();
        // The last event update is read before the new profile is saved, so that value carries
        // over into it.
        saveSessionInformation(UserProfile.getLastEventUpdate());
        return new EVENT_LOGIN_RESPONSE(this);
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        return new EVENT_LOGIN_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        // A non-empty update URL takes precedence. In that case the profile is only marked
        // update-required and the token is left alone.
        if      (!Utility.StringIsNullOrEmpty(getUrl()))
            UserProfile.setUpdateRequired();
        else if (payload != null) {
            // The last event update is captured first and set back after the token is cleared, so
            // only the token is dropped before saving.
            long lastEventUpdate = UserProfile.getLastEventUpdate();
            UserProfile.getInstance().setToken(null).setLastEventUpdate(lastEventUpdate).saveUserProfile();
        }
        return new EVENT_LOGIN_RESPONSE(this);
    }

    public boolean isLoginSuccessful() {
        // Stricter than isSuccess, because a SUCCESS status also needs a non-null token.
        return payload != null &&
               payload.info.status.contentEquals("SUCCESS") &&
               payload.content.token != null;
    }

    public String getUrl() {
        // Yields the url of the first server message. It returns null when there is no payload, no
        // messages, or the first message has no url.
        return payload != null &&
               payload.info.messages != null &&
               payload.info.messages.size() > 0 &&
               payload.info.messages.get(0).url != null ? payload.info.messages.get(0).url : null;
    }

    public boolean isVersionOutOfDate() {
        return !Utility.StringIsNullOrEmpty(getUrl());
    }

    private void saveSessionInformation (long lastEventUpdate) {
        // Copies the session token into the profile and clears its update-required flag before
        // persisting. It assumes payload.content and its profile are present.
        payload.content.profile.setToken(payload.content.token);
        payload.content.profile.setUpdateRequired(false);
        UserProfile.saveUserProfile(payload.content.profile, lastEventUpdate);
    }

    public UserProfile getUserProfile() {
        // Only usable after a response with content. With a null payload this throws.
        return payload.content.profile;
    }
    @Override
    public boolean isSuccess() {
        return (payload != null && payload.content != null &&
                payload.info.status.contentEquals("SUCCESS"));
    }
}

/*
 * Registers this device's token for notifications. getDefaults adds a fixed app version, the
 * inherited defaults and the session token, and success is whatever the parsed
 * RegisterDeviceResult reports.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceForToken extends BaseClass {
    @SerializedName("RegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("RegisterDeviceForNotifications");

        public static final String APP_VERSION  = "appVersion";
        public static final String DEVICE_TOKEN = "deviceToken";
    }

    public static Bundle getDefaults(Bundle params) {
        // Stored as an int, unlike Login, which sends appVersion as a string.
        params.putInt(RegisterDeviceForToken.MetaData.APP_VERSION, 7001);
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (RegisterDeviceForToken.class, params, callback, RegisterDeviceForToken.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // Success returns no event object.
        return null;
    }
}

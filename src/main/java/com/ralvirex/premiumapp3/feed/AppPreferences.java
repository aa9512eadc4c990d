package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the app preferences. Stage 1, the values, is stored as soon as it arrives; the stage 2
 * preferences, the images, are handed to ServiceAPI to be downloaded first.
 */
public class AppPreferences extends BaseClass {

    /**
     * Preferences with this Stage are images, stored once they are downloaded.
     */
    public static final int IMAGE_STAGE = 2;

    @SerializedName("GetAppPreferencesResult")
    public AppPreferencesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_APPLICATION_PREFERENCES_API);
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (AppPreferences.class, params, callback, AppPreferences.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.content.preferences != null;
    }

    /**
     * Preferences of the given stage; a Stage below IMAGE_STAGE counts as stage 1.
     */
    public List<AppPreferencesResult.Preference> getPreferences(int stage) {
        List<AppPreferencesResult.Preference> result = new ArrayList<>();
        // Relies on isSuccess having held; a null preferences list would throw here.
        for (AppPreferencesResult.Preference preference : payload.content.preferences) {
            // Sorts by whether Stage reaches IMAGE_STAGE, not by exact value. With IMAGE_STAGE 2,
            // Stage 0 or 1 counts as stage 1 and Stage 3 counts as stage 2. Null entries are
            // dropped.
            if (preference != null && (preference.stage >= IMAGE_STAGE) == (stage >= IMAGE_STAGE)) {
                result.add(preference);
            }
        }
        return result;
    }

    /**
     * Stores stage 1, tells the app the values changed (the event posts itself) and starts stage 2.
     */
    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // Stage 1 is stored before the update event is posted, so subscribers read the new values.
        Settings.getInstance().setPreferences(getPreferences(1), 1);
        ApplicationInstance.setUpdatedSettings();
        new EVENT_APP_PREFERENCES_UPDATED(this);
        // Stage 2 starts last; its images are stored only after ServiceAPI has downloaded them.
        ServiceAPI.sendAppPreferencesStage2(getPreferences(IMAGE_STAGE));
        // Returns null because the event above already posted itself. Returning it as well would
        // post it a second time.
        return null;
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        // Error and timeout are handled the same way, and neither returns an event.
        ServiceAPI.handleAppPreferencesFailure();
        return null;
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        ServiceAPI.handleAppPreferencesFailure();
        return null;
    }
}

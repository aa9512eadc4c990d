/*
 * Wraps updated app preferences and posts itself on the application bus from the constructor,
 * after storing them so subscribers can read them right away.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feed.AppPreferences;

public class EVENT_APP_PREFERENCES_UPDATED {

    private AppPreferences mAppPreferences;

    public EVENT_APP_PREFERENCES_UPDATED(AppPreferences preferences) {

        mAppPreferences = preferences;
        ApplicationInstance.mBus.post(this);
    }

    public AppPreferences getAppPreferences() { return mAppPreferences; }
}

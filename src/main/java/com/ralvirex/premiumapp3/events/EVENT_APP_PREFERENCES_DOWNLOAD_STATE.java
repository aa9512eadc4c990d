/*
 * Carries a preferences download state to subscribers; the state is set once and the event does
 * not post itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.Prefs;

public class EVENT_APP_PREFERENCES_DOWNLOAD_STATE {

    private final Prefs.PREFERENCE_DOWNLOAD_STATE mState;

    public EVENT_APP_PREFERENCES_DOWNLOAD_STATE(Prefs.PREFERENCE_DOWNLOAD_STATE state) {
         this.mState = state;
    }

    public Prefs.PREFERENCE_DOWNLOAD_STATE getPreferencesDownloadState() {
        return mState;
    }
}

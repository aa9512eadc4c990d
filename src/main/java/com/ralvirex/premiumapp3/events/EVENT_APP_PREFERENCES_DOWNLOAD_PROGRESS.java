/*
 * Reports one downloaded preference item and posts itself on the application bus on construction.
 * Its counts are read from the shared image download queue when asked, not captured when the event
 * is posted.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;

public class EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS {

    private AppPreferencesResult.Preference mPreference;

    public EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS(AppPreferencesResult.Preference preference) {

        this.mPreference = preference;
        ApplicationInstance.mBus.post(this);
    }

    public AppPreferencesResult.Preference getDownload() {
        return mPreference;
    }

    public int getTotalDownloadItems() {
        return ImageDownloadQueue.getInstance().getDownloadTotalCount();
    }

    public int getDownloadProgress() {
        // Unlike the sibling events, progress comes straight from the queue rather than as total
        // minus count.
        return ImageDownloadQueue.getInstance().getDownloadProgress();
    }
}

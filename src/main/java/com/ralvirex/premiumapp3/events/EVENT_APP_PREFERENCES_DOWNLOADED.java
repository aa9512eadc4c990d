/*
 * Signals the end of a preferences download with a validity flag, which stays false for the
 * no-argument constructor.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;

public class EVENT_APP_PREFERENCES_DOWNLOADED {

    private boolean mEventValid = false;

    public EVENT_APP_PREFERENCES_DOWNLOADED(){}

    public EVENT_APP_PREFERENCES_DOWNLOADED(boolean valid) {
        mEventValid = valid;
    }

    public int getTotalDownloadItems() {
        return ImageDownloadQueue.getInstance().getDownloadTotalCount();
    }

    public int getDownloadProgress() {
        // Total minus getDownloadCount, read live from the shared queue at call time; for example,
        // 10 and 3 give 7.
        return  ImageDownloadQueue.getInstance().getDownloadTotalCount() -  ImageDownloadQueue.getInstance().getDownloadCount();
    }

    public boolean isEventValid(){
        return mEventValid;
    }
}

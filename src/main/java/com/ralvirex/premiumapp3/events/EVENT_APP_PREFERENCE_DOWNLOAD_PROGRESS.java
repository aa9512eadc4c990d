/*
 * Posts itself on construction and holds no data of its own; both counts are read from the shared
 * image download queue whenever a subscriber asks.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;

public class EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS {

    public EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS() {
        ApplicationInstance.mBus.post(this);
    }

    public int getTotalDownloadItems() {
        return ImageDownloadQueue.getInstance().getDownloadTotalCount();
    }

    public int getDownloadProgress() {
        // Total minus getDownloadCount; for example, 8 and 5 give 3.
        return  ImageDownloadQueue.getInstance().getDownloadTotalCount() -  ImageDownloadQueue.getInstance().getDownloadCount();
    }
}

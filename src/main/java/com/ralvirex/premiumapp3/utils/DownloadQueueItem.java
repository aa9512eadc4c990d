/*
 * Tracks one preference download by name, with a status and a count of failed attempts. An item
 * starts PENDING and can be moved between DOWNLOADING and PENDING; setDownloadError only raises
 * the counter and leaves the status alone.
 */
package com.ralvirex.premiumapp3.utils;

import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;

public class DownloadQueueItem {

    public enum DownloadStatus {
        PENDING,
        DOWNLOADING,
        COMPLETED
    }

    private String name;
    private DownloadStatus status;
    /**
     * Never reset here, so it counts every failure since the item was created.
     */
    private int errorCount;

    public DownloadQueueItem(AppPreferencesResult.Preference aPreference) {
        this.name = aPreference.name;
        this.status = DownloadStatus.PENDING;
    }

    /**
     * Returns this so a failure can be recorded and chained in one expression.
     */
    public DownloadQueueItem setDownloadError() {
        this.errorCount++;
        return this;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public String getDownloadName() {
        return this.name;
    }

    public boolean isPending() {
        return this.status == DownloadStatus.PENDING;
    }

    public void setDownloading() {
        this.status = DownloadStatus.DOWNLOADING;
    }

    public void setPending() {
        this.status = DownloadStatus.PENDING;
    }
}

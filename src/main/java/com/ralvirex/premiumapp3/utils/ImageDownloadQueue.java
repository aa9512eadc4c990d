/*
 * Tracks a batch of preference images to fetch and reports when all of them are done. addDownload
 * enqueues an item and increases a running total. startDownload starts every pending item through
 * Utility.LoadImageFromWeb, and each item leaves the queue on success or after repeated failure,
 * posting a progress event. When the queue becomes empty, or is already empty at start, ServiceAPI
 * is told the stage-2 downloads are complete.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.services.ServiceAPI;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ImageDownloadQueue {
    private static ImageDownloadQueue mImageDownloadQueue;
    /**
     * Only ever increases, so getDownloadProgress counts finished items over the lifetime of the
     * singleton.
     */
    private int mDownloadListTotalItemsCount;
    /**
     * A concurrent queue lets load callbacks remove items while startDownload is still iterating,
     * without a ConcurrentModificationException.
     */
    private Queue<DownloadQueueItem> mDownloadList = new ConcurrentLinkedQueue<>();

    private ImageDownloadQueue() {
    }

    public static ImageDownloadQueue getInstance() {
        if (mImageDownloadQueue == null) mImageDownloadQueue = new ImageDownloadQueue();
        Debug.info("Current Download Queue Size is: " + mImageDownloadQueue.getDownloadCount());
        return mImageDownloadQueue;
    }

    /**
     * Lets a later startDownload restart items that were left marked as downloading.
     */
    public void resetAllDownloadEntriesToPending() {
        // Set all download entries to Pending.
        for (DownloadQueueItem downloadListEntry : mDownloadList) {
            downloadListEntry.setPending();
        }
    }

    public int getDownloadTotalCount() {
        return mDownloadListTotalItemsCount;
    }

    public int getDownloadCount() {
        return mDownloadList.size();
    }

    public void addDownload(AppPreferencesResult.Preference preference) {
        mDownloadListTotalItemsCount++;
        mDownloadList.add(new DownloadQueueItem(preference));
    }

    private void removeDownload(DownloadQueueItem downloadQueueItem) {
        Debug.info("trying to remove startDownload: " + downloadQueueItem.getDownloadName());
        mDownloadList.remove(downloadQueueItem);
    }

    /**
     * Finished count: with 5 items added and 2 still queued, this returns 3.
     */
    public int getDownloadProgress() {
        return mDownloadListTotalItemsCount - mDownloadList.size();
    }

    public void startDownload() {
        if (getDownloadCount() == 0) {
            ServiceAPI.sendAppPreferencesStage2DownloadsComplete();
        } else {
            for (final DownloadQueueItem downloadQueueItem : mDownloadList) {
                if (downloadQueueItem.isPending()) download(downloadQueueItem);
            }
        }
    }

    private void download(final DownloadQueueItem downloadQueueItem) {
        Debug.info("trying to startDownload item : " + downloadQueueItem.getDownloadName());

        downloadQueueItem.setDownloading();

        ImagePreference imagePreference = new ImagePreference();
        imagePreference.name = downloadQueueItem.getDownloadName();
        imagePreference.signature = 0;

        // Each image is requested at 25dp square, converted to pixels.
        Utility.LoadImageFromWeb(ApplicationInstance.getContext(), imagePreference, Float.valueOf(Utility.getDPToPixels(25)).intValue(), Float.valueOf(Utility.getDPToPixels(25)).intValue(), Color.BLACK, Utility.Gravity.CENTRE, new Utility.ImageLoadInterface() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                remove(downloadQueueItem);
            }

            @Override
            public void onFailure() {
                // Below three recorded errors, the item is marked pending, the error is recorded
                // and the download restarts immediately; from three on it is dropped like a
                // success, so one failing image cannot block completion.
                if (downloadQueueItem.getErrorCount() >= 3) {
                    remove(downloadQueueItem);
                } else {
                    downloadQueueItem.setPending();
                    downloadQueueItem.setDownloadError();
                    download(downloadQueueItem);
                }
            }

            private void remove(DownloadQueueItem downloadQueueItem) {
                removeDownload(downloadQueueItem);
                new EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS();
                // Whichever callback empties the queue sends the completion notice.
                if (getDownloadCount() == 0) {
                    ServiceAPI.sendAppPreferencesStage2DownloadsComplete();
                }
            }
        });
    }
}

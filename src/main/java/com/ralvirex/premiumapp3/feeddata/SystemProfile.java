/*
 * Keeps the cab operator coverage data in one lazily created shared instance, loading it from
 * Prefs on the first read and holding it in memory after that. Each read also makes sure a refresh
 * loop is running on a main-thread Handler. That loop asks ServiceAPI for new coverage and then
 * schedules itself again. The save method replaces both the stored copy and the cached copy.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.services.ServiceAPI;

import java.util.concurrent.TimeUnit;

public class SystemProfile {
    private static final int CAB_X_OPERATOR_COVERAGE = 0x1100;

    /**
     * The value is in milliseconds despite the name: five minutes gives 300000, which
     * sendEmptyMessageDelayed expects.
     */
    private static final long ELEMENT_REFRESH_REQUEST_INTERVAL_MINUTES = TimeUnit.MINUTES.toMillis(5);
    private static final Handler mHandler = new CoverageAreaHandler(Looper.getMainLooper());
    private static SystemProfile mSystemProfile = null;
    private GetCabXOperatorCoverage cabXOperatorCoverageCached = null;

    public static SystemProfile getInstance() {
        // The instance is created on the first call and reused by every later call.
        if (mSystemProfile == null) {
            mSystemProfile = new SystemProfile();
        }
        return mSystemProfile;
    }

    public GetCabXOperatorCoverage getCabXOperatorCoverage() {
        try {
            Debug.info();
            // Prefs is read only while the cache is null, so a null load is retried on the next
            // call.
            if (cabXOperatorCoverageCached == null) {
                cabXOperatorCoverageCached = Prefs.getInstance().loadCabXOperatorCoverage();
            }
            processCoverageArea();
            return cabXOperatorCoverageCached;
        } catch (Exception ignore) {
        }

        // Reached only when loading or scheduling threw, since the exception is swallowed.
        return null;
    }

    private void processCoverageArea() {
        // Skipping the send while a message is queued keeps the loop single: the pending delayed
        // repost makes hasMessages true.
        if (!mHandler.hasMessages(CAB_X_OPERATOR_COVERAGE)) {
            mHandler.sendEmptyMessage(CAB_X_OPERATOR_COVERAGE);
        }
    }

    public void saveAgentCoverageArea(GetCabXOperatorCoverage coverageArea) {
        Debug.info();
        Prefs.getInstance().saveCabXOperatorCoverage(coverageArea);
        cabXOperatorCoverageCached = coverageArea;
    }

    private static class CoverageAreaHandler extends Handler {
        CoverageAreaHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CAB_X_OPERATOR_COVERAGE: {
                    ServiceAPI.sendGetCabXOperatorCoverage();
                    // Each handled message queues the next one, so requests repeat every five
                    // minutes for as long as the process runs.
                    mHandler.sendEmptyMessageDelayed(CAB_X_OPERATOR_COVERAGE, ELEMENT_REFRESH_REQUEST_INTERVAL_MINUTES);
                    break;
                }

                default:
                    break;
            }
        }
    }
}

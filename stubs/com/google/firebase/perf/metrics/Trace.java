// Stand-in for com.google.firebase.perf.metrics.Trace (Firebase Performance Monitoring, not
// available here): keeps its attributes and times itself; stop() logs it with android.util.Log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String mName;
    private final Map<String, String> mAttributes = new HashMap<>();
    private long mStartTime = -1;

    public Trace(String name) {
        mName = name;
    }

    /**
     * Keeps every attribute unchecked; Firebase keeps at most five per trace and limits name and
     * value lengths.
     */
    public void putAttribute(String attribute, String value) {
        mAttributes.put(attribute, value);
    }

    public void start() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (mStartTime < 0) {
            Log.w(TAG, "Trace '" + mName + "' stopped before it was started");
            return;
        }
        Log.i(TAG, "Trace '" + mName + "' took " + (SystemClock.elapsedRealtime() - mStartTime) + " ms " + mAttributes);
        mStartTime = -1;
    }
}

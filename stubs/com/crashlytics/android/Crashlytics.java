// Stand-in for com.crashlytics.android.Crashlytics (crash reporting, not available here): keeps the
// keys and user details it is given and logs them and the messages with android.util.Log; nothing
// is sent.
package com.crashlytics.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    private static final Map<String, String> sKeys = new HashMap<>();

    public static synchronized void setString(String key, String value) {
        sKeys.put(key, value);
        Log.d(TAG, "key " + key + " = " + value);
    }

    public static void setUserIdentifier(String identifier) {
        setString("user identifier", identifier);
    }

    public static void setUserEmail(String email) {
        setString("user email", email);
    }

    public static void setUserName(String name) {
        setString("user name", name);
    }

    public static void log(String message) {
        // Goes to logcat; the real log(String) only records it for crash reports.
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal exception", throwable);
    }
}

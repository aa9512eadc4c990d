// Stand-in for com.crashlytics.android.answers.Answers (Answers analytics, not available here):
// logs each event it is given with android.util.Log; nothing is sent.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final String TAG = "Answers";

    private static final Answers sInstance = new Answers();

    public static Answers getInstance() {
        return sInstance;
    }

    public void logCustom(CustomEvent event) {
        Log.i(TAG, "custom event: " + event);
    }

    public void logLogin(LoginEvent event) {
        Log.i(TAG, "login event: " + event);
    }

    public void logPurchase(PurchaseEvent event) {
        Log.i(TAG, "purchase event: " + event);
    }
}

// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging, not available
// here): a push message whose data is the string values of the bundle it is made from.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> mData;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> data = new HashMap<>();
        if (bundle != null) {
            // Unlike Firebase, reserved keys such as "from" stay in the data.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    data.put(key, (String) value);
                }
            }
        }
        mData = Collections.unmodifiableMap(data);
    }

    public Map<String, String> getData() {
        return mData;
    }
}

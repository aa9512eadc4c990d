// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase, not available here): the
// device token for push messages is a random UUID made once per app process, kept in memory.
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId sInstance;

    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseInstanceId();
        }
        return sInstance;
    }

    /**
     * Never null here; Firebase may return null before a token exists.
     */
    public String getToken() {
        return mToken;
    }
}

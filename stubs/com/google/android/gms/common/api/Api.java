// Stand-in for com.google.android.gms.common.api.Api (Google Play services, not available here):
// names an API added to the stand-in GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}

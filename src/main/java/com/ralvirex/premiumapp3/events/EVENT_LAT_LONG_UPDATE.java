package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.google.android.gms.maps.model.LatLng;

/**
 * Published when our current Lat/Long changed.
 */
public class EVENT_LAT_LONG_UPDATE {
    private LatLng mLatLng;
    private boolean mHasAddress;


    /**
     * Posting happens inside the constructor, so creating an instance is enough to notify
     * subscribers; fields are assigned first so handlers see them.
     */
    public EVENT_LAT_LONG_UPDATE(LatLng latLng, boolean hasAddress){
        mLatLng = latLng;
        mHasAddress = hasAddress;
        // post event to announce our new Lat/Long
        ApplicationInstance.mBus.post(this);
    }

    public LatLng getLatLng(){
        return mLatLng;
    }

    public boolean hasAddress() {
        return mHasAddress;
    }
}

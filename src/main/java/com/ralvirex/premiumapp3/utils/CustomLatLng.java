/*
 * Wraps a LatLng only to print it as "latitude,longitude" with no space, for example "51.5,-0.12".
 */
package com.ralvirex.premiumapp3.utils;

import com.google.android.gms.maps.model.LatLng;

public class CustomLatLng {

    private final LatLng mLatLng;

    public CustomLatLng(LatLng aLatLng) {
        this.mLatLng = aLatLng;
    }

    @Override
    public String toString() {
        //latitude, longitude
        return String.valueOf(mLatLng.latitude) + "," + String.valueOf(mLatLng.longitude);
    }
}

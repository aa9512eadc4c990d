// Stand-in for com.google.android.gms.maps.model.MarkerOptions (Google Maps, not available here):
// the values a marker is added with.
package com.google.android.gms.maps.model;

/**
 * This holds only a position, rotation and icon, while Google Maps also takes a title, anchor,
 * alpha and more.
 */
public final class MarkerOptions {

    private LatLng mPosition;
    private float mRotation;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        mPosition = position;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        mRotation = rotation;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public float getRotation() {
        return mRotation;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}

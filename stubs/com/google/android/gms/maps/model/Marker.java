// Stand-in for com.google.android.gms.maps.model.Marker (Google Maps, not available here): a marker
// kept in the stand-in GoogleMap's list until removed; nothing is drawn.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> mOwner;
    private LatLng mPosition;
    private float mRotation;
    private BitmapDescriptor mIcon;
    private boolean mVisible = true;

    /** Made by the stand-in GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position cannot be null");
        }
        mOwner = owner;
        mPosition = options.getPosition();
        mRotation = options.getRotation();
        mIcon = options.getIcon();
    }

    public void remove() {
        mOwner.remove(this);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        mPosition = position;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float rotation) {
        mRotation = rotation;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /** Stand-in only: the icon last set. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}

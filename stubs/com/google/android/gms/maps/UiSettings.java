// Stand-in for com.google.android.gms.maps.UiSettings (Google Maps, not available here): keeps the
// flags; the stand-in map reads the scroll flag when it is dragged.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mScrollGestures = true;
    private boolean mZoomGestures = true;
    private boolean mTiltGestures = true;
    private boolean mRotateGestures = true;
    private boolean mMapToolbar = true;
    private boolean mIndoorLevelPicker = true;

    UiSettings() {
    }

    /**
     * Google Maps also offers setTiltGesturesEnabled and setRotateGesturesEnabled, but this stub
     * does not, so the tilt and rotate flags change only here.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGestures = enabled;
        mZoomGestures = enabled;
        mTiltGestures = enabled;
        mRotateGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbar = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        mIndoorLevelPicker = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGestures;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGestures;
    }

    public boolean isTiltGesturesEnabled() {
        return mTiltGestures;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGestures;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbar;
    }

    public boolean isIndoorLevelPickerEnabled() {
        return mIndoorLevelPicker;
    }
}

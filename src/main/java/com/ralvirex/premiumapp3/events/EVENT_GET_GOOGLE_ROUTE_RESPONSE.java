package com.ralvirex.premiumapp3.events;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A route between two points: its line, the corners of the area it covers and how long it takes.
 * For an ETA request (isETA) only the duration matters. Not posted here.
 */
public class EVENT_GET_GOOGLE_ROUTE_RESPONSE {

    private final boolean mEta;
    private final List<LatLng> mRoute;
    private final LatLng mNorthEast;
    private final LatLng mSouthWest;
    /**
     * Stored in seconds as given. For example, 150 becomes 2.5 minutes when shown in minutes.
     */
    private final long mDuration;

    /**
     * @param route           the points of the route line, or null when there is none
     * @param durationSeconds the journey time in seconds
     */
    public EVENT_GET_GOOGLE_ROUTE_RESPONSE(boolean eta, List<LatLng> route, LatLng northEast, LatLng southWest, long durationSeconds) {
        mEta = eta;
        mRoute = route;
        mNorthEast = northEast;
        mSouthWest = southWest;
        mDuration = durationSeconds;
    }

    public boolean isETA() {
        return mEta;
    }

    public boolean hasRoute() {
        // An empty list counts as no route, so check this before drawing getRoute.
        return mRoute != null && !mRoute.isEmpty();
    }

    /**
     * This may be null or empty; hasRoute tells which.
     */
    public List<LatLng> getRoute() {
        return mRoute;
    }

    public LatLng getVisibleBoundsNorthEast() {
        return mNorthEast;
    }

    public LatLng getVisibleBoundsSouthWest() {
        return mSouthWest;
    }

    /**
     * Journey time in seconds.
     */
    public long getDuration() {
        return mDuration;
    }
}

/*
 * Holds one vehicle specification's markers and ETA data, read from JSON by Gson through the
 * SerializedName keys, plus fields filled in on the client after parsing. Call setup after
 * deserializing: it records the specification id, resets the state to STALE and the route ETA to
 * -1, and derives the national-zone flag from the given location. The state then controls whether
 * getInRangeVehicleMarkers exposes the markers.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.utils.LocationClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehicleMarkerList {

    private int vehicleSpecificationId;
    @SerializedName("ETA")
    private ETADetails etaDetails;
    @SerializedName("AverageEta")
    private int averageEta = -1;

    @SerializedName("VehicleMarkers")
    private List<VehicleMarker> vehicleMarkers;
    private State mState;
    private long routeEta = -1;
    private boolean nationalZone;

    public void setup(int vehicleSpecificationId, LatLng location) {
        this.vehicleSpecificationId = vehicleSpecificationId;
        mState = State.STALE;
        routeEta = -1;
        // A location outside the local zone counts as national.
        nationalZone = !LocationClient.getInstance().isInLocalZone(location);
    }

    public int getAverageETA() {
        return averageEta;
    }

    public ETADetails getEtaDetails() {
        return etaDetails;
    }

    public long getRouteEta() {
        return routeEta;
    }

    public void setRouteEta(long routeEta) {
        this.routeEta = routeEta;
    }

    public List<VehicleMarker> getInRangeVehicleMarkers(){
        // NO_VEHICLES hides the markers behind a fresh empty list. Every other state returns the
        // raw field, which can be null.
        if(mState == State.NO_VEHICLES) {
            return new ArrayList<>();
        }else {
            return vehicleMarkers;
        }
    }

    public List<VehicleMarker> getVehicleMarkers(){
        return vehicleMarkers;
    }



    public boolean hasVehicles(){
        // Looks only at the parsed list and ignores mState, so it can disagree with
        // State.hasVehicles.
        return vehicleMarkers != null && vehicleMarkers.size() > 0;
    }

    public int getVehicleSpecificationId() {
        return vehicleSpecificationId;
    }

    public State getState() {
        return mState;
    }

    public void setState(State mState) {
        this.mState = mState;
    }

    public boolean isNationalZone(){
        return nationalZone;
    }

    public enum State {
        STALE,
        NO_VEHICLES,
        OUT_OF_RANGE,
        GOOD;

        public boolean hasVehicles() {
            // OUT_OF_RANGE still counts as having vehicles. Only STALE and NO_VEHICLES return
            // false.
            return this == OUT_OF_RANGE || this == GOOD;
        }

        public boolean isStale() {
            return this == STALE;
        }
    }
}

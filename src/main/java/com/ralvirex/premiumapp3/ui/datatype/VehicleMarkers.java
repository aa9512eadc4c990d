package com.ralvirex.premiumapp3.ui.datatype;

import com.ralvirex.premiumapp3.feeddata.VehicleMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each vehicle marker is encapsulated in a marker object.
 * This class keeps all marker objects together, keyed by call sign.
 */
public class VehicleMarkers {

    /**
     * One entry per call sign; a later vehicle with the same call sign replaces the earlier one.
     */
    private Map<String, MarkerObject> mTaxiMarkerObjects;

    public VehicleMarkers() {
        mTaxiMarkerObjects = new HashMap<>();
    }

    public VehicleMarkers(List<VehicleMarker> allVehicles) {
        mTaxiMarkerObjects = new HashMap<>();
        for (VehicleMarker vehicle : allVehicles) {
            mTaxiMarkerObjects.put(vehicle.getVehicleCallSign(), new MarkerObject(vehicle));
        }
    }

    public void clear() {
        mTaxiMarkerObjects.clear();
    }

    private MarkerObject getMarkerObject(String callSign) {
        return mTaxiMarkerObjects.get(callSign);
    }

    private Set<String> getKeySet() {
        return mTaxiMarkerObjects.keySet();
    }

    /**
     * Updates the existing marker with the same call sign to the new location.
     *
     * @param currentMarkers the marker holding the new location
     */
    private void updateExistingMarker(MarkerObject currentMarkers) {
        // Assumes an entry for this call sign already exists here, otherwise performUpdate fails
        // on null.
        String callSign = currentMarkers.getCallSign();
        MarkerObject oldMarker = mTaxiMarkerObjects.get(callSign);
        oldMarker.performUpdate(currentMarkers);
        mTaxiMarkerObjects.put(callSign, oldMarker);
    }

    private void removeVehicleMarker(String callSign) {
        // Also removes the marker from the map, not only from this collection.
        mTaxiMarkerObjects.get(callSign).removeMarker();
        mTaxiMarkerObjects.remove(callSign);
    }


    /**
     * Updates existing markers, removes those no longer present and adds new ones.
     *
     * @param newVehicleMarkers the current markers
     */
    public void updateAllMarkersFromCurrent(VehicleMarkers newVehicleMarkers) {
        // first cycle through all the markers that exist and work out which ones to remove
        Set<String> callSignToDo = getKeySet();
        List<String> callSignsToRemove = new ArrayList<>();
        for (String call : callSignToDo) {
            if (newVehicleMarkers.getKeySet().contains(call)) {
                // The call sign already exists.
                // Update this entry
                MarkerObject currentMarkers = newVehicleMarkers.getMarkerObject(call);
                updateExistingMarker(currentMarkers);
                // It has been dealt with in the new list, so remove it
                newVehicleMarkers.removeVehicleMarker(call);
            } else {
                // The call sign is not in the latest check. This means that it is no
                // longer live.
                // Find all the keys that do not exist in the new array and remove them
                callSignsToRemove.add(call);
            }
        }

        // Removal is deferred to this loop because removing from the map while iterating its key
        // set would throw ConcurrentModificationException.
        for (String callSignRemove : callSignsToRemove) {
            removeVehicleMarker(callSignRemove);
        }

        // Finally copy the other new details
        for (String currentmarker_id : newVehicleMarkers.getKeySet()) {
            VehicleMarker vehInfo = newVehicleMarkers.getMarkerObject(currentmarker_id).getVehicleDetails();
            // New objects have no map Marker yet; callers must add them and call
            // setMarker/setAddedToMap.
            mTaxiMarkerObjects.put(currentmarker_id, new MarkerObject(vehInfo));
        }
    }

    public List<MarkerObject> getAllMarkers() {
        return new ArrayList<>(mTaxiMarkerObjects.values());
    }
}

/*
 * Maps vehicle specification ids to their VehicleMarkerList in an Android SparseArray. put
 * replaces any entry with the same id, and get returns null for an id never stored.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.util.SparseArray;

public class VehicleSpecificationList {

    private SparseArray<VehicleMarkerList> vehicleMarkerSets = new SparseArray<>();

    public void put(int vehicleSpecificationId, VehicleMarkerList vehicleMarkerList) {
        vehicleMarkerSets.put(vehicleSpecificationId, vehicleMarkerList);
    }

    public VehicleMarkerList get(int vehicleSpecificationId) {
        return vehicleMarkerSets.get(vehicleSpecificationId);
    }
}

/*
 * Posts a vehicle marker list to the bus as soon as it is constructed; the getter returns the same
 * list reference it was given.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;

/**
 * Used to inform UI about the available vehicle markers
 */
public class EVENT_VEHICLE_MARKERS_AVAILABLE
{
    private VehicleMarkerList vehicleMarkers;

    public EVENT_VEHICLE_MARKERS_AVAILABLE(VehicleMarkerList vehicleMarkerList)
    {
        vehicleMarkers = vehicleMarkerList;
        ApplicationInstance.mBus.post(this);
    }

    public VehicleMarkerList getVehicleMarkerList()
    {
        return vehicleMarkers;
    }
}

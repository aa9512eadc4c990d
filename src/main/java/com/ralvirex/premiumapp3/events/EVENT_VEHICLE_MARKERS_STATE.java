/*
 * Posts a vehicle marker state value to the bus on construction and exposes it through a final
 * field and one getter.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;

/**
 * Used to inform UI about the vehicle markers state
 */
public class EVENT_VEHICLE_MARKERS_STATE
{
    private final VehicleMarkerList.State state;

    public EVENT_VEHICLE_MARKERS_STATE(VehicleMarkerList.State state)
    {
        this.state = state;
        ApplicationInstance.mBus.post(this);
    }

    public VehicleMarkerList.State getState()
    {
        return state;
    }
}

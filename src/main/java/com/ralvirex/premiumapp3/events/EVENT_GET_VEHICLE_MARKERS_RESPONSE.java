/*
 * Holds a VehicleMarkerList in a final field for receivers to read back. The constructor does not
 * post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;

public class EVENT_GET_VEHICLE_MARKERS_RESPONSE {
    // data fields
    private final VehicleMarkerList content;


    public EVENT_GET_VEHICLE_MARKERS_RESPONSE(VehicleMarkerList content) {
        super();
        this.content = content;
    }

    /**
     * Returns the list exactly as it was passed in, including null.
     */
    public VehicleMarkerList getVehicleMarkerList() {
        return content;
    }
}

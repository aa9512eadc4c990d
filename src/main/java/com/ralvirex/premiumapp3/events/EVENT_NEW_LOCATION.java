/*
 * Takes a Location's coordinates and bearing and posts itself to the application bus when
 * constructed. It can then build a map MarkerObject for that position, going through a
 * VehicleMarker.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Location;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_NEW_LOCATION {

    // data fields
    private final LatLng newLocation;
    private final float heading;


    /**
     * Posting happens inside the constructor, so every instance is broadcast at once, and nl must
     * be non-null.
     */
    public EVENT_NEW_LOCATION(Location nl) {
        super();

        newLocation = new LatLng(nl.getLatitude(), nl.getLongitude());
        heading = nl.getBearing();

        ApplicationInstance.mBus.post(this);
    }

    public LatLng getLatLng() {
        return newLocation;
    }

    private VehicleMarker getTaxiMarker(String address, LatLng latLng) {
        VehicleMarker taxiMarker = new VehicleMarker();
        LatLng latLngMarker = newLocation;

        // Uses the caller's latLng only when Utility.isNullIsland flags the stored position and a
        // replacement is given; otherwise the event's own position is used.
        if (Utility.isNullIsland(newLocation) && latLng != null) {
            latLngMarker = latLng;
        }

        taxiMarker.setVehicleLatLng(latLngMarker);
        taxiMarker.setVehicleHeading(heading);
        // The icon index is fixed at 0, and the address string goes into the call-sign field.
        taxiMarker.setVehicleIconIndex(0);
        taxiMarker.setVehicleCallSign(address);

        return taxiMarker;
    }

    public MarkerObject getTaxiMarkerObject(String address, LatLng latLng) {
        return new MarkerObject(getTaxiMarker(address, latLng));
    }
}

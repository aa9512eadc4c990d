/*
 * Wraps a car location reply and builds a map marker for the taxi from it, using the same steps as
 * the car details event. The marker takes the passenger's position when Utility.isNullIsland flags
 * the vehicle position and a passenger position is given; otherwise it uses the vehicle's own. The
 * raw reply stays available to subscribers.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_GET_CAR_LOCATION {

    private final GetCarLocation mGetCarLocation;

    public EVENT_GET_CAR_LOCATION(GetCarLocation getCarLocation) {
        mGetCarLocation = getCarLocation;
    }

    public GetCarLocation getCarLocation() {
        return mGetCarLocation;
    }

    private VehicleMarker getTaxiMarker(LatLng passengerLatLng) {

        VehicleMarker taxiMarker = new VehicleMarker();

        // 1. Use passenger latlng if vehicle latlng is invalid and passengerLatLng is not null

        LatLng vehicleLatLng = Utility.isNullIsland(mGetCarLocation.getVehicleLatLng()) && passengerLatLng != null ? passengerLatLng : mGetCarLocation.getVehicleLatLng();
        taxiMarker.setVehicleLatLng(vehicleLatLng);

        // 2. Set heading from vehicle data
        taxiMarker.setVehicleHeading(mGetCarLocation.getVehicleHeading());

        // 3. Default icon index
        taxiMarker.setVehicleIconIndex(0);

        // 4. Call Sign
        taxiMarker.setVehicleCallSign(mGetCarLocation.getVehicleCallSign());

        return taxiMarker;
    }

    public MarkerObject getTaxiMarkerObject(LatLng passengerLatLng) {
      // A new marker and wrapper are made on each call.
      return new MarkerObject(getTaxiMarker(passengerLatLng));
    }

    public Long getETAMinutes() {
        return mGetCarLocation.getETAMinutes();
    }
}

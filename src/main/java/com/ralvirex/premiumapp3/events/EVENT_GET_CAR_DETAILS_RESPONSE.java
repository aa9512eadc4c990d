/*
 * Wraps a car details reply and turns it into driver and vehicle fields and a map marker for the
 * taxi. The simple getters read the payload content without checks, while the position and heading
 * getters fall back to null or -1 when the reply is not a success. getTaxiMarkerObject builds on
 * getTaxiMarker, which swaps in the passenger's position when Utility.isNullIsland flags the
 * vehicle's position.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetCarDetails;
import com.ralvirex.premiumapp3.feeddata.VehicleDetails;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_GET_CAR_DETAILS_RESPONSE {

    private final GetCarDetails mGetCarDetails;

    public EVENT_GET_CAR_DETAILS_RESPONSE(GetCarDetails getCarDetails) {
        mGetCarDetails = getCarDetails;
    }

    /**
     * This getter and the other content getters assume the payload and its content are non-null,
     * and throw otherwise.
     */
    public String getDriverName() { return mGetCarDetails.payload.content.getDriverName(); }

    public String getCarRegistration() { return mGetCarDetails.payload.content.getVehicleRegistrationNumber();  }

    public String getCarMake() { return mGetCarDetails.payload.content.getVehicleMake();  }

    public String getCarModel() { return mGetCarDetails.payload.content.getVehicleModel();  }

    /**
     * Null rather than a position when the reply failed.
     */
    public LatLng getVehicleLatLng() { return mGetCarDetails.isSuccess() ?  mGetCarDetails.getVehicleLatLng() : null ; }

    public String getDriverTelephoneNumber() { return mGetCarDetails.payload.content.getDriverTelephoneNumber();  }

    /**
     * -1 stands for no heading: a failed reply gives -1 even if a heading is present.
     */
    public float getVehicleHeading() { return  mGetCarDetails.isSuccess() ?  mGetCarDetails.getVehicleHeading() : -1;  }

    /**
     * Read from the reply without a success check, unlike the position and heading.
     */
    public Long getETAMinutes() { return  mGetCarDetails.getETAMinutes();  }

    public VehicleMarker getTaxiMarker(LatLng passengerLatLng) {

        VehicleMarker taxiMarker = new VehicleMarker();

        // 1. Use passenger latlng if vehicle latlng is invalid and passengerLatLng is not null

        LatLng vehicleLatLng = Utility.isNullIsland(mGetCarDetails.getVehicleLatLng()) && passengerLatLng != null ? passengerLatLng : mGetCarDetails.getVehicleLatLng();
        // For example, if the vehicle position is flagged and the passenger is at point P, the
        // marker goes at P; with a null passenger it keeps the flagged vehicle position.
        taxiMarker.setVehicleLatLng(vehicleLatLng);

        // 2. Set heading from vehicle data
        taxiMarker.setVehicleHeading(mGetCarDetails.getVehicleHeading());

        // 3. Default icon index
        taxiMarker.setVehicleIconIndex(0);

        // 4. Call Sign
        taxiMarker.setVehicleCallSign(mGetCarDetails.getVehicleCallSign());

        return taxiMarker;
    }

    public MarkerObject getTaxiMarkerObject(LatLng passengerLatLng) {
        MarkerObject taxiMarkerObject = new MarkerObject(getTaxiMarker(passengerLatLng));
        return taxiMarkerObject;
    }

    /**
     * The only getter here guarded against a null reply or payload.
     */
    public VehicleDetails getVehicleDetails() { return  mGetCarDetails != null && mGetCarDetails.payload != null ? mGetCarDetails.payload.content : null;}

}

/*
 * Signals a pickup address change by posting itself on the bus. It may carry a new Address, or
 * flight details together with the address taken from them, and it turns that address into a
 * LatLng.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.google.android.gms.maps.model.LatLng;

public class EVENT_PICKUP_ADDRESS_UPDATED {


    private Address pickupAddress;
    private FlightDetails flightDetails;

    /**
     * Leaves both fields null, so getLocation returns null for this form.
     */
    public EVENT_PICKUP_ADDRESS_UPDATED(){
        // the pickup address has changed.
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_PICKUP_ADDRESS_UPDATED(Address address){
        // the pickup address has changed.
        this.pickupAddress = address;
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_PICKUP_ADDRESS_UPDATED(FlightDetails flightDetails){
        // the pickup address has changed.
        this.pickupAddress = flightDetails.getAddress();
        this.flightDetails = flightDetails;
        ApplicationInstance.mBus.post(this);
    }

    public Address getAddress(){
        return pickupAddress;
    }

    public FlightDetails getFlightDetails(){
        return flightDetails;
    }

    public LatLng getLocation(){
        // Returns null unless both coordinates are set, because Address throws when asked for an
        // unset latitude or longitude.
        if(pickupAddress != null && pickupAddress.hasLongitude() && pickupAddress.hasLatitude()) {
            return new LatLng(pickupAddress.getLatitude(), pickupAddress.getLongitude());
        }
        return null;
    }
}

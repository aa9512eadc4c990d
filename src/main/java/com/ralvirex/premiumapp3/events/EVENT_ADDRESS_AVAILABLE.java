/*
 * Carries a picked pickup or destination address, with flags that tell subscribers whether it was
 * manually updated, came from search or came from reverse geocoding. Each constructor fills the
 * fields and then posts the event on the application bus, so creating one is enough to deliver it.
 * The flight variant also keeps the flight details and takes its address from them, and isFlight
 * tells the two kinds apart.
 */
package com.ralvirex.premiumapp3.events;

import android.location.Address;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.google.android.gms.maps.model.LatLng;

/**
 * Used to communicate that a new address is either an available pickup or destination address
 */
public class EVENT_ADDRESS_AVAILABLE {

    private final FlightDetails flightDetails;
    private boolean isPickup;
    private Address address;
    private boolean mManuallyUpdated;
    private boolean mIsSearch;
    private boolean mReverseGeocode;

    public EVENT_ADDRESS_AVAILABLE(Address address, boolean manuallyUpdated, boolean pickup, boolean isSearch, boolean reverseGeocode) {
        // Null marks an address-only event, and isFlight relies on it.
        this.flightDetails = null;
        this.address = address;
        this.mManuallyUpdated = manuallyUpdated;
        this.isPickup = pickup;
        this.mIsSearch = isSearch;
        this.mReverseGeocode = reverseGeocode;
        // Posted last so subscribers see every field already set.
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_ADDRESS_AVAILABLE(FlightDetails flightDetails, boolean manuallyUpdated, boolean pickup, boolean isSearch, boolean reverseGeocode) {
        this.flightDetails = flightDetails;
        // flightDetails must be non-null here, since it is dereferenced at once.
        this.address = flightDetails.getAddress();
        this.mManuallyUpdated = manuallyUpdated;
        this.isPickup = pickup;
        this.mIsSearch = isSearch;
        this.mReverseGeocode = reverseGeocode;
        ApplicationInstance.mBus.post(this);
    }

    public boolean isPickup() {
        return isPickup;
    }

    public Address getAddress() {
        return address;
    }

    public FlightDetails getFlightDetails() { return this.flightDetails; }

    public LatLng getAddressLatLng() {
        // Built fresh on each call from the address, which must be non-null.
        return new LatLng(address.getLatitude(), address.getLongitude());
    }

    public boolean isSearch() {
        return mIsSearch;
    }

    public boolean isReverseGeocode() {
        return mReverseGeocode;
    }

    public boolean getManuallyUpdated() { return mManuallyUpdated; }

    @Override
    public String toString() {
        // Shows only the first address line.
        return this.address.getAddressLine(0);
    }

    public boolean isFlight() {
        return flightDetails != null;
    }
}

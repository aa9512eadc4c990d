/*
 * Holds one vehicle's map position and display data, filled either by Gson from the JSON names on
 * its fields or through the setters, as VehicleDetails.getTaxiMarker does.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.debug.Debug;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class VehicleMarker {
    /**
     * Has no JSON name annotation, so Gson matches it by its field name; getTaxiMarker sets it to
     * 0.
     */
    int vehicleIconIndex;
    @SerializedName("Heading")
    float heading;
    @SerializedName("Callsign")
    String callsign;
    @SerializedName("Speed")
    String speed;
    @SerializedName("VendorId")
    String vendorId;
    @SerializedName("UpdateTime")
    String updateTime;
    @SerializedName("VehicleCategory")
    String vehicleCategory;
    @SerializedName("VehicleType")
    int vehicleType;
    @SerializedName("Longitude")
    double longitude;
    @SerializedName("Registration")
    String registration;
    @SerializedName("Latitude")
    double latitude;
    @SerializedName("PlateNumber")
    String plateNumber;

    public String getVehicleCallSign() {
        return callsign;
    }

    public void setVehicleCallSign(String callsign) {
        this.callsign = callsign;
    }

    public LatLng getVehicleLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Copies both coordinates out of latLng; a null argument throws NullPointerException.
     */
    public void setVehicleLatLng(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public float getVehicleHeading() {
        return heading;
    }

    public void setVehicleHeading(float heading) {
        this.heading = heading;
    }

    public int getVehicleIconIndex() {
        // Logs the value through Debug on every call.
        Debug.info("vehicle icon index = " + vehicleIconIndex);
        return this.vehicleIconIndex;
    }

    public void setVehicleIconIndex(int vehicleIconIndex) {
        this.vehicleIconIndex = vehicleIconIndex;
    }
}

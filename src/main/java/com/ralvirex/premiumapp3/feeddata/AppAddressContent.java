/*
 * Address record parsed from JSON keys such as FirstLine, Latitude and Postcode, with
 * package-private fields and no setters. Callers read it through getAddressLine, which returns the
 * first line alone, or getAddress, which builds an android.location.Address from the two display
 * lines and the coordinates. The other fields are not used by these methods.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class AppAddressContent {
    @SerializedName(value = "Area")
    String area;

    @SerializedName(value = "Locality")
    String locality;

    @SerializedName(value = "Source")
    String source;

    @SerializedName(value = "OriginalFirstLine")
    String originalFirstLine;

    @SerializedName(value = "DisplaySecondLine")
    String displaySecondLine;

    @SerializedName(value = "RecentType")
    String recentType;

    @SerializedName(value = "Feature")
    String feature;

    @SerializedName(value = "SubLocality")
    String subLocality;

    @SerializedName(value = "RequiresData")
    boolean requiresData;

    @SerializedName(value = "AdministrativeArea")
    String administrativeArea;

    @SerializedName(value = "Postcode")
    String postcode;

    @SerializedName(value = "BusinessName")
    String businessName;

    @SerializedName(value = "Longitude")
    double longitude;

    @SerializedName(value = "RecentId")
    String recentId;

    @SerializedName(value = "Thoroughfare")
    String thoroughfare;

    @SerializedName(value = "SecondLine")
    String secondLine;

    @SerializedName(value = "Country")
    String country;

    @SerializedName(value = "SearchId")
    int searchId;

    @SerializedName(value = "Latitude")
    double latitude;

    @SerializedName(value = "FirstLine")
    String firstLine;

    @SerializedName(value = "AddressId")
    int addressId;

    public String getAddressLine() {
        return firstLine;
    }

    /**
     * Builds a new Address for the device's default locale on each call. Index 0 holds firstLine
     * and index 1 holds secondLine, and either may be null. Coordinates missing from the JSON stay
     * at 0.0.
     */
    public Address getAddress() {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, firstLine);
        address.setAddressLine(1, secondLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }
}

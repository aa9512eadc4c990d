/*
 * Booking address parsed from JSON that can be compared, hashed and passed between Android
 * components as a Parcelable. equals and hashCode both use all eighteen fields, so two addresses
 * with the same coordinates but different postcodes are unequal. writeToParcel and the Parcel
 * constructor go through the fields in the same alphabetical order. A new field must therefore be
 * added to equals, hashCode and both parcel methods together.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ObjectsCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class BookingAddress implements android.os.Parcelable {


    @SerializedName(value = "AddressId")
    int addressId;

    @SerializedName(value = "AdministrativeArea")
    String administrativeArea;

    @SerializedName(value = "Area")
    String area;

    @SerializedName(value = "BusinessName")
    String businessName;

    @SerializedName(value = "Country")
    String country;

    @SerializedName(value = "Feature")
    String feature;

    @SerializedName(value = "FirstLine")
    public String firstLine;

    @SerializedName(value = "Latitude")
    double latitude;

    @SerializedName(value = "Locality")
    String locality;

    @SerializedName(value = "Longitude")
    double longitude;

    @SerializedName(value = "OriginalFirstLine")
    String originalFirstLine;

    @SerializedName(value = "Postcode")
    String postcode;

    @SerializedName(value = "RecentId")
    String recentId;

    @SerializedName(value = "RecentType")
    int recentType;

    @SerializedName(value = "SecondLine")
    String secondLine;

    @SerializedName(value = "Source")
    String source;

    @SerializedName(value = "SubLocality")
    String subLocality;

    @SerializedName(value = "Thoroughfare")
    String thoroughfare;

    /**
     * Builds a new LatLng on each call; unset coordinates give 0.0, 0.0. LatLng clamps latitude to
     * -90..90 and wraps longitude into -180..180, so out-of-range stored values come back changed.
     */
    public LatLng getLatLong() {
        return new LatLng(latitude, longitude);
    }

    /**
     * Returns the same value as the public firstLine field.
     */
    public String getAddressFirstLine() {
        return this.firstLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares classes exactly instead of using instanceof, so a subclass instance never
        // equals a plain BookingAddress.
        if (o == null || getClass() != o.getClass()) return false;
        BookingAddress that = (BookingAddress) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the boxed Double hashing in hashCode, so equals and hashCode agree. ObjectsCompat.equals
        // counts two null strings as equal.
        return addressId == that.addressId &&
                Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                recentType == that.recentType &&
                ObjectsCompat.equals(administrativeArea, that.administrativeArea) &&
                ObjectsCompat.equals(area, that.area) &&
                ObjectsCompat.equals(businessName, that.businessName) &&
                ObjectsCompat.equals(country, that.country) &&
                ObjectsCompat.equals(feature, that.feature) &&
                ObjectsCompat.equals(firstLine, that.firstLine) &&
                ObjectsCompat.equals(locality, that.locality) &&
                ObjectsCompat.equals(originalFirstLine, that.originalFirstLine) &&
                ObjectsCompat.equals(postcode, that.postcode) &&
                ObjectsCompat.equals(recentId, that.recentId) &&
                ObjectsCompat.equals(secondLine, that.secondLine) &&
                ObjectsCompat.equals(source, that.source) &&
                ObjectsCompat.equals(subLocality, that.subLocality) &&
                ObjectsCompat.equals(thoroughfare, that.thoroughfare);
    }

    @Override
    public int hashCode() {
        // Uses the same eighteen fields as equals, so equal addresses always give equal hashes.
        // Changing any one field, such as postcode, normally changes the hash.
        return ObjectsCompat.hash(addressId, administrativeArea, area, businessName, country, feature, firstLine, latitude, locality, longitude, originalFirstLine, postcode, recentId, recentType, secondLine, source, subLocality, thoroughfare);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor's read order exactly, with doubles for the
        // coordinates and ints for addressId and recentType. Null strings are written as null and
        // read back as null.
        dest.writeInt(this.addressId);
        dest.writeString(this.administrativeArea);
        dest.writeString(this.area);
        dest.writeString(this.businessName);
        dest.writeString(this.country);
        dest.writeString(this.feature);
        dest.writeString(this.firstLine);
        dest.writeDouble(this.latitude);
        dest.writeString(this.locality);
        dest.writeDouble(this.longitude);
        dest.writeString(this.originalFirstLine);
        dest.writeString(this.postcode);
        dest.writeString(this.recentId);
        dest.writeInt(this.recentType);
        dest.writeString(this.secondLine);
        dest.writeString(this.source);
        dest.writeString(this.subLocality);
        dest.writeString(this.thoroughfare);
    }

    /**
     * Reads in the order written. If one read is missing or swapped, every later value shifts; for
     * example, locality's bytes would be read as longitude.
     */
    protected BookingAddress(Parcel in) {
        this.addressId = in.readInt();
        this.administrativeArea = in.readString();
        this.area = in.readString();
        this.businessName = in.readString();
        this.country = in.readString();
        this.feature = in.readString();
        this.firstLine = in.readString();
        this.latitude = in.readDouble();
        this.locality = in.readString();
        this.longitude = in.readDouble();
        this.originalFirstLine = in.readString();
        this.postcode = in.readString();
        this.recentId = in.readString();
        this.recentType = in.readInt();
        this.secondLine = in.readString();
        this.source = in.readString();
        this.subLocality = in.readString();
        this.thoroughfare = in.readString();
    }

    /**
     * Parcelable requires this creator to rebuild instances. newArray supplies typed arrays when
     * addresses are parcelled as arrays.
     */
    public static final Parcelable.Creator<BookingAddress> CREATOR = new Parcelable.Creator<BookingAddress>() {
        @Override
        public BookingAddress createFromParcel(Parcel source) {
            return new BookingAddress(source);
        }

        @Override
        public BookingAddress[] newArray(int size) {
            return new BookingAddress[size];
        }
    };
}

/*
 * Holds one airport record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets it pass between Android components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. CREATOR sends both
 * createFromParcel overloads to that constructor, so the write list and the read list must always
 * be changed together.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FlightAirport implements Parcelable {
    @SerializedName("CityCode")
    public String cityCode;
    @SerializedName("CityName")
    public String cityName;
    @SerializedName("Code")
    public String code;
    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("CountryName")
    public String countryName;
    @SerializedName("Latitude")
    public double latitude;
    @SerializedName("Longitude")
    public double longitude;
    @SerializedName("Name")
    public String name;
    @SerializedName("RegionName")
    public String regionName;
    @SerializedName("UtcOffsetHours")
    public float utcOffsetHours;

    /**
     * Leaves every field at its default: null strings, and zero for the coordinates and the UTC
     * offset.
     */
    public FlightAirport() {

    }

    /**
     * The read sequence is five strings, two doubles, two strings, then a float, matching
     * writeToParcel. A change in type or order here shifts every later read and corrupts the rest
     * of the object.
     */
    public FlightAirport(Parcel in) {
        cityCode = in.readString();
        cityName = in.readString();
        code = in.readString();
        countryCode = in.readString();
        countryName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        name = in.readString();
        regionName = in.readString();
        utcOffsetHours = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(code);
        dest.writeString(countryCode);
        dest.writeString(countryName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(name);
        dest.writeString(regionName);
        dest.writeFloat(utcOffsetHours);
    }

    /**
     * The ClassLoader overload ignores the loader, because this class holds only strings and
     * primitives.
     */
    public static Parcelable.Creator<FlightAirport> CREATOR = new Parcelable.ClassLoaderCreator<FlightAirport>() {
        @Override
        public FlightAirport createFromParcel(Parcel source, ClassLoader loader) {
            return createFromParcel(source);
        }

        @Override
        public FlightAirport createFromParcel(Parcel source) {
            return new FlightAirport(source);
        }

        @Override
        public FlightAirport[] newArray(int size) {
            return new FlightAirport[size];
        }
    };
}

package com.ralvirex.premiumapp3.utils;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * The address lines and position that every address sent to the server carries. Subclasses add
 * their own fields and write them to a Parcel after these.
 */
public abstract class BaseAddress {

    @SerializedName("OriginalFirstLine")
    String originalFirstLine;

    @SerializedName("FirstLine")
    String firstLine;

    @SerializedName("SecondLine")
    String secondLine;

    /**
     * Latitude and longitude are kept as strings; a null field still survives the Parcel round
     * trip.
     */
    @SerializedName("Latitude")
    String latitude;

    @SerializedName("Longitude")
    String longitude;

    protected BaseAddress() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected BaseAddress(Parcel in) {
        originalFirstLine = in.readString();
        firstLine = in.readString();
        secondLine = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    /**
     * A subclass calls this first and then writes its own fields, and its Parcel constructor must
     * read them back in that same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalFirstLine);
        dest.writeString(firstLine);
        dest.writeString(secondLine);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}

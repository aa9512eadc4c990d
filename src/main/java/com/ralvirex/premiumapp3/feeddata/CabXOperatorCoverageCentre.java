/*
 * Holds one latitude/longitude pair. The pair is filled from JSON through the Latitude and
 * Longitude names, and it travels between Android components as a Parcelable that CREATOR
 * rebuilds.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CabXOperatorCoverageCentre implements Parcelable {
    //Latitude
    @SerializedName("Latitude") public double latitude;

    //Longitude
    @SerializedName("Longitude") public double longitude;

    /**
     * Reads the two doubles in the order writeToParcel writes them, latitude then longitude;
     * swapping either side would quietly exchange the coordinates.
     */
    protected CabXOperatorCoverageCentre(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<CabXOperatorCoverageCentre> CREATOR = new Creator<CabXOperatorCoverageCentre>() {
        @Override
        public CabXOperatorCoverageCentre createFromParcel(Parcel in) {
            return new CabXOperatorCoverageCentre(in);
        }

        @Override
        public CabXOperatorCoverageCentre[] newArray(int size) {
            return new CabXOperatorCoverageCentre[size];
        }
    };
}

/*
 * Carries a consumer location and a set of client device details as a Parcelable, writing and
 * reading each field on its own in a fixed order. Both nested holders are created by field
 * initializers, so the parcel constructor fills objects that already exist. The only constructor
 * takes a Parcel, so instances are built through CREATOR.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

public class JudoShield implements Parcelable {

    public Location consumerLocation = new Location();
    public Data clientDetails = new Data();

    /**
     * Reads two doubles and then six strings, in the same order that writeToParcel uses. Changing
     * one side alone shifts every field after the change.
     */
    protected JudoShield(Parcel in) {
        consumerLocation.latitude = in.readDouble();
        consumerLocation.longitude = in.readDouble();
        clientDetails.countryCode = in.readString();
        clientDetails.deviceModel = in.readString();
        clientDetails.OS = in.readString();
        clientDetails.culture_locale = in.readString();
        clientDetails.vDeviceID = in.readString();
        clientDetails.kDeviceID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(consumerLocation.latitude);
        dest.writeDouble(consumerLocation.longitude);
        dest.writeString(clientDetails.countryCode);
        dest.writeString(clientDetails.deviceModel);
        dest.writeString(clientDetails.OS);
        dest.writeString(clientDetails.culture_locale);
        dest.writeString(clientDetails.vDeviceID);
        dest.writeString(clientDetails.kDeviceID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JudoShield> CREATOR = new Creator<JudoShield>() {
        @Override
        public JudoShield createFromParcel(Parcel in) {
            return new JudoShield(in);
        }

        @Override
        public JudoShield[] newArray(int size) {
            return new JudoShield[size];
        }
    };

    /**
     * This is an inner, non-static class, so it can only be created together with an enclosing
     * JudoShield, as the field initializers above do.
     */
    public class Data {
        public String countryCode;
        public String deviceModel;
        public String OS;
        public String culture_locale;
        public String vDeviceID;
        public String kDeviceID;
    }

    public class Location {
        public double latitude;
        public double longitude;
    }
}

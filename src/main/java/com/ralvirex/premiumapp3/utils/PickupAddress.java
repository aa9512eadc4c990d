package com.ralvirex.premiumapp3.utils;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PickupAddress extends BaseAddress implements Parcelable {

    /**
     * Used by Android to rebuild instances from a parcel and to allocate typed arrays.
     */
    public static final Creator<PickupAddress> CREATOR = new Creator<PickupAddress>() {
        @Override
        public PickupAddress createFromParcel(Parcel in) {
            return new PickupAddress(in);
        }

        @Override
        public PickupAddress[] newArray(int size) {
            return new PickupAddress[size];
        }
    };

    // An identifier for the place.
    @SerializedName("PlaceId")
    String placeId;

    // The source of this data.
    @SerializedName("Source")
    String source;

    /**
     * Fills placeholder text for every line and coordinate; placeId is left null.
     */
    public PickupAddress() {
        originalFirstLine = "originalFirstLine Debug";
        firstLine = "firstLine Debug";
        secondLine = "secondLine Debug";
        latitude = "latitude Debug";
        longitude = "longitude Debug";
        source = "GOOGLE_GEOCODE_SOURCE";
    }

    /**
     * Create pickup address using address retrieved from geocoder
     *
     * @param address {@link android.location.Address} from geocoder
     */
    public PickupAddress(Address address) {
        // originalFirstLine keeps the geocoder text even when firstLine is later overridden.
        originalFirstLine = getFirstLine(address);
        firstLine = originalFirstLine;
        secondLine = getSecondLine(address);
        // Coordinates are stored as decimal strings, for example 51.5 becomes "51.5".
        latitude = String.valueOf(address.getLatitude());
        longitude = String.valueOf(address.getLongitude());
        source = "GOOGLE_GEOCODE_SOURCE";
    }

    public PickupAddress(Address address, String overridingFirstLine) {
        originalFirstLine = getFirstLine(address);
        firstLine = overridingFirstLine;
        secondLine = getSecondLine(address);
        latitude = String.valueOf(address.getLatitude());
        longitude = String.valueOf(address.getLongitude());
        source = "GOOGLE_GEOCODE_SOURCE";
    }

    /**
     * The base fields are read first, then source, then placeId, mirroring writeToParcel; changing
     * either order corrupts the restored object.
     */
    protected PickupAddress(Parcel in) {
        super(in);
        source = in.readString();
        placeId = in.readString();
    }

    /**
     * @param address address to read from
     * @return First line string of address
     */
    public String getFirstLine(Address address) {
        // Address.getAddressLine returns null when the address has no line at that index, so
        // either line can be null.
        return address.getAddressLine(0);
    }

    /**
     * @param address address to read from
     * @return Second line string of address
     */
    public String getSecondLine(Address address) {
        return address.getAddressLine(1);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(source);
        dest.writeString(placeId);
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }
}

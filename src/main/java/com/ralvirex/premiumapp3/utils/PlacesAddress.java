package com.ralvirex.premiumapp3.utils;

import android.location.Address;
import android.os.Parcel;

import com.ralvirex.premiumapp3.feeddata.AutocompleteLookupResult;

import java.util.Locale;

/**
 * An address suggested by the place autocomplete. It has lines but no position until
 * GooglePlaceLookup fills in the latitude and longitude for its place id.
 */
public class PlacesAddress extends Address {

    public static final Creator<PlacesAddress> CREATOR = new Creator<PlacesAddress>() {
        @Override
        public PlacesAddress createFromParcel(Parcel in) {
            // The Address part comes first, as writeToParcel writes it.
            Address address = Address.CREATOR.createFromParcel(in);
            // Only the locale, address lines and position are copied from the parsed Address; any
            // other Address fields in the Parcel are dropped.
            PlacesAddress result = new PlacesAddress(address.getLocale(), in.readString());
            // getMaxAddressLineIndex is -1 when there are no lines, so the loop then copies
            // nothing.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                result.setAddressLine(i, address.getAddressLine(i));
            }
            if (address.hasLatitude())
                result.setLatitude(address.getLatitude());
            if (address.hasLongitude())
                result.setLongitude(address.getLongitude());
            return result;
        }

        @Override
        public PlacesAddress[] newArray(int size) {
            return new PlacesAddress[size];
        }
    };

    private final String mPlacesId;

    private PlacesAddress(Locale locale, String placesId) {
        super(locale);
        mPlacesId = placesId;
    }

    /**
     * Line 0 is the suggestion's main text, line 1 its secondary text.
     */
    public PlacesAddress(AutocompleteLookupResult result) {
        this(Locale.getDefault(), result.mPlacesId);
        // Without a structured format the address has no lines, only the place id.
        if (result.mStructuredFormat != null) {
            setAddressLine(0, result.mStructuredFormat.mMainText);
            setAddressLine(1, result.mStructuredFormat.mSecondaryText);
        }
    }

    public String getPlacesId() {
        return mPlacesId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(mPlacesId);
    }
}

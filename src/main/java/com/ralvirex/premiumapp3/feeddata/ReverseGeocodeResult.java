/*
 * Mirrors one entry of a Google geocoding response as parsed by Gson. The entry holds a formatted
 * address string, address components, a place id, type tags, and geometry with a location point
 * and a viewport. The private nested classes give Gson the nested JSON shapes. getAddress and
 * getLocation read the formatted address and the geometry's location point to build an Android
 * Address or Location.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;
import android.location.Location;

import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class ReverseGeocodeResult
{
    @SerializedName("formatted_address")
    private String mAddress;
    
    @SerializedName("address_components")
    private List<ReverseGeocodeAddressComponent> mAddressComponents;
    
    @SerializedName("place_id")
    private String mPlaceId;
    
    @SerializedName("types")
    private List<String> mTypes;
    
    @SerializedName("geometry")
    private ReverseGeocodeGeometry mGeometry;

    /**
     * A latitude and longitude pair, used for the location point and for both viewport corners.
     */
    private class ReverseGeocodeLatLng
    {
        @SerializedName("lat")
        private double mLatitude;
        
        @SerializedName("lng")
        private double mLongitude;
    }
    
    /**
     * One address component, with its long and short names and its list of type tags.
     */
    private class ReverseGeocodeAddressComponent
    {
        @SerializedName("long_name")
        private String mLongName;
        
        @SerializedName("short_name")
        private String mShortName;
        
        @SerializedName("types")
        private List<String> mTypes;
    }
    
    private class ReverseGeocodeViewport
    {
        @SerializedName("northeast")
        private ReverseGeocodeLatLng mNortheast;
        
        @SerializedName("southwest")
        private ReverseGeocodeLatLng mSouthwest;

    }

    private class ReverseGeocodeGeometry
    {
        @SerializedName("location")
        private ReverseGeocodeLatLng mLocation;

        @SerializedName("location_type")
        private String mLocationType;

        @SerializedName("viewport")
        private ReverseGeocodeViewport mViewport;
    }
    
    // Address stuff
    
    public Address getAddress()
    {
        Address address = new Address(Locale.getDefault());
        
        address.setAddressLine(0, this.mAddress);
        
        Utility.formatSingleLineAddress(address);
        
        address.setLatitude(this.mGeometry.mLocation.mLatitude);
        address.setLongitude(this.mGeometry.mLocation.mLongitude);
        
        return address;
    }
    
    public Location getLocation()
    {
        // The Location constructor's argument is its provider name, so the formatted address is
        // stored there.
        Location location = new Location(this.mAddress);
        
        location.setLatitude(this.mGeometry.mLocation.mLatitude);
        location.setLongitude(this.mGeometry.mLocation.mLongitude);
        
        return location;
    }
    
    /**
     * Type tag strings that can appear in an address component's type list, such as street_number
     * and postal_code.
     */
    private class GoogleComponentConstants
    {
        private static final String PREMISES = "premise";
        private static final String SUB_THOROUGHFARE = "street_number";
        private static final String THOROUGHFARE = "route"; 
        private static final String SUBLOCALITY = "sublocality"; 
        private static final String LOCALITY = "locality";
        private static final String ADMIN_AREA = "administrative_area_level_1"; 
        private static final String SUB_ADMIN_AREA = "administrative_area_level_2"; 
        private static final String COUNTRY = "country";
        private static final String POSTAL_CODE = "postal_code";
    }
}

/*
 * Holds one address record parsed by Gson from the feed, with each field filled from the JSON key
 * named in its annotation. Coordinates are boxed Doubles, so a missing key stays null, and
 * hasLatitude and hasLongitude report that case. getPOIAsAddress turns the record into an Android
 * Address carrying both text lines and the coordinates. POINearestAddressesResult calls it for
 * each entry in its list.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class POIAddress
{ 
   @SerializedName("FirstLine")
   String firstLine;
   
   @SerializedName("SecondLine")
   String secondLine;
   
   @SerializedName("BusinessName")
   String businessName;
   
   @SerializedName("Source")
   String source;
   
   @SerializedName("Feature")
   String feature;
   
   @SerializedName("Area")
   String area;
   
   @SerializedName("Thoroughfare")
   String thoroughfare;
   
   @SerializedName("Longitude")
   Double longitude;
   
   @SerializedName("Latitude")
   Double latitude;
   
   @SerializedName("DisplaySecondLine")
   String displaySecondLine;
   
   @SerializedName("AdministrativeArea")
   String administrativeArea;
   
   @SerializedName("SubLocality")
   String subLocality;
   
   @SerializedName("Locality")
   String locality;
   
   @SerializedName("Postcode")
   String postcode;
   
   @SerializedName("Country")
   String country;
   
   @SerializedName("OriginalFirstLine")
   String originalFirstLine;
   
   /**
    * These primitive fields stay 0 or false when the JSON lacks their key, unlike the boxed
    * coordinates.
    */
   @SerializedName("SearchId")
   int searchId;
   
   @SerializedName("RecentType")
   int recentType;
   
   @SerializedName("AddressId")
   int addressId;
   
   @SerializedName("RequiresData")
   boolean requiresData;
   
   @SerializedName("RecentId")
   int recentId;

    public double getLatitude()
    {
        // Unboxing the Double throws NullPointerException when latitude was absent, so check
        // hasLatitude first; getLongitude has the same rule.
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

    public String getFirstLine()
    {
        return this.firstLine;
    }

    public String getSecondLine()
    {
        return this.secondLine;
    }
    
    public String getDisplaySecondLine()
    {
        return this.displaySecondLine;
    }

    
    public boolean hasLongitude()
    {
        return (this.longitude != null);
    }
    
    public boolean hasLatitude()
    {
        return (this.latitude != null);
    }
    
    public Address getPOIAsAddress()
    {
        Address address = new Address(Locale.getDefault());
        
        address.setAddressLine(0, this.firstLine);
        address.setAddressLine(1, this.secondLine);
        
        address.setLongitude(this.longitude);
        address.setLatitude(this.latitude);
        
        return address;
    }
}

/*
 * Wraps a list of POIAddress records under the Content key and converts them, in order, into
 * Android Address objects through getPOIAsAddress.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class POINearestAddressesResult extends BaseResult
{
    @SerializedName("Content")
    public List<POIAddress> content;
    
    public List<Address> getAddresses()
    {
        List<Address> addressList = new ArrayList<Address>();
        
        // An empty content list yields an empty result; a null one throws.
        for(POIAddress location : this.content)
        {
            addressList.add(location.getPOIAsAddress());
        }
        
        return addressList;
    }
}

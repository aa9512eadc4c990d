/*
 * Gson result for an address search, holding POIAddress entries under Content. A search query
 * string is kept beside the results through its own setter and getter.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.ralvirex.premiumapp3.feed.BaseClass;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetAddressByQueryResult extends BaseResult {
    @SerializedName("Content")
    public List<POIAddress> content;

    private String mSearchQuery;

    /**
     * Converts each POIAddress with getPOIAsAddress and keeps the list order. content must be
     * non-null, and an empty content gives an empty list.
     */
    public List<Address> getPOIAddressesAsAddresses(){
        List<Address> pois = new ArrayList<Address>();
        for (POIAddress poiAddress : content) {
            pois.add(poiAddress.getPOIAsAddress());
        }

        return pois;
    }

    public String getSearchQuery(){
        return mSearchQuery;
    }

    public void setSearchQuery(String query){
        mSearchQuery = query;
    }

    public static class MetaData extends BaseClass.MetaData {
    }
}

/*
 * Holds the list of address records that Gson maps from the "Content" key and turns it into
 * Android Address objects. If the content is absent, the result is an empty list.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.location.Address;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNearestPopularAddressesResult extends BaseResult{
    @SerializedName("Content")
    public List<AppAddressContent> content;

    public List<Address> getAddresses (){
        List<Address> result = new ArrayList<>();
        if (content != null) {
            for(AppAddressContent item: content){
                result.add(item.getAddress());
            }
        }
        return result;
    }
}

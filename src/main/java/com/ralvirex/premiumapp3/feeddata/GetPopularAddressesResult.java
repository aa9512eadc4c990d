/*
 * Holds the list of address records that Gson maps from the "Content" key.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPopularAddressesResult extends BaseResult {
    @SerializedName("Content")
    public List<AppAddressContent> content;
}

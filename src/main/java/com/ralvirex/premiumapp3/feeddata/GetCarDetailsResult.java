/*
 * Gson result whose Content object is a single VehicleDetails.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class GetCarDetailsResult extends BaseResult{

    @SerializedName("Content")
    public VehicleDetails content;

}

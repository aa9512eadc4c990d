/*
 * Response whose Content array is parsed into FlightAirline entries.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirlinesResult extends BaseResult {

    @SerializedName(value = "Content")
    public List<FlightAirline> airlines;
}

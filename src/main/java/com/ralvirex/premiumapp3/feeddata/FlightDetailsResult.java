/*
 * Gson result whose Content array holds the matching flights as FlightDetails objects.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightDetailsResult extends BaseResult {
    @SerializedName("Content")
    public List<FlightDetails> flightDetails;
}

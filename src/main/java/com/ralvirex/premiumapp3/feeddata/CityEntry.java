package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

/**
 * One city of the coverage list, from the "cities" app preference.
 */
public class CityEntry {
    /**
     * Either field is null when the preference's entry leaves it out.
     */
    @SerializedName("City")
    private String city;

    @SerializedName("County")
    private String county;

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}

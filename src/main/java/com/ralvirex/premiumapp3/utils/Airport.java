/*
 * Immutable value pairing an airport string with its code, both stored exactly as passed.
 */
package com.ralvirex.premiumapp3.utils;

public class Airport {

    private String mAirport;
    private String mCode;

    public Airport(String aAirport, String aCode) {
        mAirport = aAirport;
        mCode = aCode;
    }

    public String getCode() {
        return mCode;
    }

    public String getAirport() {
        return mAirport;
    }

}

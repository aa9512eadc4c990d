/*
 * Carries a string-to-string map of pickup airports to bus subscribers; it does not post itself,
 * so the sender must.
 */
package com.ralvirex.premiumapp3.events;

import java.util.Map;

public class EVENT_AIRPORTS_UPDATED {

    private Map<String,String> mPickupAirports = null;

    public EVENT_AIRPORTS_UPDATED(Map<String, String> pickupAirports){
       this.mPickupAirports = pickupAirports;
    }

    public Map<String,String> getPickupAirports(){
        return mPickupAirports;
    }
}

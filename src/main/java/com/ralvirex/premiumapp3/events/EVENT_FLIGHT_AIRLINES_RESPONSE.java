/*
 * Wraps an airline list reply.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetAirlines;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;

import java.util.List;

public class EVENT_FLIGHT_AIRLINES_RESPONSE {

    private GetAirlines content;

    public EVENT_FLIGHT_AIRLINES_RESPONSE(GetAirlines content) {
        this.content = content;
    }

    public List<FlightAirline> getAirlines() {

        // Null when the reply or its payload is missing; the list itself may still be null.
        return content != null && content.payload != null ?  content.payload.airlines : null;
    }

}

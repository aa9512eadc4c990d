/*
 * Wraps a reply listing flights for an airport and airline.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetFlightsByAirportAndAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;

import java.util.List;

public class EVENT_FLIGHT_DETAILS_RESPONSE {

    private GetFlightsByAirportAndAirline result;

    public EVENT_FLIGHT_DETAILS_RESPONSE(GetFlightsByAirportAndAirline result) {
        this.result = result;
    }

    public List<FlightDetails> getFlightDetails() {

        // Null when the reply, payload or list is missing, so callers check for null rather than
        // an empty list.
        return result != null && result.payload != null  && result.payload.flightDetails != null ?  result.payload.flightDetails : null;
    }

}

/*
 * Requests flight details for one airline at one airport, using the airline code, airport code,
 * date-time and direction keys in the request Bundle. It posts the flight-details event when the
 * reply carries them.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.FlightDetailsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/** Checks for the flights of an airline at an airport.
 *
 */
public class GetFlightsByAirportAndAirline extends BaseClass {

	public static class MetaData extends BaseClass.MetaData {
		
		public final static  String URL = Utility.getUri("GetFlightsByAirportAndAirline");

		public final static String AIRLINE_CODE = "airlineCode";
		public final static String AIRPORT_CODE = "airportCode";
		public final static String DATE_TIME = "dateTime";
		public final static String DIRECTION = "direction";
	}

	@SerializedName("GetFlightsByAirportAndAirlineResult")
	public FlightDetailsResult payload;

	/**
	 * This class has no getDefaults of its own, so the call resolves to the inherited
	 * BaseClass.getDefaults, and no putToken call is made here, unlike the booking and car
	 * requests.
	 */
	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {
		return new Tasks.Download<GetFlightsByAirportAndAirline>(
				GetFlightsByAirportAndAirline.class,
				data,
				type,
				GetFlightsByAirportAndAirline.MetaData.URL,
				getDefaults( data )
				).executeOnExecutor(executorService);
	}

	@Override
	public Object getEventTypeSuccess(Bundle data) {
		return new EVENT_FLIGHT_DETAILS_RESPONSE(this);
	}

	@Override
	public boolean isSuccess() {
		
		// Only the presence of flightDetails is checked, so any non-null value passes.
		return payload != null && payload.flightDetails != null;
	}
}

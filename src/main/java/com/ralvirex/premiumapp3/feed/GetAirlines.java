package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AirlinesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/** Takes an airport code, a date and a direction (Arriving, departing) and checks all the airline for flights for that airport.
 *
 */
public class GetAirlines extends BaseClass {

	/**
	 * Gson fills this from the "GetAirlinesResult" member of the reply; renaming the key leaves
	 * payload null and every reply then counts as a failure.
	 */
	@SerializedName("GetAirlinesResult")
	public AirlinesResult payload;

	/** Just perform a download on the standard URL */
	public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface type) {
		return new Tasks.Download<GetAirlines>(
				GetAirlines.class,
				data,
				type,
				GetAirlines.MetaData.URL,
				getDefaults(data)
				).executeOnExecutor(executorService);
	}

	public static class MetaData extends BaseClass.MetaData {

		public final static  String URL = Utility.getUri("GetAirlines");

		/**
		 * The airport code is sent under the key "searchText", not "airportCode".
		 */
		public final static String AIRPORT_CODE	= "searchText";
		public final static String DATE_TIME = "dateTime";
		public final static String DIRECTION = "direction";
	}
	


	@Override
	public Object getEventTypeSuccess( Bundle data ) {
		return new EVENT_FLIGHT_AIRLINES_RESPONSE(this);
	}
	
	@Override
	public boolean isSuccess() {

		// A reply counts as success only when both the result object and its airline list are
		// present; an empty list still counts as success.
		boolean ret = payload != null;

		if(ret) {
			ret = payload.airlines != null;
		}

		return ret;
	}
}

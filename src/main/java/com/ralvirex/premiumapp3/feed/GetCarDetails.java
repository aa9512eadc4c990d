/*
 * Fetches a car's details for a booking with the token attached and exposes them through getters.
 * On success the vehicle position is first checked against the passenger's location through
 * LocationClient and then wrapped in the response event. Error and timeout give events that carry
 * no reply. Unlike GetCarLocation, the getters here read payload.content directly without checking
 * isSuccess.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_TIMEOUT;
import com.ralvirex.premiumapp3.feeddata.GetCarDetailsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/** Gives the ETA, heading, call sign and location of the car for a booking.
 *
 */
public class GetCarDetails extends BaseClass {

	public static class MetaData extends BaseClass.MetaData {
		
		public final static  String URL = Utility.getUri("GetCarDetails");

		public final static String BOOKING_ID = "bookingId";	
	}
	
	@SerializedName("GetCarDetailsResult")
	public GetCarDetailsResult payload;

	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {
		return new Tasks.Download<GetCarDetails>(
				GetCarDetails.class,
				data,
				type,
				GetCarDetails.MetaData.URL,
				getDefaults( data )
				).executeOnExecutor(executorService);
	}

	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		BaseClass.putToken( data );

		return data;
	}

	/**
	 * The location check runs before the event is built, so it sees the position from this reply.
	 */
	@Override
	public Object getEventTypeSuccess(Bundle data) {
		LocationClient.getInstance().checkWithPassengerLocation(getVehicleLatLng());
		return new EVENT_GET_CAR_DETAILS_RESPONSE(this);
	}
	
	@Override
	public Object getEventTypeError(Bundle data) {
		return new EVENT_GET_CAR_DETAILS_ERROR();
	}

	@Override
	public Object getEventTypeTimeout(Bundle data) {
		return new EVENT_GET_CAR_DETAILS_TIMEOUT();
	}

	@Override
	public boolean isSuccess() {
		return payload != null && payload.content != null;
	}
	
	public LatLng getVehicleLatLng() {
		return payload.content.getVehicleLatLng();
	}
	
	public float getVehicleHeading() {
		return payload.content.getVehicleHeading();
	}
	
	public Long getETASeconds() {
		return this.payload.content.etaSeconds;
	}
	
	/**
	 * Integer division drops the remainder: 150 seconds gives 2 minutes, and 59 seconds gives 0.
	 */
	public Long getETAMinutes() {
		
		return (getETASeconds() / 60);
	}
	
	public String getVehicleCallSign() {
		return payload.content.getVehicleCallSign();
	}

}

/*
 * Polls a car's position for a booking with the token attached; the MetaData keys also name the
 * passenger's latitude, longitude and GPS accuracy fields. On success the vehicle position is
 * checked against the passenger's location through LocationClient before the location event is
 * built. A timeout gives a separate timeout event. The position and heading getters check
 * isSuccess first and fall back to null and -1, while the call sign and ETA getters read the
 * content directly.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION_TIMEOUT;
import com.ralvirex.premiumapp3.feeddata.GetCarLocationResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/** Gives the location, heading, call sign and ETA of the car for a booking.
 *
 */
public class GetCarLocation extends BaseClass {

	public static class MetaData extends BaseClass.MetaData {
		
		public final static  String URL = Utility.getUri("GetCarLocation");

		public final static String BOOKING_ID = "bookingId";
		public final static String LATITUDE = "latitude";
		public final static String LONGITUDE = "longitude";
		public final static String GPS_ACCURACY = "gpsAccuracy";
	}
	
	@SerializedName("GetCarLocationResult")
	public GetCarLocationResult payload;

	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {
		return new Tasks.Download<GetCarLocation>(
				GetCarLocation.class,
				data,
				type,
				GetCarLocation.MetaData.URL,
				getDefaults( data )
				).executeOnExecutor(executorService);
	}

	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		BaseClass.putToken( data );

		return data;
	}

	@Override
	public Object getEventTypeSuccess(Bundle data) {

		LocationClient.getInstance().checkWithPassengerLocation(getVehicleLatLng());

		return new EVENT_GET_CAR_LOCATION(this);
	}

	@Override
	public Object getEventTypeTimeout(Bundle data) {

		return new EVENT_GET_CAR_LOCATION_TIMEOUT();
	}

	@Override
	public boolean isSuccess() {
		return payload != null && payload.content != null;
	}
	
	/**
	 * Built from separate latitude and longitude getters on the content; when payload or content
	 * is missing, the result is null instead of a position.
	 */
	public LatLng getVehicleLatLng()  {

		LatLng latLng = null;

		if (isSuccess() ) {
			latLng = new LatLng( payload.content.getVehicleLatitude(), payload.content.getVehicleLongitude());
		}
		
		return latLng;
	}
	
	/**
	 * -1 is returned when payload or content is missing, which sets it apart from a real heading
	 * read from the reply.
	 */
	public float getVehicleHeading()  {

		float heading = -1;

		if (isSuccess() ) {
			heading = payload.content.getHeading();
		}
		
		return heading;
	}
	
	public String getVehicleCallSign() {
		return payload.content.getVehicleCallSign();
	}
	
	public Long getETASeconds() {
		return this.payload.content.getEtaSeconds();
	}
	
	/**
	 * Gives whole minutes by integer division: an ETA of 125 seconds gives 2.
	 */
	public Long getETAMinutes() {
		
		return (getETASeconds() / 60);
	}

}

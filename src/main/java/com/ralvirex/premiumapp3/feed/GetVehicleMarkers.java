/*
 * Fetches vehicle markers near a point for a vehicle specification, with request keys such as
 * radius, count and ETA named in MetaData. On success the marker list is tagged with the
 * specification and position that were requested, then sent in the response event. Error and
 * timeout both yield the same error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetVehicleMarkersResult;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class GetVehicleMarkers extends BaseClass
{
	@SerializedName( "GetVehicleMarkersResult" )
	public GetVehicleMarkersResult payload;

	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	URL	                    = Utility.getUri( "GetVehicleMarkers" );
		public static final String  RADIUS				    = "radius";
		public static final String  NUMBER				    = "number";
		public static final String	VEHICLE_SPECIFICATION	= "vehicleSpecification";
		public static final String	LATITUDE	            = "latitude";
		public static final String	LONGITUDE	            = "longitude";
		public static final String	INCLUDE_ETA			    = "includeEta";

	}

	private final static String NEAREST_VEHICLES_CALL               = "Nearest Vehicles Call";

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		return new Tasks.Download<GetVehicleMarkers>( GetVehicleMarkers.class, parameters, complete, MetaData.URL, getDefaults( parameters ), NEAREST_VEHICLES_CALL, false ).executeOnExecutor( executorService );
	}

	public static Bundle getDefaults( Bundle parameters )
	{
		// Mutates and returns the caller's bundle, adding base defaults and then the token.
		BaseClass.getDefaults( parameters );
		BaseClass.putToken( parameters );
		return parameters;
	}

	@Override
	public Object getEventTypeSuccess( Bundle parameters )
	{
		// Note: this is so we know the actual position of this data!
		VehicleMarkerList vehicleMarkerList = payload.content;
		// The values come from the request bundle, not the response; Bundle returns 0 for a
		// missing key, so absent keys yield specification 0 and position (0, 0). This changes
		// payload.content in place before it is passed on.
		vehicleMarkerList.setup( parameters.getInt( MetaData.VEHICLE_SPECIFICATION ), new LatLng( parameters.getDouble( MetaData.LATITUDE ), parameters.getDouble( MetaData.LONGITUDE ) ) );
		return new EVENT_GET_VEHICLE_MARKERS_RESPONSE( vehicleMarkerList );
	}

	@Override
	public Object getEventTypeError( Bundle parameters )
	{
		return new EVENT_GET_VEHICLE_MARKERS_ERROR();
	}

	@Override
	public Object getEventTypeTimeout( Bundle parameters )
	{
		return new EVENT_GET_VEHICLE_MARKERS_ERROR();
	}

	@Override
	public boolean isSuccess()
	{
		// Success needs only non-null content; no status is checked, so an empty marker list still
		// counts.
		return ( payload != null && payload.content != null );
	}
}

/*
 * Turns a LatLng into a postal address through a geocoding proxy. performDownload builds the
 * request URL from the latlng in the bundle, Gson maps the response's results list and status, and
 * isSuccess accepts only status "OK". getAddress then picks the result nearest the requested
 * point. Error and timeout both report the same error event.
 */
package com.ralvirex.premiumapp3.feed;

import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_SUCCESS;
import com.ralvirex.premiumapp3.feeddata.ReverseGeocodeResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class GetReverseGeocode extends BaseClass
{

	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	PARAM_LATLNG		= "latlng";

	}

	// Reverse Geocode JSON result mapping
	@SerializedName( "results" )
	private List<ReverseGeocodeResult> mResults;

	@SerializedName( "status" )
	private String mStatus;

	private static final String	REVERSE_GEO_CODE	    = "Reverse GEO Code";

	private static final String GOOGLE_LATLNG_PARAM   = "latlng=";
	private static final String GOOGLE_LANG_PARAM     = "language=";
	private static final String GOOGLE_KEY_PARAM      = "key=";

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		return new Tasks.Download<GetReverseGeocode>( GetReverseGeocode.class, parameters, complete, getReverseGeocodeUrl(parameters), getDefaults( parameters ), REVERSE_GEO_CODE, false ).executeOnExecutor( executorService );
	}

	private static String getReverseGeocodeUrl( Bundle parameters )
	{
		// The caller must put a LatLng parcel under PARAM_LATLNG; getAddress reads it again later.
		LatLng location = parameters.getParcelable( MetaData.PARAM_LATLNG );

		Uri server = Utility.getServer("geocode-proxy.example");
		// Only the scheme and authority come from the configured server; the path segments are
		// fixed.
		String googleUrl = new Uri.Builder().scheme( server.getScheme() )
				.encodedAuthority(server.getEncodedAuthority())
				.appendPath("TaxiProApi.svc")
				.appendPath("Geocode")
				.appendPath("ExampleTenantApp_0000_1")
				.appendPath("00000")
				.build()
				.toString();

        // Query parameters are appended by hand; e.g. an English locale at 51.5, -0.12 gives
        // ?language=en&latlng=51.5,-0.12.
        googleUrl += "?"+GOOGLE_LANG_PARAM+Locale.getDefault().getLanguage();

        googleUrl += "&"+GOOGLE_LATLNG_PARAM+location.latitude+","+location.longitude;

            // The key parameter is added only when the translated settings supply one.
            String googleDirectionsAPIKey = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();
            if ( googleDirectionsAPIKey != null ) {
                googleUrl += "&" + GOOGLE_KEY_PARAM + googleDirectionsAPIKey;
            }


        return googleUrl;
	}

	public static Bundle getDefaults( Bundle parameters )
	{
		BaseClass.getDefaults( parameters );
		BaseClass.putToken( parameters );
		return parameters;
	}

	@Override
	public boolean isSuccess()
	{
		// Status must be exactly "OK"; an empty results list with status "OK" still passes, and
		// getAddress then returns null.
		return ( mResults != null && mStatus != null && mStatus.contentEquals( "OK" ) );
	}

	@Override
	public Object getEventTypeSuccess( Bundle parameters )
	{
		new EVENT_REVERSE_GEOCODE_SUCCESS(getAddress(parameters));
		return null;
	}

	@Override
	public Object getEventTypeError( Bundle parameters )
	{
		return new EVENT_REVERSE_GEOCODE_ERROR();
	}

	@Override
	public Object getEventTypeTimeout( Bundle parameters )
	{
		return new EVENT_REVERSE_GEOCODE_ERROR();
	}

	/**
	 * Picks the geocode result closest to the requested position
	 * and returns its address, set to that position.
	 */

	public Address getAddress( Bundle parameters )
	{
		Address bestAddress = null;

		LatLng pickupLatLng = parameters.getParcelable(MetaData.PARAM_LATLNG);
		Location location = Utility.toLocation( pickupLatLng );

		// Attempt to chose valid but best matched address
		ReverseGeocodeResult result = null;
		// A later result replaces the current one only when it is strictly closer, so ties favour
		// the earlier one; e.g. distances of 120 m, 40 m and 40 m choose the second.
		for ( final ReverseGeocodeResult tmpResult : mResults )
		{
			if ( result == null || ( result.getLocation().distanceTo( location ) > tmpResult.getLocation().distanceTo( location ) ) )
			{
				result = tmpResult;
			}
		}

		if ( result != null )
		{
			bestAddress = result.getAddress();
			// The coordinates are overwritten with the requested point, so the address reports
			// where the user asked, not where the geocoder placed it.
			bestAddress.setLatitude( location.getLatitude() );
			bestAddress.setLongitude( location.getLongitude() );
		}

		return bestAddress;
	}
}

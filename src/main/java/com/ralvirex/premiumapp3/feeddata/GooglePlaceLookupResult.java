package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of a Google place lookup result. Only mGeometry is public, and so are its location
 * and its lat/lng, so that is the only part callers can read.
 */
public class GooglePlaceLookupResult {
	
	// Member variables
	@SerializedName("types")			private List<String> mTypes;
	@SerializedName("formatted_address")private String mFormattedAddress;
	@SerializedName("url")				private String mMapUrl;
	@SerializedName("icon")				private String mIconUrl;
	@SerializedName("scope")			private String mScope;
	@SerializedName("geometry")		public GooglePlaceLookupGeometry mGeometry;
	@SerializedName("name")			private String mPlaceName;
	@SerializedName("address_components")
									private List<GooglePlaceLookupAddressComponent> mAddressComponents;
	@SerializedName("id")			private String mId;
	@SerializedName("utc_offset")		private double mUTCOffset;
	@SerializedName("reference")		private String mReferenceId;
	
	// Inner class for the address components returned from the google place lookup API
	private class GooglePlaceLookupAddressComponent{
		
		@SerializedName("types")		private List<String> mTypes;
		@SerializedName("long_name")	private String mLongName;
		@SerializedName("short_name")	private String mShortName;
		
	}
	
	// Inner class for the geometries returned from the google place lookup API
	public class GooglePlaceLookupGeometry{

		@SerializedName("viewport")	private GooglePlaceLookupViewPort mViewPort;
		@SerializedName("location")	public GooglePlaceLookupLocation mLocation;
		
		// Returns the google location in LatLng format
		private LatLng getLocation(){ return new LatLng(mLocation.mLatitude, mLocation.mLongitude); }
		
	}

	// Inner class for view points returned from the geometries from the google place lookup API
	private class GooglePlaceLookupViewPort{

		@SerializedName("northeast")	private GooglePlaceLookupLocation mNortheast;
		@SerializedName("southwest")	private GooglePlaceLookupLocation mSouthwest;

	}
	
	// Common inner class for locations and locations for both of the above two classes returned
	// from the google place lookup API
	public class GooglePlaceLookupLocation{
		
		@SerializedName("lat")	public double mLatitude;
		@SerializedName("lng")	public double mLongitude;
		
	}
}

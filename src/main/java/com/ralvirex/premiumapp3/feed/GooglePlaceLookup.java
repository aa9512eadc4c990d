/*
 * Looks up a place's coordinates. performDownload builds a request URL from the PlacesAddress
 * passed in the params bundle. Gson fills mStatus and mResult from the reply. isSuccess checks
 * that geometry came back, and getEventTypeSuccess copies its latitude and longitude onto the
 * PlacesAddress read from the sent params. That address is then kept in mPlacesAddress for
 * getAddress.
 */
package com.ralvirex.premiumapp3.feed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GOOGLE_PLACE_LOOKUP_RESULT;
import com.ralvirex.premiumapp3.feeddata.GooglePlaceLookupResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GooglePlaceLookup extends BaseClass {
    private static final String GOOGLE_PLACE_ID_PARAM = "placeid=";
    private static final String GOOGLE_KEY_PARAM      = "key=";

    @SerializedName("status")
    private String mStatus;

    @SerializedName("result")
    private GooglePlaceLookupResult mResult;

    private PlacesAddress mPlacesAddress;

    public static class MetaData extends BaseClass.MetaData {
        /**
         * Callers must put a PlacesAddress parcelable under this key. The URL builder reads it
         * without a null check, so a missing entry fails with a NullPointerException.
         */
        public static final String PARAM_PLACE_ADDRESS = "place_id";   // PlacesAddress parcelable
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // Java evaluates arguments left to right, so the URL is built from params before
        // getDefaults adds its entries to the same bundle.
        return new Tasks.Download<> (GooglePlaceLookup.class, params, callback, getGooglePlacesLookupURL(params), getDefaults(params))
               .executeOnExecutor(executorService);
    }

    private static String getGooglePlacesLookupURL(Bundle params) {
        PlacesAddress placeAddress = params.getParcelable(MetaData.PARAM_PLACE_ADDRESS);
        Uri.Builder builder = new Uri.Builder();

        Uri server = Utility.getServer("api.example");
        builder.scheme(server.getScheme())
               .encodedAuthority(server.getEncodedAuthority())
               .appendPath("TaxiProApi.svc")
               .appendPath("AddressDetail")
               .appendPath("ExampleTaxisPremiumAppV3_3477_1")
               .appendPath("33477");

        String serviceURI = builder.build().toString();
        serviceURI = serviceURI + "?" + GOOGLE_PLACE_ID_PARAM + placeAddress.getPlacesId();

        //Add Google API Key:
        String key = Settings.getInstance().getTranslatedSettings().getAndroidDirectionsAPIKey();
        // The key parameter is added only when the settings supply one. With a null key the URL
        // ends after the placeid value.
        if(key != null) {
            serviceURI += "&" + GOOGLE_KEY_PARAM + key;
        }
        return serviceURI;
    }
    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults (params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Both result and geometry must be present because getEventTypeSuccess reads the location
        // from them. mLocation itself is not checked here.
        return mResult != null && mResult.mGeometry != null;
    }

    @Override
    public Object getEventTypeSuccess (Bundle params) {
        // The address read back from the sent params receives the coordinates and is then kept for
        // getAddress.
        PlacesAddress placeDetails = params.getParcelable(MetaData.PARAM_PLACE_ADDRESS);
        placeDetails.setLongitude(mResult.mGeometry.mLocation.mLongitude);
        placeDetails.setLatitude(mResult.mGeometry.mLocation.mLatitude);
        mPlacesAddress = placeDetails;
        return new EVENT_GOOGLE_PLACE_LOOKUP_RESULT(this);
    }

    /**
     * Returns null until getEventTypeSuccess has run.
     */
    public PlacesAddress getAddress () {
        return mPlacesAddress;
    }
}

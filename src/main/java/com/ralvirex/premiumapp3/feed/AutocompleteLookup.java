/*
 * Asks the server's autocomplete method for place suggestions and turns the decoded predictions
 * into an EVENT_ADDRESS_PLACE_AVAILABLE for ServiceAPI to post. performDownload first fills the
 * common parameters into the caller's bundle, then runs a Tasks.Download on BaseClass's shared
 * executor. Gson fills predictions and status from the reply, and isSuccess decides whether
 * getEventTypeSuccess is used.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.AutocompleteLookupResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Place suggestions for a partly typed address, biased towards a position (the server's
 * Autocomplete method answers in the Google shape: predictions and status). Each suggestion gets
 * its position later through GooglePlaceLookup.
 */
public class AutocompleteLookup extends BaseClass {

    @SerializedName("predictions")
    public List<AutocompleteLookupResult> predictions;

    @SerializedName("status")
    public String status;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.AUTOCOMPLETE_API);

        /**
         * These are the parameter names the caller puts in the bundle: the typed text and the
         * position to bias the suggestions towards.
         */
        public static final String INPUT = "input";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // getDefaults runs before the task is built and writes the agent, fleet and client ids and
        // the token into the caller's own bundle.
        return new Tasks.Download<> (AutocompleteLookup.class, params, callback, AutocompleteLookup.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    /**
     * No suggestions (Google's ZERO_RESULTS) still counts, as an empty list.
     */
    @Override
    public boolean isSuccess() {
        // status is not consulted; only whether predictions was decoded.
        return predictions != null;
    }

    public List<PlacesAddress> getAddresses() {
        List<PlacesAddress> addresses = new ArrayList<>();
        // This is reached after isSuccess, so predictions is non-null here; an empty list gives an
        // empty result.
        for (AutocompleteLookupResult prediction : predictions) {
            addresses.add(new PlacesAddress(prediction));
        }
        return addresses;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // The event is returned for the caller to post; its constructor does not post it.
        return new EVENT_ADDRESS_PLACE_AVAILABLE(getAddresses());
    }
}

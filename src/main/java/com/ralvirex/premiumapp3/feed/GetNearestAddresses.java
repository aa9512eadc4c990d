/*
 * Asks for the addresses nearest a latitude and longitude on the shared executor without a waiting
 * view, and on success posts the address list taken from the payload. Any reply with content
 * succeeds, even an empty list. Error and timeout are not overridden here.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.POINearestAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * The addresses (points of interest) nearest to a position.
 */
public class GetNearestAddresses extends BaseClass {

    @SerializedName("AppGetNearestAddressesResult")
    public POINearestAddressesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_NEAREST_ADDRESSES_API);

        /**
         * Same key strings as GetNearestPopularAddresses, so one position bundle fits either
         * request.
         */
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (GetNearestAddresses.class, params, callback, GetNearestAddresses.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // GetNearestPopularAddresses posts this same event type, so one listener receives either
        // list the same way.
        return new EVENT_NEARBY_ADDRESSES_RESPONSE(payload.getAddresses());
    }
}

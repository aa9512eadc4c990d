/*
 * Searches addresses by typed text near a position, on the shared executor and without a waiting
 * view. A reply with any content, even an empty one, counts as success. The success handler then
 * stamps the request's query onto the payload and posts the payload in the response event. Error
 * and timeout are not overridden here.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetAddressByQueryResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * The operator's own addresses matching a typed query, nearest to a position first.
 */
public class GetAddressByQuery extends BaseClass {

    @SerializedName("AppGetAddressesByQueryResult")
    public GetAddressByQueryResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_ADDRESS_BY_QUERY_API);

        /**
         * Must hold a string, because the success handler reads it back with getString; a missing
         * key stamps null onto the payload.
         */
        public static final String QUERY = "query";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (GetAddressByQuery.class, params, callback, GetAddressByQuery.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // content only has to exist, so an empty match list still reaches the success handler.
        return payload != null && payload.content != null;
    }

    /**
     * The reply does not repeat the query, so it is copied from the request.
     */
    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        payload.setSearchQuery(sentParams.getString(MetaData.QUERY));
        return new EVENT_GET_ADDRESS_BY_QUERY_RESPONSE(payload);
    }
}

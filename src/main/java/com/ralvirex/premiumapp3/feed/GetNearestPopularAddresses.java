/*
 * Asks for popular addresses near a position on the shared executor without a waiting view. Unlike
 * the plain nearest request, an empty content list fails isSuccess. On success the list is posted
 * in the shared nearby addresses event. On error or timeout no event is built; instead the
 * position is rebuilt from the sent bundle and passed to ServiceAPI.sendRequestNearestAddresses as
 * a second request.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetNearestPopularAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * The operator's popular addresses nearest to a position. When there are none, or the call
 * fails, the plain nearest addresses are asked for instead.
 */
public class GetNearestPopularAddresses extends BaseClass {

    @SerializedName("AppGetNearestPopularAddressesResult")
    public GetNearestPopularAddressesResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_NEAREST_POPULAR_ADDRESSES_API);

        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (GetNearestPopularAddresses.class, params, callback, GetNearestPopularAddresses.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // An empty list counts as failure: content of size 0 returns false here, though the reply
        // arrived.
        return payload != null && payload.content != null && payload.content.size() > 0;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        return new EVENT_NEARBY_ADDRESSES_RESPONSE(payload.getAddresses());
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        // The null return means nothing is posted for this request; any address list has to come
        // from the follow-up request.
        ServiceAPI.sendRequestNearestAddresses(getLatLng(sentParams));
        return null;
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        ServiceAPI.sendRequestNearestAddresses(getLatLng(sentParams));
        return null;
    }

    private static LatLng getLatLng(Bundle sentParams) {
        // getDouble yields 0.0 for a missing key, so a bundle without the position produces the
        // point 0,0.
        return new LatLng(sentParams.getDouble(MetaData.LATITUDE), sentParams.getDouble(MetaData.LONGITUDE));
    }
}

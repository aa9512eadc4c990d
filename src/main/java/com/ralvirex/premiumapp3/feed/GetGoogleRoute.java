package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetGoogleRouteResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.List;

/**
 * Driving route between two points (the server's Route method answers in the Google Directions
 * shape: routes and status). Used for the route drawn on the map and for the ETA of the nearest
 * vehicle; the ETA flag only travels in the bundle to pick the listener.
 */
public class GetGoogleRoute extends BaseClass {

    /**
     * Only routes.get(0) is ever used. Later routes are ignored.
     */
    @SerializedName("routes")
    public List<GetGoogleRouteResult> routes;

    @SerializedName("status")
    public String status;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.ROUTING_API);

        public static final String ORIGIN = "origin";             // LatLng
        public static final String DESTINATION = "destination";   // LatLng
        public static final String ETA = "eta";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (GetGoogleRoute.class, params, callback, GetGoogleRoute.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // The status must be exactly "OK", and the first route must have an overview polyline.
        // getEventTypeSuccess and getDurationSeconds index routes.get(0) without checks, so they
        // rely on this passing first.
        return "OK".equals(status) && routes != null && routes.size() > 0 && routes.get(0).overview_polyline != null;
    }

    /**
     * The whole journey in seconds, in traffic where the reply gives that.
     */
    public long getDurationSeconds() {
        // Sums the legs in order. For example, legs of 300 s and 420 s give 720. Null legs give 0.
        long seconds = 0;
        List<GetGoogleRouteResult.Legs> legs = routes.get(0).legs;
        if (legs != null) {
            for (GetGoogleRouteResult.Legs leg : legs) {
                // The choice is made per leg, so one total can mix traffic and plain times. A leg
                // with neither adds nothing.
                GetGoogleRouteResult.Value duration = leg.duration_in_traffic != null ? leg.duration_in_traffic : leg.duration;
                if (duration != null) {
                    seconds += duration.value;
                }
            }
        }
        return seconds;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        GetGoogleRouteResult route = routes.get(0);
        LatLng origin = sentParams.getParcelable(MetaData.ORIGIN);
        LatLng destination = sentParams.getParcelable(MetaData.DESTINATION);
        // The origin/destination fallback needs both points present in the request bundle.
        LatLng northEast = route.getBounds() != null ? route.getBounds().getNorthEastLatLng() : getNorthEast(origin, destination);
        LatLng southWest = route.getBounds() != null ? route.getBounds().getSouthWestLatLng() : getSouthWest(origin, destination);
        // The ETA flag reads false when absent, so the reply then goes to the map-route listener,
        // not the ETA one.
        return new EVENT_GET_GOOGLE_ROUTE_RESPONSE(sentParams.getBoolean(MetaData.ETA), PolyUtil.decode(route.getOverviewPolyline()), northEast, southWest, getDurationSeconds());
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        // Error and timeout carry the same ETA flag, so the matching listener can clear its state.
        return new EVENT_GET_GOOGLE_ROUTE_ERROR(sentParams.getBoolean(MetaData.ETA));
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        return new EVENT_GET_GOOGLE_ROUTE_ERROR(sentParams.getBoolean(MetaData.ETA));
    }

    /**
     * Corners of the box around two points, for when no route gives its own bounds.
     */
    public static LatLng getNorthEast(LatLng a, LatLng b) {
        // For example, (51.5, -0.2) and (51.4, -0.1) give north-east (51.5, -0.1) and south-west
        // (51.4, -0.2).
        return new LatLng(Math.max(a.latitude, b.latitude), Math.max(a.longitude, b.longitude));
    }

    public static LatLng getSouthWest(LatLng a, LatLng b) {
        return new LatLng(Math.min(a.latitude, b.latitude), Math.min(a.longitude, b.longitude));
    }
}

/*
 * Maps one route object from Directions API JSON: the summary, the bounding box, the encoded
 * overview polyline, and the legs with their steps. The nested classes mirror the JSON objects by
 * their snake_case keys. The getters turn the raw lat/lng pairs into map LatLng objects.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGoogleRouteResult {
    @SerializedName("summary")
    public String summary;

    @SerializedName("bounds")
    public Bounds bounds;

    @SerializedName("overview_polyline")
    public Polyline overview_polyline;

    @SerializedName("legs")
    public List<Legs> legs;

    /**
     * Returns the encoded points string of the overview polyline without decoding it.
     * overview_polyline must be non-null.
     */
    public String getOverviewPolyline()
    {
        return overview_polyline.points;
    }

    public Bounds getBounds()
    {
        return bounds;
    }

    /**
     * DRIVING is the only declared mode, and it maps to the JSON value of the same upper-case
     * name.
     */
    public enum TravelMode {
        @SerializedName("DRIVING")
        DRIVING,
    }

    public class Bounds {
        @SerializedName("northeast")
        GoogleLatLng northeast;

        @SerializedName("southwest")
        GoogleLatLng southwest;

        /**
         * Builds a new LatLng from the northeast corner on each call, so northeast must be
         * present.
         */
        public LatLng getNorthEastLatLng() {
            return new LatLng(northeast.lat, northeast.lng);
        }

        /**
         * Builds a new LatLng from the southwest corner on each call, so southwest must be
         * present.
         */
        public LatLng getSouthWestLatLng() {
            return new LatLng(southwest.lat, southwest.lng);
        }
    }

    public class GoogleLatLng {
        @SerializedName("lat")
        double lat;

        @SerializedName("lng")
        double lng;
    }

    public class Polyline {
        @SerializedName("points")
        String points;
    }

    public class Legs {
        @SerializedName("start_address")
        String start_address;

        @SerializedName("end_address")
        String end_address;

        @SerializedName("start_location")
        GoogleLatLng start_location;

        @SerializedName("end_location")
        GoogleLatLng end_location;

        @SerializedName("distance")
        public Value distance;

        @SerializedName("duration")
        public Value duration;

        @SerializedName("duration_in_traffic")
        public Value duration_in_traffic;

        @SerializedName("steps")
        List<Steps> steps;
    }

    public class Steps {
        @SerializedName("travel_mode")
        String travel_mode;

        @SerializedName("start_location")
        GoogleLatLng start_location;

        @SerializedName("end_location")
        GoogleLatLng end_location;

        @SerializedName("polyline")
        Polyline polyline;

        @SerializedName("distance")
        Value distance;

        @SerializedName("duration")
        Value duration;
    }

    /**
     * Pairs a numeric amount with its display text; legs and steps use it for distance and
     * duration.
     */
    public class Value {
        public long value;
        public String text;
    }

    /**
     * No field of this class refers to this type.
     */
    public class Waypoint {
        @SerializedName("geocoder_status")
        String geocoder_status;

        @SerializedName("types")
        List<String> types;

        @SerializedName("place_id")
        String place_id;
    }
}

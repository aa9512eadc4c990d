package com.ralvirex.premiumapp3.feeddata;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The area the agent covers, from the "agentCoverage" app preference: a radius in metres and a
 * region outlined by its corner points.
 */
public class AgentCoverage {
    /**
     * Gson leaves this at 0 when the preference has no Radius.
     */
    @SerializedName("Radius")
    private int radius;

    /**
     * Null when the preference has no Region.
     */
    @SerializedName("Region")
    private Region region;

    public int getRadius() {
        return radius;
    }

    public Region getRegion() {
        return region;
    }

    public static class Region {
        @SerializedName("Coordinates")
        private List<CabXOperatorCoverageCentre> coordinates;

        public List<CabXOperatorCoverageCentre> getCoordinates() {
            return coordinates;
        }

        /**
         * The outline as map points, in the order the preference lists them.
         */
        public List<LatLng> toLatLngList() {
            List<LatLng> result = new ArrayList<>();
            // Missing coordinates give an empty list, never null, so callers can iterate without a
            // check.
            if (coordinates != null) {
                for (CabXOperatorCoverageCentre point : coordinates) {
                    result.add(new LatLng(point.latitude, point.longitude));
                }
            }
            return result;
        }
    }
}

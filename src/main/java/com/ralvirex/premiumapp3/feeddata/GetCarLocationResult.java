/*
 * Gson result describing a vehicle's latest reported position under Content, along with its ETA,
 * call sign, distance, heading, speed and report time. Only the position, heading, ETA and call
 * sign have getters.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class GetCarLocationResult extends BaseResult {

    @SerializedName("Content")
    public Content content;

    /**
     * Non-static inner class, so each instance belongs to an enclosing GetCarLocationResult. Its
     * fields are package-private and are read from outside the package only through the getters.
     */
    public class Content {
        @SerializedName("EtaSeconds")
        long etaSeconds;

        @SerializedName("VehicleCallSign")
        String vehicleCallSign;

        @SerializedName("Distance")
        float distance;

        @SerializedName("LocationLatitude")
        double locationLatitude;

        @SerializedName("LocationLongitude")
        double locationLongitude;

        @SerializedName("LocationDateTime")
        String locationDateTime;

        @SerializedName("Heading")
        float heading;

        @SerializedName("Speed")
        double speed;

        public double getVehicleLatitude() {
            return locationLatitude;
        }

        public double getVehicleLongitude() {
            return locationLongitude;
        }

        public float getHeading() {
            return heading;
        }

        /**
         * Boxes the primitive etaSeconds into a Long, so the result is never null.
         */
        public Long getEtaSeconds() {
            return etaSeconds;
        }

        public String getVehicleCallSign() {
            return vehicleCallSign;
        }
    }
}

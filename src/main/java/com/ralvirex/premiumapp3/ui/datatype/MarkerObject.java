package com.ralvirex.premiumapp3.ui.datatype;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.location.Location;

import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Wraps a vehicle so that the map display can show it as a marker.
 * It also keeps track of whether the marker has been added to the map.
 */
public class MarkerObject {

    private static final int MARKER_ANIMATION_DURATION_IN_MS = 5000;
    private MarkerOptions mMarkerOptions;
    private Marker mMarker;
    private boolean mHasBeenAddedToMap;
    private VehicleMarker mVehicleMarker;

    public MarkerObject(VehicleMarker vehicleMarker) {
        this.mVehicleMarker = vehicleMarker;
        this.mMarkerOptions = new MarkerOptions();
        setPositionAndRotation(vehicleMarker.getVehicleLatLng(), vehicleMarker.getVehicleHeading());
    }

    /**
     * Returns the signed difference from the first angle to the second, within [-180, 180].
     *
     * @param angle1 the first angle, in degrees.
     * @param angle2 the second angle, in degrees.
     * @return the difference between the two angles, in degrees.
     */
    static float deltaAngle(final float angle1, final float angle2) {
        float smallAngle = angle2 - angle1;
        // Picks the shorter way round, e.g. from 170 to -170 gives 20 rather than -340. Only one
        // correction is applied, so inputs should already lie within one turn of each other.
        if (smallAngle > 180.0) {
            smallAngle -= 360.0;
        } else if (smallAngle < -180.0) {
            smallAngle += 360.0;
        }
        return smallAngle;
    }

    /**
     * @param op1  The first operand
     * @param op2  The second operand
     * @return The first argument moduloed by the 2nd
     */
    static double mod(final double op1, final double op2) {
        // Java's % keeps the sign of the dividend, so adding op2 and taking % again gives a
        // non-negative result for positive op2, e.g. mod(-30, 360) = 330.
        return ((op1 % op2) + op2) % op2;
    }

    /**
     * Wraps any value v into the range [a,b)
     * @param v The value to wrap
     * @param a The lower bound of the range
     * @param b The upper bound of the range
     * @return The value wrapped to the given range
     */
    static double wrap(final double v, final double a, final double b) {
        // Values already in range are returned untouched; otherwise shifted by whole periods, e.g.
        // wrap(190, -180, 180) = -170.
        return (v >= a && v < b ? v : mod(v - a, b - a) + a);
    }

    /**
     * Gets the heading from startLatLng to endLatLng
     * @param startLatLng The start position
     * @param endLatLng The end position
     * @return The heading from the first to the second
     */
    public static float getHeading(final LatLng startLatLng, final LatLng endLatLng) {
        final double startLatitude = Math.toRadians(startLatLng.latitude);
        final double startLongitude = Math.toRadians(startLatLng.longitude);
        final double endLatitude = Math.toRadians(endLatLng.latitude);
        final double endLongitude = Math.toRadians(endLatLng.longitude);

        // Initial great-circle bearing; atan2 gives radians in [-pi, pi], measured clockwise from
        // north.
        final double radians =
                Math.atan2(
                        Math.sin(endLongitude - startLongitude) * Math.cos(endLatitude),
                        Math.cos(startLatitude) * Math.sin(endLatitude)
                                - Math.sin(startLatitude)
                                * Math.cos(endLatitude)
                                * Math.cos(endLongitude - startLongitude));

        // wrap keeps the upper bound exclusive, so exactly 180 becomes -180.
        return (float) wrap(Math.toDegrees(radians), -180, 180);
    }

    public boolean isAddedToMap() {
        return mHasBeenAddedToMap;
    }

    public void removeMarker() {
        if(this.mMarker != null) {
            this.mMarker.remove();
            this.mHasBeenAddedToMap = false;
        }
    }

    public void updateMarker() {
        if(mMarker != null) {
            mMarker.setPosition(mMarkerOptions.getPosition());
            mMarker.setRotation(mMarkerOptions.getRotation());
        }
    }

    public Marker getMarker() {
        return mMarker;
    }

    public void setMarker(Marker mMarker) {
        this.mMarker = mMarker;
    }

    public void setAddedToMap() {
        this.mHasBeenAddedToMap = true;
    }

    public VehicleMarker getVehicleDetails() {
        return mVehicleMarker;
    }

    public MarkerOptions getMarkerOptions() {
        return mMarkerOptions;
    }

    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        mMarkerOptions.icon(bitmapDescriptor);
    }

    private void setPositionAndRotation(LatLng position, float rotation) {
        mMarkerOptions.position(position);
        mMarkerOptions.rotation(rotation);
    }

    /**
     * Does nothing until a map Marker has been attached, since the start point is read from it.
     */
    public void performUpdate(MarkerObject newMarkerObject) {
        if (mMarker == null) {
            return;
        }
        boolean moreThan10Meters = false;
        float [] distance = new float[1];
        Location.distanceBetween(mMarker.getPosition().latitude, mMarker.getPosition().longitude, newMarkerObject.getMarkerOptions().getPosition().latitude, newMarkerObject.getMarkerOptions().getPosition().longitude, distance);
        // Over 10 metres the heading is taken from the direction of travel; closer moves use the
        // reported heading, because a bearing over a tiny distance is dominated by position noise.
        if (distance[0] > 10) {
            moreThan10Meters = true;
        }
        float heading;
        if (moreThan10Meters) {
            heading = getHeading(mMarker.getPosition(),
                    newMarkerObject.getMarkerOptions().getPosition());
            // getHeading already returns a value in [-180, 180), so this wrap leaves it unchanged.
            heading = (float) wrap(heading, -180, 180);
        } else {
            heading = newMarkerObject.getMarkerOptions().getRotation();
        }
        moveMarker(this, newMarkerObject.getMarkerOptions().getPosition(), heading);


    }

    public String getCallSign() {
        return mVehicleMarker.getVehicleCallSign();
    }

    /**
     * Getter and setter named for the "latLngRotation" property the ObjectAnimator drives by
     * reflection; renaming them stops the animation.
     */
    public LatLngRotation getLatLngRotation() {
        return new LatLngRotation(mMarker.getPosition().latitude, mMarker.getPosition().longitude, mMarker.getRotation());
    }

    public void setLatLngRotation(LatLngRotation latLngRotation) {
        mMarker.setPosition(new LatLng(latLngRotation.latitude,latLngRotation.longitude));
        mMarker.setRotation(latLngRotation.rotation);

        // Options are kept in step with the live marker so later updateMarker calls and
        // comparisons use the animated position.
        mMarkerOptions.position(new LatLng(latLngRotation.latitude,latLngRotation.longitude));
        mMarkerOptions.rotation(latLngRotation.rotation);
    }

    public class LatLngRotation {
        public double latitude;
        public double longitude;
        public float rotation;

        public LatLngRotation(double latitude, double longitude, float rotation) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.rotation = rotation;
        }

    }

    private ValueAnimator markerAnimation;

    private void moveMarker(MarkerObject mMarker, LatLng finalPosition, final float rotation) {

        LatLngRotation latLngRotationSrc = new LatLngRotation(mMarker.getMarker().getPosition().latitude, mMarker.getMarker().getPosition().longitude, mMarker.getMarker().getRotation());
        LatLngRotation latLngRotationDst = new LatLngRotation(finalPosition.latitude, finalPosition.longitude, rotation);

        // A new move is ignored while an animation is still running, so updates arriving within 5
        // seconds are dropped rather than queued.
        if(markerAnimation == null || !markerAnimation.isRunning()) {
            //animate the marker from its current position and rotation to the destination over the given duration
            markerAnimation = ObjectAnimator.ofObject(mMarker, "latLngRotation",
                    new LatLngRotationEvaluator(), latLngRotationSrc, latLngRotationDst);
            markerAnimation.setDuration(MARKER_ANIMATION_DURATION_IN_MS);
            markerAnimation.setRepeatCount(0);
            markerAnimation.start();
        }
    }
    private class LatLngRotationEvaluator implements TypeEvaluator<LatLngRotation> {
        @Override
        public LatLngRotation evaluate(float fraction, LatLngRotation startValue, LatLngRotation endValue) {
            // Plain linear interpolation of latitude and longitude; fine for short hops, not
            // across the 180 meridian.
            double latitude = (endValue.latitude * fraction) + (startValue.latitude * (1 - fraction));
            double longitude = (endValue.longitude * fraction) + (startValue.longitude * (1 - fraction));
            // Rotation interpolates along the shorter arc, e.g. 170 to -170 passes through 180
            // instead of 0.
            float delta = deltaAngle(startValue.rotation, endValue.rotation);
            float rotation = startValue.rotation + fraction * delta;
            return new LatLngRotation(latitude, longitude, rotation);
        }

    }
}

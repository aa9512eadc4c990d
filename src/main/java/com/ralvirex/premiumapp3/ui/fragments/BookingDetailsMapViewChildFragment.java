/*
 * Shows a booking's pickup and drop-off points on an embedded map, with two custom markers and an
 * optional route line. onCreate reads both coordinates from the fragment arguments and requests
 * the map; once it is ready, it applies any stored padding, centres on the pickup point and starts
 * downloading the marker background image. onCreateView sends the route request, and
 * handleGoogleRoute draws or updates the line, fits the camera to the returned bounds and tries to
 * add the markers. Markers appear only once the image has loaded and the fragment is resumed, so
 * both the image callback and each route response try to add them.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.controls.FrameLayoutTouchWrapper;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.greenrobot.eventbus.Subscribe;

public class BookingDetailsMapViewChildFragment extends MapViewBaseFragment {
    /**
     * Argument key for whether a route should be requested; onCreate also requires the translated
     * settings to allow it, and a missing argument counts as false.
     */
    public static final String EXTRA_SHOULD_GET_GOOGLE_ROUTE = "EXTRA_SHOULD_GET_GOOGLE_ROUTE";
    int mRouteColour;
    int CONNECTOR_A_COLOUR;
    int CONNECTOR_B_COLOUR;
    float ETA_TEXT_SIZE;

    float mMapCentreMarkerWidth;
    float mMapCentreMarkerHeight;
    float mRouteLineWidth;
    float ICON_PADDING;
    float ICON_TEXT_SIZE;
    float MARKER_PADDING;
    /**
     * Stays true until moveMapToLocation first moves the camera, so that first move jumps instead
     * of animating.
     */
    boolean mInitialRun = true;
    String mIconPerson;
    private Marker mMarkerA;
    private Marker mMarkerB;
    /**
     * Last padding event received; kept so padding can be applied later when the map becomes
     * ready, and so repeated identical events can be ignored.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;

    /**
     * Corners of the visible bounds from the most recent non-ETA route response; null until one
     * arrives.
     */
    private LatLng mNorthEast = null;
    private LatLng mSouthWest = null;
    private LatLng mFromAddressLatLng;
    private LatLng mToAddressLatLng;
    /**
     * Route line kept across responses so later responses replace its points instead of adding
     * another line.
     */
    private Polyline mPolylinePrevious = null;
    /**
     * Downloaded marker background; null until getBitmap succeeds, and drawBitmap depends on it
     * being set.
     */
    private Bitmap mBitmap = null;
    private boolean mShouldGetGoogleRoute = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        mRouteColour = ContextCompat.getColor(getContext(), R.color.tracking_screen_car_route_colour);

        CONNECTOR_A_COLOUR = ContextCompat.getColor(getContext(), R.color.booking_list_job_connector_a_colour);
        CONNECTOR_B_COLOUR = ContextCompat.getColor(getContext(), R.color.booking_list_job_connector_b_colour);

        mRouteLineWidth = getResources().getDimension(R.dimen.tracking_screen_route_line_width);
        mMapCentreMarkerWidth = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_width);
        mMapCentreMarkerHeight = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height);
        ICON_PADDING = getResources().getDimension(R.dimen.tracking_map_view_icon_padding);
        ICON_TEXT_SIZE = getResources().getDimension(R.dimen.tracking_icon_text_size);
        ETA_TEXT_SIZE = getResources().getDimension(R.dimen.tracking_eta_text_size);
        MARKER_PADDING = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height);
        mIconPerson = getString(R.string.icon_person);

        mShouldGetGoogleRoute = arguments.getBoolean(EXTRA_SHOULD_GET_GOOGLE_ROUTE, false)
            && Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute();

        // The booking must be present under this key, since its coordinates are read straight from
        // it.
        final BookingContent bookingContent = arguments.getParcelable("BOOKING_RECORD");
        mFromAddressLatLng = bookingContent.getFromAddressLatLng();
        mToAddressLatLng = bookingContent.getToAddressLatLng();

        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                // Applies any padding event that arrived before the map was ready.
                updateMapPadding();

                setZoomLevel(1); //Needs to be called before moveMapToLocation.
                moveMapToLocation(mFromAddressLatLng);
                // Markers are added from the image success callback, not here.
                getBitmap();

                UiSettings mapUISettings = mMap.getUiSettings();

                // Turns every gesture off and then re-enables only zoom and scroll, so tilt and
                // rotate stay disabled.
                mapUISettings.setAllGesturesEnabled(false);
                mapUISettings.setZoomGesturesEnabled(true);
                mapUISettings.setScrollGesturesEnabled(true);
                mapUISettings.setMapToolbarEnabled(false);
                mapUISettings.setIndoorLevelPickerEnabled(false);
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Debug.info();
        View tv = super.onCreateView(inflater, container, savedInstanceState);
        FrameLayoutTouchWrapper fltw = new FrameLayoutTouchWrapper(inflater.getContext());
        fltw.setEnableZoom(true);
        fltw.addView(tv);

        // Sent each time the view is created; handleGoogleRoute consumes the route response
        // events.
        ServiceAPI.sendGetGoogleRoute(mFromAddressLatLng, mToAddressLatLng, mShouldGetGoogleRoute);
        return fltw;
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        super.onDestroyView();
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Builds one marker icon: a copy of the downloaded image with the person glyph drawn near its
     * centre and a dot in the given colour beneath it.
     */
    private Bitmap drawBitmap(int colour) {
        Paint paint = new Paint();
        paint.setColor(Settings.getInstance().getTextBoxFGColour());
        paint.setTypeface(Typeface.createFromAsset(getResources().getAssets(), "fonts/material_design_icons.ttf"));
        Rect bounds = new Rect();
        //Get rect size for text.
        paint.setTextSize(ICON_TEXT_SIZE);
        paint.setFakeBoldText(true);
        paint.getTextBounds(mIconPerson, 0, mIconPerson.length(), bounds);
        //Copy the marker bitmap so it can be drawn on.
        Bitmap copyBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copyBitmap);
        //Draw the text.
        int centreY = (canvas.getHeight() / 2) + 5; //NB added 5 to move text down slightly.
        int centreX = canvas.getWidth() / 2;
        int textHeight = getResources().getDimensionPixelSize(R.dimen.tracking_icon_text_padding);
        int dotSize = getResources().getDimensionPixelSize(R.dimen.tracking_dot_size);
        // x moves left by half of the text width plus both paddings; with text 40 wide and padding
        // 4, x is 50 - 24 = 26. The baseline sits half the text height below centreY, raised by
        // textHeight.
        canvas.drawText(mIconPerson,
            centreX - (bounds.width() + (ICON_PADDING * 2)) / 2,
            (centreY + (bounds.height() / (float) 2) - textHeight),
            paint);
        paint.setFakeBoldText(false);
        //Draw the circle.
        paint.setColor(colour);
        // Radius equals dotSize and the centre is dotSize above centreY + textHeight, so the
        // circle's bottom edge touches that line.
        canvas.drawCircle(centreX, (centreY + textHeight) - dotSize, dotSize, paint);

        return copyBitmap;
    }

    private void addMapMarkerABBitmap() {

        Debug.info();
        // When the map is missing or the fragment isn't resumed, nothing is added; a later
        // redrawMarkers call tries again.
        if (null == mMap
            || !isResumed()
            || isDetached()
            || isRemoving()) return;

        // The null check adds each marker once, so repeated calls don't duplicate it; a null
        // coordinate means no marker.
        if (null == mMarkerA && mFromAddressLatLng != null) {
            mMarkerA = mMap.addMarker(new MarkerOptions()
                .position(mFromAddressLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(drawBitmap(CONNECTOR_A_COLOUR))));
        }

        if (null == mMarkerB && mToAddressLatLng != null
            ) {
            mMarkerB = mMap.addMarker(new MarkerOptions()
                .position(mToAddressLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(drawBitmap(CONNECTOR_B_COLOUR))));
        }
    }

    private void getBitmap() {
        if (getContext() != null) {
            // Requested at the marker's dimensions, with the float sizes truncated to whole
            // pixels.
            Utility.LoadImageFromWeb(getContext(),
                Settings.getInstance().getTranslatedSettings().getMapCentreMarker(),
                (int) mMapCentreMarkerWidth,
                (int) mMapCentreMarkerHeight,
                Settings.getInstance().getEmphasisBGColour(),
                Utility.Gravity.CENTRE,
                new Utility.ImageLoadInterface() {
                    @Override
                    public void onSuccess(Bitmap b) {
                        // Stored before redrawMarkers, which sees the image and goes straight to
                        // adding markers.
                        mBitmap = b;
                        redrawMarkers();
                    }

                    @Override
                    public void onFailure() {
                        //Are we going to draw the marker in this case?
                        //Or give up?
                    }
                });
        }
    }

    /**
     * If the image is still missing, another download starts, so each route response can retry a
     * failed load.
     */
    private void redrawMarkers() {
        if (null != mBitmap) {
            addMapMarkerABBitmap();
        } else getBitmap();
    }

    /**
     * Jumps the camera on the first call, when the camera is at maximum zoom or when it sits at
     * null island; otherwise it animates over 300 ms at the current zoom level.
     */
    private void moveMapToLocation(LatLng latlng) {
        Debug.info();
        if (null == mMap
            || null == latlng) {
            Debug.info("Not moving camera...");
            return;
        }

        Debug.info("moving camera...lat/lng = " + latlng.toString());
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latlng,
            getZoomLevelCurrent());

        LatLng camera = mMap.getCameraPosition().target;

        if (!mInitialRun
            && mMap.getCameraPosition().zoom != mMap.getMaxZoomLevel() // If they have manually zoomed in remember the current zoom, don't zoom back out
            && !Utility.isNullIsland(camera)) {
            mMap.animateCamera(cu, 300, null);
        } else {

            // At maximum zoom the stored zoom level is reset to 1 and the update rebuilt with it.
            if (mMap.getCameraPosition().zoom == mMap.getMaxZoomLevel()) {
                // Set zoom level, must happen here othewise we override the users manual zoom
                setZoomLevel(1);
                cu = CameraUpdateFactory.newLatLngZoom(latlng, getZoomLevelCurrent());
            }
            // After the first jump, later calls can take the animated branch.
            mInitialRun = false;
            mMap.moveCamera(cu);
        }
    }

    /**
     * Fits the camera to the two stored corners with MARKER_PADDING pixels of margin; any
     * exception, such as from missing corners, is logged and not propagated.
     */
    private void setVisibleBounds() {
        try {
            if (mMap != null) {

                LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(mNorthEast) // Northeast
                    .include(mSouthWest) // Southwest
                    .build();

                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) (MARKER_PADDING)));
                //Update zoom level.
                updateZoomLevel(mMap.getCameraPosition().zoom);
            }
        }
        catch (Exception e) {
            Debug.error(e.getLocalizedMessage());
        }
    }

    public void updateMapPadding() {
        // Called both when the map becomes ready and when padding arrives, so whichever comes last
        // applies the padding.
        if (null == mMap || null == mMapFramePadding) return;
        try {
        mMap.setPadding(mMapFramePadding.getLeft(),
            mMapFramePadding.getTop(),
            mMapFramePadding.getRight(),
            mMapFramePadding.getBottom());
        } catch (Exception e) {
            // Padding failures are ignored.
        }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING paddingReceived) {
        // Identical padding events are ignored, so the map isn't padded again for nothing.
        if (null == mMapFramePadding || !mMapFramePadding.isSame(paddingReceived)) {
            mMapFramePadding = paddingReceived;
            updateMapPadding();
        }
    }

    @Subscribe
    public void handleGoogleRoute(EVENT_GET_GOOGLE_ROUTE_RESPONSE response){
        // ETA responses are not handled here.
        if (!response.isETA()) {
            Debug.info();

            if (response.hasRoute() && null != mMap) {

                // An existing line is updated in place with the new points.
                if (mPolylinePrevious != null) {
                    mPolylinePrevious.setPoints(response.getRoute());
                } else {
                    // no previous polyline
                    PolylineOptions polyLineOpt = new PolylineOptions();
                    polyLineOpt.color(mRouteColour);
                    polyLineOpt.width(mRouteLineWidth);
                    polyLineOpt.addAll(response.getRoute());

                    mPolylinePrevious = mMap.addPolyline(polyLineOpt);
                }
            }

            // Bounds are stored and applied even when the response has no route; setVisibleBounds
            // does nothing until the map exists.
            mNorthEast = response.getVisibleBoundsNorthEast();
            mSouthWest = response.getVisibleBoundsSouthWest();
            setVisibleBounds();
            // Each route response also tries to add the markers, covering the case where the image
            // or map wasn't ready earlier.
            redrawMarkers();
        }
    }
}

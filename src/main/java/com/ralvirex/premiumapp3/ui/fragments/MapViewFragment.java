/*
 * Keeps one Google map behind the app's screens and drives it from bus events. The camera follows
 * the device location, a pick-up focus set from an address, or the user's drag, and padding
 * updates reshape the visible area and announce its centre. The map arrives asynchronously in
 * onCreate, and the camera, padding and drawing methods return early until mMap is set, so events
 * that come sooner only update state such as the padding, the last vehicle list or the show flag.
 * Vehicle markers are reconciled against the last list received and drawn once their icons load; a
 * booking route is drawn only while mFocusLatLng holds a location.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_MAP;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_MAP_CENTRE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.ui.datatype.VehicleMarkers;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The main map behind every screen. It follows the device or the dragged location, shows the
 * vehicles near the pick-up, the booking route, and tells the overlays where its centre is.
 */
public class MapViewFragment extends MapViewBaseFragment implements ParameterInterface {

    public static final String FRAGMENT_TAG = MapViewFragment.class.getSimpleName();

    /**
     * Long-lived set of the markers on the map, updated in place by drawVehicleMarkers rather than
     * replaced on each list.
     */
    private VehicleMarkers mVehicleMarkers = new VehicleMarkers();
    /**
     * Last list from EVENT_VEHICLE_MARKERS_AVAILABLE, kept so that showing the markers again or an
     * icon finishing its load can redraw without a new event.
     */
    private VehicleMarkerList mLastVehicleMarkerList;
    /**
     * Icon cache keyed by vehicle icon index: a key holding null means the load is in flight, and
     * an absent key means it was never requested or it failed, so it may be tried again.
     */
    private final SparseArray<Bitmap> mVehicleIcons = new SparseArray<>();
    /**
     * Set by the show and hide vehicle events; when false, drawVehicleMarkers passes an empty
     * list, so every marker is taken off.
     */
    private boolean mShowVehicleMarkers = true;

    /**
     * Last padding received, kept so it can be applied once the map is ready and compared to skip
     * repeats.
     */
    private EVENT_UI_UPDATE_MAP_PADDING mMapFramePadding;
    /**
     * Route line of the booking screen, or null; removeRoute clears both the line on the map and
     * this reference.
     */
    private Polyline mRoute;
    /**
     * A location the map is held on (the pick-up of the booking screen); null while the map follows
     * the device or the user's drag.
     */
    private LatLng mFocusLatLng;
    /**
     * True from a gesture-started camera move until the next idle callback; only then is an
     * address requested for the new centre.
     */
    private boolean mUserMoving = false;

    /**
     * Hands a new instance to the controller as the base fragment under FRAGMENT_TAG.
     */
    public static void show(PresentationController presentationController) {
        Debug.info();
        presentationController.showBaseFragment(new MapViewFragment(), FRAGMENT_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();
        super.onCreate(savedInstanceState);

        // Until onMapReady runs, mMap stays null and moveMapToLocation, updateMapPadding,
        // handleGoogleRoute and drawVehicleMarkers all do nothing.
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.getUiSettings().setMapToolbarEnabled(false);
                mMap.getUiSettings().setIndoorLevelPickerEnabled(false);
                mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int reason) {
                        // only a drag by the user moves the pick-up
                        mUserMoving = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && mFocusLatLng == null;
                        // A drag turns off both centring on the device and automatic location
                        // updates, so handleNewLocation no longer pulls the camera away from the
                        // point the user chose.
                        if (mUserMoving) {
                            LocationClient.getInstance().setCentreOnMe(false);
                            LocationClient.getInstance().setAutoLocationUpdateStatus(false);
                            new EVENT_MAP_MOVE(true);
                        }
                    }
                });
                mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        // Runs for every stop, whether the app or the user moved the camera; only
                        // the drag branch below asks for an address.
                        updateZoomLevel(mMap.getCameraPosition().zoom);
                        if (mUserMoving) {
                            // Cleared before the address request, so a later idle without a new
                            // gesture does not ask again.
                            mUserMoving = false;
                            new EVENT_MAP_MOVE(false);
                            LocationClient.getInstance().requestCurrentAddress(mMap.getCameraPosition().target);
                        }
                    }
                });
                // Padding may have come before the map; applying it before the first move makes
                // the camera centre the location in the padded area.
                updateMapPadding();
                setZoomLevel();
                // Starts at the map location, the same source handleLocationFocusNoLongerRequired
                // uses, not the real device location used by the my-location handlers.
                moveMapToLocation(LocationClient.getInstance().getMapLocationLatLng(), false);
            }
        });
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /////////////////////////////////////////////////////////////////
    // ParameterInterface
    /////////////////////////////////////////////////////////////////
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Added to the base container, not replaced and not put on the back stack, so the map
        // stays under the fragments shown in the main container.
        return fragmentManager.beginTransaction().add(R.id.fragment_container_base, this, FRAGMENT_TAG);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * Does nothing, the map stays behind every screen.
     */
    @Override
    public void removeFragment(FragmentManager fragmentManager) {
    }

    /////////////////////////////////////////////////////////////////
    // camera
    /////////////////////////////////////////////////////////////////
    private void moveMapToLocation(LatLng latLng, boolean animate) {
        // Drops the call when the map is not ready, no location is given, or Utility.isNullIsland
        // rejects the point; nothing is queued, so a call made before the map exists is lost.
        if (mMap == null || latLng == null || Utility.isNullIsland(latLng)) {
            return;
        }
        // Both branches keep the current zoom; only the animated move uses the base class's
        // animation duration.
        if (animate) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoomLevelCurrent()), GOOGLE_MAPS_ANIMATION_DURATION_MS, null);
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, getZoomLevelCurrent()));
        }
    }

    private void updateMapPadding() {
        if (mMap == null || mMapFramePadding == null) {
            return;
        }
        // Google Maps shifts its camera centre and its own controls into the area inside this
        // padding.
        mMap.setPadding(mMapFramePadding.getLeft(), mMapFramePadding.getTop(), mMapFramePadding.getRight(), mMapFramePadding.getBottom());

        // the centre of the padded area is where the overlays put their pin
        View view = getView();
        // A width of zero means the view has not been laid out yet; onViewCreated posts another
        // call for that case.
        if (view != null && view.getWidth() > 0) {
            // Example: a 1080x1920 view with padding left 0, top 200, right 0, bottom 600 gives x
            // = 0 + (1080 - 0 - 0) / 2 = 540 and y = 200 + (1920 - 200 - 600) / 2 = 760.
            float x = mMapFramePadding.getLeft() + (view.getWidth() - mMapFramePadding.getLeft() - mMapFramePadding.getRight()) / 2f;
            float y = mMapFramePadding.getTop() + (view.getHeight() - mMapFramePadding.getTop() - mMapFramePadding.getBottom()) / 2f;
            new EVENT_NEW_MAP_CENTRE(x, y);
        }
    }

    @Subscribe
    public void handleMapPaddingUpdate(EVENT_UI_UPDATE_MAP_PADDING paddingReceived) {
        // Only a first or changed padding is applied, so repeated identical events do not send
        // EVENT_NEW_MAP_CENTRE again.
        if (mMapFramePadding == null || !mMapFramePadding.isSame(paddingReceived)) {
            mMapFramePadding = paddingReceived;
            updateMapPadding();
        }
    }

    /**
     * Runs before the pick-up screen reads the centre-on-me state for its button colour.
     */
    @Subscribe(priority = 1)
    public void handleMapMoveMyLocation(EVENT_MAP_MOVE_MY_LOCATION event) {
        // Clearing the focus lets handleNewLocation follow later location fixes and lets drags
        // count again, since both check that no focus is held.
        mFocusLatLng = null;
        LocationClient.getInstance().setCentreOnMe(true);
        LocationClient.getInstance().setAutoLocationUpdateStatus(true);
        // The real device location, not the map location, is both the camera target and the
        // address looked up, so the pick-up goes back to the device.
        LatLng latLng = LocationClient.getInstance().getRealLocationLatLng();
        moveMapToLocation(latLng, true);
        LocationClient.getInstance().requestCurrentAddress(latLng);
    }

    @Subscribe
    public void handleNewLocation(EVENT_NEW_LOCATION event) {
        // Follows a fix only when no booking focus holds the map and no drag has turned off
        // centring on the device.
        if (mFocusLatLng == null && LocationClient.getInstance().isCentreOnMe()) {
            moveMapToLocation(event.getLatLng(), true);
        }
    }

    @Subscribe
    public void handleLocationFocusRequired(EVENT_MAP_LOCATION_FOCUS_REQUIRED event) {
        // Drops any held focus and animates to the real device location; unlike
        // handleMapMoveMyLocation it changes no LocationClient flags and asks for no address.
        mFocusLatLng = null;
        moveMapToLocation(LocationClient.getInstance().getRealLocationLatLng(), true);
    }

    @Subscribe
    public void handleNewLocationFocusRequired(EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED event) {
        // An event without an address is ignored and keeps any focus already held; setting the
        // focus blocks drag detection and location following and allows route drawing.
        if (event.getAddress() != null) {
            mFocusLatLng = new LatLng(event.getAddress().getLatitude(), event.getAddress().getLongitude());
            moveMapToLocation(mFocusLatLng, true);
        }
    }

    @Subscribe
    public void handleLocationFocusNoLongerRequired(EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED event) {
        // back on the pick-up screen: follow the map location again, without a route
        mFocusLatLng = null;
        removeRoute();
        moveMapToLocation(LocationClient.getInstance().getMapLocationLatLng(), true);
    }

    @Subscribe
    public void handleShowMap(EVENT_SHOW_MAP event) {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void handleHideMap(EVENT_HIDE_MAP event) {
        if (getView() != null) {
            // INVISIBLE, unlike GONE, keeps the view laid out, so its size stays available to the
            // centre calculation in updateMapPadding.
            getView().setVisibility(View.INVISIBLE);
        }
    }

    /////////////////////////////////////////////////////////////////
    // route of the booking screen
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleGoogleRoute(EVENT_GET_GOOGLE_ROUTE_RESPONSE response) {
        // ETA answers are LocationClient's; a route is only drawn while a booking holds the map
        if (response.isETA() || mFocusLatLng == null || mMap == null) {
            return;
        }
        // The earlier route goes even when the new response has none, so no stale line is left.
        removeRoute();
        if (response.hasRoute()) {
            mRoute = mMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(getContext(), R.color.tracking_screen_car_route_colour))
                    .width(getResources().getDimension(R.dimen.tracking_screen_route_line_width))
                    .addAll(response.getRoute()));
        }
        // The camera fits the response's bounds whether or not a line was drawn, with the centre
        // marker height as the edge padding in pixels.
        try {
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(response.getVisibleBoundsNorthEast())
                    .include(response.getVisibleBoundsSouthWest())
                    .build();
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_height)));
        } catch (Exception e) {
            // no bounds, or the map has no size yet
            Debug.error(e.getLocalizedMessage());
        }
    }

    @Subscribe
    public void handleHideRoute(EVENT_UI_HIDE_ROUTE event) {
        removeRoute();
    }

    /**
     * Does nothing when no route is held; otherwise takes the line off the map and forgets it.
     */
    private void removeRoute() {
        if (mRoute != null) {
            mRoute.remove();
            mRoute = null;
        }
    }

    /////////////////////////////////////////////////////////////////
    // vehicles
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleVehicleMarkers(EVENT_VEHICLE_MARKERS_AVAILABLE event) {
        // Stored before drawing, so the list is kept while the map is not ready or the markers are
        // hidden.
        mLastVehicleMarkerList = event.getVehicleMarkerList();
        drawVehicleMarkers();
    }

    @Subscribe
    public void handleShowVehicleMarker(EVENT_SHOW_VEHICLE_MARKER event) {
        mShowVehicleMarkers = true;
        drawVehicleMarkers();
    }

    @Subscribe
    public void handleHideVehicleMarker(EVENT_HIDE_VEHICLE_MARKER event) {
        mShowVehicleMarkers = false;
        drawVehicleMarkers();
    }

    private void drawVehicleMarkers() {
        if (mMap == null) {
            return;
        }
        // Stays null when markers are hidden or no list has come, which becomes an empty list
        // below and so removes every marker.
        List<VehicleMarker> vehicles = null;
        if (mShowVehicleMarkers && mLastVehicleMarkerList != null) {
            vehicles = mLastVehicleMarkerList.getInRangeVehicleMarkers();
        }
        // moves the cars that are still there, removes the gone ones, keeps the new ones to add
        mVehicleMarkers.updateAllMarkersFromCurrent(new VehicleMarkers(vehicles != null ? vehicles : new ArrayList<VehicleMarker>()));
        // A marker whose icon is not loaded is left off the map and tried again on the next draw,
        // which that icon's onSuccess starts.
        for (MarkerObject markerObject : mVehicleMarkers.getAllMarkers()) {
            if (!markerObject.isAddedToMap()) {
                Bitmap icon = getVehicleIcon(markerObject.getVehicleDetails().getVehicleIconIndex());
                if (icon != null) {
                    markerObject.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
                    markerObject.setMarker(mMap.addMarker(markerObject.getMarkerOptions()));
                    // Flagged so a later draw does not add the same marker a second time.
                    markerObject.setAddedToMap();
                }
            }
        }
    }

    /**
     * Returns the icon when it is loaded, else starts loading it and draws the markers again once
     * it is there.
     */
    private Bitmap getVehicleIcon(final int iconIndex) {
        // SparseArray.get gives null both for an absent key and for a load in flight.
        Bitmap bitmap = mVehicleIcons.get(iconIndex);
        List<ImagePreference> icons = Settings.getInstance().getVehicleIcons();
        // Loads only when nothing is cached, the settings list has an entry at that index and the
        // key is absent; indexOfKey tells an in-flight null from no entry. Example: index 3 with
        // two icons configured returns null and never loads, so that vehicle stays off the map.
        if (bitmap == null && icons != null && iconIndex < icons.size() && mVehicleIcons.indexOfKey(iconIndex) < 0) {
            // marks the icon as on its way
            mVehicleIcons.put(iconIndex, null);
            // Pixel size used for both width and height of the loaded icon.
            int size = getResources().getDimensionPixelSize(R.dimen.medium_icon_size_larger);
            Utility.LoadImageFromWeb(getContext(), icons.get(iconIndex), size, size, Color.BLACK, Utility.Gravity.CENTRE,
                    new Utility.ImageLoadInterface() {
                        @Override
                        public void onSuccess(Bitmap loaded) {
                            // Stores the bitmap, then redraws, which adds the markers that were
                            // waiting for this icon.
                            mVehicleIcons.put(iconIndex, loaded);
                            drawVehicleMarkers();
                        }

                        @Override
                        public void onFailure() {
                            // Removing the key, rather than leaving null, lets a later draw start
                            // the load again.
                            mVehicleIcons.remove(iconIndex);
                        }
                    });
        }
        // Null while the icon is loading, so drawVehicleMarkers skips that marker for now.
        return bitmap;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the centre can only be worked out once the map has its size
        view.post(new Runnable() {
            @Override
            public void run() {
                updateMapPadding();
            }
        });
    }
}

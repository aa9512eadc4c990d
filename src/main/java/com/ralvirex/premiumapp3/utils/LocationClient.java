package com.ralvirex.premiumapp3.utils;

import android.app.Activity;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_VEHICLE_MARKERS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_LAT_LONG_UPDATE;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_ADDRESS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_REVERSE_GEOCODE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ETA_LOADING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.AgentCoverage;
import com.ralvirex.premiumapp3.feeddata.AppAddressContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.CabXCoverageElement;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarker;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.feeddata.VehicleSpecificationList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * A class to manage the current location. This class uses the Google
 * GoogleApiClient and the fused location provider to receive location updates.
 * A location update is only processed if it differs from the current location.
 * <p/>
 * <p/>
 * In addition to this, we hold on to the vehicle markers per vehicle specification.
 * This prevents repeated calls to the API. Only when the mapped
 * location, car type or vehicles expire do we actually make an API call to update the ETAs.
 * <p>
 * Also - this thing is also ultimate repository for all location parameter requests (once they've
 * gone through the recent locations to see if they have a recent address on hand).
 */
public class LocationClient extends LocationCallback implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The minimum delay time in ms between location updates
     */
    private static final int MINIMUM_GPS_UPDATE_PERIOD = 10000;
    /**
     * The ideal time in ms between location updates
     */
    private static final int GPS_UPDATE_PERIOD = 2000;
    /**
     * This is how far, in metres, the location must be from the current address before we do
     * an address lookup.
     */
    private static final float MINIMUM_DISTANCE_TRAVELLED_FOR_ADDRESS_LOOKUP = 25;
    /**
     * The maximum age of a cached passenger location, and the tolerance applied to the previous
     * check time when pruning the cache.
     */
    private static final long MAX_CACHE_AGE = TimeUnit.MINUTES.toMillis(5);
    private static final long CACHE_TOLERANCE = TimeUnit.MINUTES.toMillis(1);
    /**
     * The required accuracy when checking the passenger against the points for the taxi is on
     */
    private static final int PASSENGER_WITH_TAXI_TOLERANCE = 100;
    /**
     * The matching radius, in metres, for the recent address list. If the user's current address
     * request is within this range of one of their recently entered destinations, then this is
     * automatically accepted without making server requests.
     */
    private static final int RECENT_RADIUS = 30;
    /**
     * The default radius to use for agent location (in metres)
     */
    private static final int DEFAULT_AGENT_RADIUS = 10000;
    /**
     * The delay for vehicle marker update events
     */
    private static final int VEHICLE_UPDATE_REQUEST_DELAY = 20000;
    private static final int REQUEST_VEHICLE_MARKERS_UPDATE = 34;
    /**
     * Bound to the main looper so delayed marker refreshes run on the UI thread whatever thread
     * scheduled them.
     */
    private static final Handler mHandler = new LocationClientHandler(Looper.getMainLooper());
    /**
     * Our bus for communicating with and listening for events
     */
    private MainThreadBus mBus;
    /**
     * The Google API client
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * The current location
     */
    private Location mCurrentLocation;
    /**
     * The location as selected on the map (either mCurrentLocation or user selected)
     */
    private Location mapLocation;
    /**
     * The latest pickup address update event received.
     */
    private EVENT_PICKUP_ADDRESS_UPDATED mCurrentAddress;
    /**
     * Controls whether address requests take us to the selected location or the latest GPS
     */
    private boolean mSendLocationUpdates = true;
    /**
     * True if the map should auto center on the current location
     */
    private boolean centreOnMe = true;
    /**
     * The lock object used for synchronised access to the passenger location cache
     */
    private final Object passengerLocationLock = new Object();
    private final VehicleSpecificationList vehicleSpecificationMarkers = new VehicleSpecificationList();
    /**
     * The last known vehicle specification id used to query for the vehicles. Zero means not set.
     */
    private int vehicleSpecificationId = 0;
    /**
     * The last known filtered car type index used by the UI
     */
    private int vehicleSpecificationIndex = 0;
    /**
     * Time of each of the most recently queried location
     */
    private SparseArray<Calendar> timeMap = new SparseArray<>();
    /**
     * Map of recently queried locations keyed by vehicle type
     */
    private SparseArray<LatLng> locationMap = new SparseArray<>();
    /**
     * The instance of the singleton going forward
     */
    private static LocationClient mLocationClient;
    /**
     * The Activity that's running the service - this is used for triggering permissions requests
     */
    private Activity activity;
    /**
     * True if the passenger is currently with the taxi booked
     */
    private boolean isPassengerWithTaxi = false;
    /**
     * Recent passenger locations keyed by the time they were received
     */
    private LinkedHashMap<Long, LatLng> passengerLocationCache = new LinkedHashMap<>();
    private long previousCheck;

    /**
     * Private constructor - use getInstance to get the class
     */
    private LocationClient() {
        mBus = ApplicationInstance.mBus;
        mGoogleApiClient = new GoogleApiClient.Builder(ApplicationInstance.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Not synchronised; it is assumed to be called from a single thread.
     */
    public static LocationClient getInstance() {
        if (mLocationClient == null)
            mLocationClient = new LocationClient();

        return mLocationClient;
    }

    /**
     * Call to initialise the client. Doesn't happen at construction
     *
     * @param activity the activity to which the client provides service
     */
    public void initialise(Activity activity) {
        // Pass call to the instance
        getInstance().init(activity);
    }

    private void init(Activity activity) {
        this.activity = activity;

        // Connect the client.
        mGoogleApiClient.connect();

        // Pre-populate the location if possible
        mCurrentLocation = Prefs.getInstance().getLastKnownLocation();

        // Assumes Prefs returns a non-null location; a null would throw here.
        Debug.info("current location known at : lat/long " + mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude());

        // Register the bus
        mBus.register(this);
    }

    /**
     * Gets real location.
     *
     * @return the real location
     */
    public Location getRealLocation() {
        Debug.info();

        return mCurrentLocation;
    }

    /**
     * Gets real location lat lng.
     *
     * @return the real location lat lng
     */
    public LatLng getRealLocationLatLng() {
        Location location = getRealLocation();
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * This function should be triggered when the user does something to one of the criteria required
     * to get the vehicle location. These are:
     * <ul>
     * <li>They've dragged the map, or pinned a location</li>
     * <li>They've changed the car type shown on the filter </li>
     * <li>A location update from the GPS has occurred and we're tracking the user's position</li>
     * </ul>
     */
    private void updateVehicleMarkerLocationIfRequired() {
        // System should be ready
        if (!Settings.getInstance().isSystemReady()) {
            return;
        }

        // Need a car type
        if (vehicleSpecificationId <= 0) {
            return;
        }

        // Need a map location
        if (mapLocation == null) {
            return;
        }

        LatLng latLng = getMapLocationLatLng();

        // We assume the current location is the main location to use
        VehicleMarkerList list = getVehicleMarkerList();
        if (list == null) {
            // Newly constructed
            list = new VehicleMarkerList();
            // Creating and registering an empty list here means getVehicleMarkerList returns
            // non-null for the error and route handlers that follow the request.
            list.setup(vehicleSpecificationId, latLng);

            // Make it the current
            addVehicleMarkerList(list);
        }

        // Matches VEHICLE_UPDATE_REQUEST_DELAY; the refresh period for a car type's markers at one
        // location.
        long interval = 20000;

        // Get current time and see what we have for this location
        Calendar now = Calendar.getInstance();
        LatLng lastQueriedLocation = locationMap.get(vehicleSpecificationId);
        Calendar lastQuery = timeMap.get(vehicleSpecificationId);

        // Check the conditions that call for an update
        if (list.getState().isStale() || lastQuery == null || (now.getTimeInMillis() - lastQuery.getTimeInMillis() > interval) || !Utility.isSame(latLng, lastQueriedLocation)) {
            // Show the spinner on the ETA
            new EVENT_SHOW_ETA_LOADING();

            // Set it to expire
            list.setState(VehicleMarkerList.State.STALE);

            // Make a note of it
            locationMap.put(vehicleSpecificationId, latLng);
            timeMap.put(vehicleSpecificationId, now);

            // Do the update
            Address location = new Address(Locale.getDefault());
            location.setLatitude(latLng.latitude);
            location.setLongitude(latLng.longitude);

            ServiceAPI.sendGetVehicleMarkers(location, vehicleSpecificationId, true, DEFAULT_AGENT_RADIUS, Settings.getInstance().getTranslatedSettings().getNumberOfVehiclesOnMap());
        } else {
            // The existing markers are still valid so display them
            new EVENT_VEHICLE_MARKERS_AVAILABLE(list);

            // Update the time remaining to get a new list
            interval = interval - (now.getTimeInMillis() - lastQuery.getTimeInMillis());
        }

        // Send the next update request
        mHandler.removeMessages(REQUEST_VEHICLE_MARKERS_UPDATE);
        // Removing pending messages first keeps at most one refresh queued, so repeated triggers
        // from map drags or car type changes do not stack timers.
        mHandler.sendEmptyMessageDelayed(REQUEST_VEHICLE_MARKERS_UPDATE, interval);
    }

    /**
     * Start the location updates from the GPS/mobile network
     */
    private void startLocationUpdates() {
        Debug.info();

        // From API 23 permissions are granted at runtime; without them a request is raised, and
        // handlePermissionActionRequest retries once it is answered.
        if (Build.VERSION.SDK_INT >= 23 && !PermissionsHandler.hasModulePermission(PermissionsHandler.Modules.LocationClient)) {
            PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.LocationClient, false);
        } else {
            try {
                LocationRequest mLocationRequest = new LocationRequest();
                mLocationRequest.setInterval(MINIMUM_GPS_UPDATE_PERIOD);
                // The fastest interval is shorter than the normal one, so updates from other
                // requesters can arrive as often as every 2 s.
                mLocationRequest.setFastestInterval(GPS_UPDATE_PERIOD);
                mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // Updates are delivered on the calling thread's looper, so this must run on a
                // thread with a Looper.
                LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext()).requestLocationUpdates(mLocationRequest, this, Looper.myLooper());
            } catch (SecurityException e) {
                Debug.info();
                e.printStackTrace();

                // Permission missing - ask for it again
                PermissionsHandler.checkModulePermission(activity, PermissionsHandler.Modules.LocationClient, false);
            }
        }
    }

    @Subscribe
    public void handlePermissionActionRequest(EVENT_PERMISSION_ACTION_REQUEST request) {
        Debug.info("permission action request received for: " + request.getModuleId());

        // Only called if this was originally a permission request for this module
        if (request.getModuleId() == PermissionsHandler.Modules.LocationClient) {
            // Let's try again
            startLocationUpdates();
        }
    }

    /**
     * Note that this only starts the location updates if the ServiceAPI is up and running and
     * the user is logged in.
     *
     * @param bundle the bundle
     */
    @Override
    public void onConnected(Bundle bundle) {
        Debug.info();

        // Make this conditional on the API
        if (ServiceAPI.isRunning() && UserProfile.isLoggedIn()) {
            startLocationUpdates();
        }
    }

    /**
     * Needed to comply with the Google API connection callbacks
     *
     * @param i the i
     */
    @Override
    public void onConnectionSuspended(int i) {
        Debug.info();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Debug.info("");
    }

    /**
     * Handle get vehicle markers response.
     *
     * @param response the response
     */
    @Subscribe
    public void handleGetVehicleMarkersResponse(EVENT_GET_VEHICLE_MARKERS_RESPONSE response) {
        Debug.info();

        VehicleMarkerList list = response.getVehicleMarkerList();
        addVehicleMarkerList(list);

        handleVehicleMarkers(list);
    }

    private void handleVehicleMarkers(VehicleMarkerList list) {
        // Depending on the ETA source, either do direct ETA or average ETA
        if (Settings.getInstance().getTranslatedSettings().getAndroidEtaSource() == TranslatedSettings.EtaSource.GOOGLE) {
            // We're going with Google Direct ETA so we need to do some checks
            int etaRadius = Settings.getInstance().getTranslatedSettings().getGoogleRouteEtaRadius();

            // By default the radius check is true so we only go further if there is a radius set
            boolean withinRadius = true;

            float[] result = new float[1];

            // Radius of zero - phone will query Google routing regardless of distance
            if (etaRadius != 0) {
                if (mCurrentLocation != null && mapLocation != null) {
                    // Work out if we're in the circle around the pin location
                    Location.distanceBetween(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), mapLocation.getLatitude(), mapLocation.getLongitude(), result);

                    // Decide if we're in distance for the ETA
                    withinRadius = result[0] <= etaRadius;
                } else {
                    withinRadius = false;
                }
            }

            // Update nearest vehicle
            LatLng nearestVehicle = updateNearestVehicle(list.getVehicleMarkers());

            if (!withinRadius || (nearestVehicle == null)) {

                list.setState(VehicleMarkerList.State.NO_VEHICLES);
            } else {
                // Don't bother with GetGoogleRoute calls if the ETA isn't stale
                if (list.getState() == VehicleMarkerList.State.STALE) {
                    ServiceAPI.sendGetGoogleEta(nearestVehicle, getMapLocationLatLng());

                    // EVENT_VEHICLE_MARKERS_AVAILABLE will be fired in handleGoogleRouteResponse
                    return;
                }
            }
        } else if (Settings.getInstance().getTranslatedSettings().getAndroidEtaSource() == TranslatedSettings.EtaSource.GHOST) {
            // Simply use the ETA of the vehicle returned
            list.setRouteEta(list.getAverageETA());

            list.setState(list.hasVehicles() ? VehicleMarkerList.State.GOOD : VehicleMarkerList.State.NO_VEHICLES);
        }

        // Finally we issue an EVENT_VEHICLE_MARKERS_AVAILABLE
        new EVENT_VEHICLE_MARKERS_AVAILABLE(list);
    }

    /**
     * Handle get vehicle markers error.
     *
     * @param error the error
     */
    @Subscribe
    public void handleGetVehicleMarkersError(EVENT_GET_VEHICLE_MARKERS_ERROR error) {
        VehicleMarkerList list = getVehicleMarkerList();

        // No vehicles available
        list.setState(VehicleMarkerList.State.NO_VEHICLES);

        // Update the markers
        new EVENT_VEHICLE_MARKERS_AVAILABLE(list);
    }

    private LatLng updateNearestVehicle(List<VehicleMarker> list) {
        LatLng result = null;

        // Find the nearest vehicle to the map location
        if (list != null) {
            // Falls back to the GPS location when no map location is set; both being null would
            // throw here.
            Location pickup = getMapLocation();

            float[] distance = new float[1];
            float minDistance = -1;
            for (VehicleMarker vehicleMarker : list) {
                Location.distanceBetween(pickup.getLatitude(), pickup.getLongitude(), vehicleMarker.getVehicleLatLng().latitude, vehicleMarker.getVehicleLatLng().longitude, distance);

                // Get the minimum direct distance
                if ((minDistance < 0) || (distance[0] < minDistance)) {
                    minDistance = distance[0];
                    result = new LatLng(vehicleMarker.getVehicleLatLng().latitude, vehicleMarker.getVehicleLatLng().longitude);
                }
            }
        }

        return result;
    }

    /**
     * Handle google route response.
     *
     * @param response the response
     */
    @Subscribe
    public void handleGoogleRouteResponse(EVENT_GET_GOOGLE_ROUTE_RESPONSE response) {
        if (response.isETA()) {
            VehicleMarkerList list = getVehicleMarkerList();

            boolean overLimit = false;
            long duration = response.getDuration();
            // A route duration above the configured maximum is still stored, but the state tells
            // the UI not to show it: national zones report no vehicles, others out of range.
            if (Settings.getInstance().getTranslatedSettings().getMaxDirectETABeforeAverage() < duration) {
                overLimit = true;
            }

            list.setRouteEta(duration);

            if (overLimit) {
                // Up to UI to display this as unavailable
                list.setState(list.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES : VehicleMarkerList.State.OUT_OF_RANGE);
            } else {
                list.setState(VehicleMarkerList.State.GOOD);
            }

            new EVENT_VEHICLE_MARKERS_AVAILABLE(list);
        }
    }

    /**
     * Handle google route error.
     *
     * @param error the error
     */
    @Subscribe
    public void handleGoogleRouteError(EVENT_GET_GOOGLE_ROUTE_ERROR error) {
        if (error.isETA()) {
            VehicleMarkerList list = getVehicleMarkerList();

            list.setState(list.isNationalZone() ? VehicleMarkerList.State.NO_VEHICLES : VehicleMarkerList.State.OUT_OF_RANGE);

            // Propagate the event
            new EVENT_VEHICLE_MARKERS_AVAILABLE(list);
        }
    }

    private VehicleMarkerList getVehicleMarkerList() {
        return vehicleSpecificationMarkers.get(getVehicleSpecificationId());
    }

    private void addVehicleMarkerList(VehicleMarkerList list) {
        vehicleSpecificationMarkers.put(list.getVehicleSpecificationId(), list);
    }

    /**
     * Handle change shown car type.
     *
     * @param event the event
     */
    @Subscribe
    public void handleChangeShownCarType(EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP event) {
        List<TranslatedSettings.VehicleSpecifications> filteredCarTypes = Settings.getInstance().getVehicleSpecifications();

        // Store the selected car type so the markers can be updated
        int id = event.getVehicleIconIndex();
        // Ignores indices past the filtered list and entries whose id is zero or negative, since
        // updates require a positive id.
        if ((filteredCarTypes != null) && (id < filteredCarTypes.size()) && (filteredCarTypes.get(id).getVehicleSpecificationId() > 0)) {
            vehicleSpecificationIndex = id;
            vehicleSpecificationId = filteredCarTypes.get(id).getVehicleSpecificationId();

            // Now we need an update
            updateVehicleMarkerLocationIfRequired();
        }
    }

    /**
     * Receives location updates from the fused location provider.
     * <p/>
     * <p/>
     * Note that this affects the current location stored by LocationClient. If
     * auto location updates are on, the address for the new location is
     * requested as well.
     *
     * @param locationResult the location result
     */
    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);

        Location location = locationResult.getLastLocation();

        if (ServiceAPI.isRunning() && Settings.getInstance().isSystemReady()) {
            Debug.info();

            // Only update if its different
            if (!Utility.isSame(location, mCurrentLocation)) {
                mCurrentLocation = location;
                // Persisted so init can pre-populate the location on the next start.
                Prefs.getInstance().setLastKnownLocation(mCurrentLocation);

                // Propagate the location to interested parties
                new EVENT_NEW_LOCATION(mCurrentLocation);

                LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());

                // Add the latest location to the passengerTaxi list
                addToPassengerLocationCache(latLng);

                // Check to see if we need to auto update the address
                if (getAutoLocationUpdateStatus()) {
                    // Request the current address
                    requestCurrentAddress(latLng);
                }
            }
        }
    }

    /**
     * Request the address of the location shown on the map. The result will come back on the
     * EVENT_PICKUP_ADDRESS_UPDATED channel for the caller to sink.
     */
    public void requestPickupAddress() {
        requestCurrentAddress(getMapLocationLatLng());
    }

    /**
     * Request current address based on latitude/longitude
     *
     * @param latLng the latitude/longitude to use
     */
    public void requestCurrentAddress(@NonNull LatLng latLng) {
        // Check to see if this is within the 'null island'
        if (Utility.isNullIsland(latLng)) {
            return;
        }

        boolean reverse = true;

        // We may already have an address for within a reasonable tolerance. Check the latest
        if (mCurrentAddress != null && mCurrentAddress.getLocation() != null) {
            float[] distance = new float[1];
            LatLng currentLatLng = mCurrentAddress.getLocation();
            Location.distanceBetween(currentLatLng.latitude, currentLatLng.longitude, latLng.latitude, latLng.longitude, distance);

            // Check the travelled distance and resume
            if (distance[0] < MINIMUM_DISTANCE_TRAVELLED_FOR_ADDRESS_LOOKUP) {
                reverse = false;

                // If the tolerance is within bounds we can just post the data
                ApplicationInstance.mBus.post(mCurrentAddress);
            }
        }

        if (reverse) {
            // Make a note of the lat long locations
            setMapLocation(latLng, false);

            // Before using the API, check the recent locations
            Address address = getClosestRecentAddress(Prefs.getInstance().getRecentLocations(), latLng);
            if (address != null) {
                // Simply fire the address available event
                new EVENT_ADDRESS_AVAILABLE(address, true, true, false, true);
            } else {
                // Indicate that we need an address
                new EVENT_PICKUP_ADDRESS_UPDATED();

                // Reverse it
                ServiceAPI.sendRequestCurrentAddressByLatLong(latLng);
            }
        }
    }

    /**
     * On pickup address update.
     *
     * @param event the event
     */
    @Subscribe
    public void onPickupAddressUpdate(EVENT_PICKUP_ADDRESS_UPDATED event) {
        mCurrentAddress = event;
    }

    /**
     * Tracks the lat/long changes and resets the pickup address if the
     * update carries no address and auto location updates are on.
     *
     * @param event the event
     */
    @Subscribe
    public void onLocationChanged(EVENT_LAT_LONG_UPDATE event) {
        Debug.info("lat/lng:" + event.toString());

        // If we have an address already, just let that rest
        if (getInstance().getAutoLocationUpdateStatus() && !event.hasAddress()) {
            // Reset the address update event
            new EVENT_PICKUP_ADDRESS_UPDATED();
        }
    }

    /**
     * On address update - this can be a map click that is intended to
     * re-centre the map. It may also be a manually selected pickup address.
     *
     * @param event the event
     */
    @Subscribe
    public void onAddressUpdate(EVENT_ADDRESS_AVAILABLE event) {
        Debug.info();

        // This is the only location that listens for address updates with
        // respect to turning dragging off and centring the map
        if (!event.isSearch() && !event.isReverseGeocode() && event.getManuallyUpdated()) {
            setAutoLocationUpdateStatus(false);
            setCentreOnMe(false);
            setMapLocation(event.getAddressLatLng(), true);
        }

        if (event.getAddress() != null && event.isPickup() && !event.isSearch() && event.getManuallyUpdated()) {
            // Cancel any request for the current address arising from the phone update
            ServiceAPI.cancelCurrentAddressByLatLong();

            if (event.isFlight()) {
                new EVENT_PICKUP_ADDRESS_UPDATED(event.getFlightDetails());
            } else {
                // Use the provided address as the latest pickup address
                new EVENT_PICKUP_ADDRESS_UPDATED(event.getAddress());
            }
        }
    }

    @Subscribe
    public void handleReverseGeocode(EVENT_REVERSE_GEOCODE_SUCCESS event) {
        if (event.getAddress() != null) {
            new EVENT_PICKUP_ADDRESS_UPDATED(event.getAddress());
        } else {
            new EVENT_PICKUP_ADDRESS_UPDATED(CurrentLocationFragment.FAILED_ADDRESS);
        }
    }

    @Subscribe
    public void handleReverseGeocodeError(EVENT_REVERSE_GEOCODE_ERROR event) {
        new EVENT_PICKUP_ADDRESS_UPDATED(CurrentLocationFragment.FAILED_ADDRESS);
    }

    /**
     * Request address list by name. The lookup is biased towards either the
     * map location or the selected address.
     *
     * @param name            the partial name used to request a lookup
     * @param isCurrent       controls whether the current location should be used
     * @param selectedAddress the selected address
     */
    public void requestAddressListByName(String name, boolean isCurrent, Address selectedAddress) {
        if (isCurrent) {
            // Note that this will use the location shown on the map
            ServiceAPI.sendAutocompleteLookup(name, getMapLocationLatLng());

            if (Settings.getInstance().getTranslatedSettings().isCustomAddressesEnabled()) {
                ServiceAPI.sendGetAddressByQuery(name, getMapLocationLatLng());
            }
        } else {
            if (selectedAddress != null) {
                ServiceAPI.sendAutocompleteLookup(name, new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude()));

                if (Settings.getInstance().getTranslatedSettings().isCustomAddressesEnabled()) {
                    ServiceAPI.sendGetAddressByQuery(name, new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude()));
                }
            }
        }
    }

    /**
     * Get the auto location update status.
     *
     * @return true if GPS updates are on
     */
    public boolean getAutoLocationUpdateStatus() {
        return mSendLocationUpdates;
    }

    /**
     * Sets the auto location update status to turn on and off gps updates
     *
     * @param status the status
     */
    public void setAutoLocationUpdateStatus(boolean status) {
        mSendLocationUpdates = status;
    }

    /**
     * Method to signal whether the current location is in centre
     *
     * @return whether locked in centre
     */
    public boolean isCentreOnMe() {
        return centreOnMe;
    }

    /**
     * Method to signal whether the current location is in centre
     *
     * @param centreOnMe whether locked in centre
     */
    public void setCentreOnMe(boolean centreOnMe) {
        this.centreOnMe = centreOnMe;
    }

    /**
     * Shutdown request.
     */
    public void shutdownRequest() {
        Debug.info();

        LocationServices.getFusedLocationProviderClient(ApplicationInstance.getContext()).removeLocationUpdates(this);
        mBus.unregister(this);

        mGoogleApiClient.disconnect();
    }

    /**
     * Check to see if the user is inside the operator area of coverage
     *
     * @return true if they are in area served
     */
    public boolean isInLocalZone(LatLng latLng) {
        // National apps check against the agent coverage region, others against the operator coverage circles

        boolean result = false;
        AgentCoverage coverage = Settings.getInstance().getTranslatedSettings().getAgentCoverage();

        // Non-national apps, or missing coverage or location, use operator circles; with no circle
        // data the location counts as covered.
        if (coverage == null || latLng == null || !Settings.getInstance().getTranslatedSettings().isNationalApp()) {
            result = true;

            // The coverage for the operator may be null or have no content
            if (latLng != null) {
                GetCabXOperatorCoverage getCabXOperatorCoverage = SystemProfile.getInstance().getCabXOperatorCoverage();

                if (getCabXOperatorCoverage != null && getCabXOperatorCoverage.payload != null && getCabXOperatorCoverage.payload.content != null && getCabXOperatorCoverage.payload.content.size() > 0) {
                    // With coverage available, the location must be inside one of the areas
                    result = false;

                    float[] distances = new float[1];

                    for (CabXCoverageElement operatorLocation : getCabXOperatorCoverage.payload.content) {
                        Location.distanceBetween(latLng.latitude, latLng.longitude, operatorLocation.getCentre().latitude, operatorLocation.getCentre().longitude, distances);

                        // Return the info as soon as one matches
                        if (distances[0] < operatorLocation.getRadius()) {
                            result = true;

                            break;
                        }
                    }
                }
            }
        } else {
            // Test it based on the polygon instead
            result = Utility.contains(coverage.getRegion().toLatLngList(), latLng);
        }

        return result;
    }

    /**
     * Handle recent addresses.
     *
     * @param message the message
     */
    @Subscribe
    public void handleRecentAddresses(EVENT_RECENT_DESTINATION_ADDRESSES message) {
        Address address = getClosestRecentAddress(message.getRecentDestinationAddresses(), getMapLocationLatLng());

        if (address != null) {
            // OK - we have some address about the current location that is close. We already have the lat/long
            new EVENT_ADDRESS_AVAILABLE(address, false, true, false, false);
        }
    }

    private Address getClosestRecentAddress(DestinationAddresses list, LatLng latLng) {
        Address address = null;

        // Iterate through the recently used addresses and do a distance match against the given location
        if (latLng != null && (list != null) && (list.content != null) && (list.content.size() > 0)) {
            float[] result = new float[1];
            // Starting minDistance at RECENT_RADIUS means only addresses closer than 30 m can
            // match; the closest such one is returned.
            float minDistance = RECENT_RADIUS;
            AppAddressContent nearestAddress = null;
            for (AppAddressContent appAddressContent : list.content) {
                // Calculate the distance
                Location.distanceBetween(latLng.latitude, latLng.longitude, appAddressContent.getAddress().getLatitude(), appAddressContent.getAddress().getLongitude(), result);

                // Keep track of the closest recent address
                if (result[0] < minDistance) {
                    minDistance = result[0];
                    nearestAddress = appAddressContent;
                }
            }

            if (nearestAddress != null) {
                address = nearestAddress.getAddress();

                // Use the requested location for the address
                address.setLatitude(latLng.latitude);
                address.setLongitude(latLng.longitude);
            }
        }

        return address;
    }

    /**
     * Set the map location. Returns true if the location has changed
     *
     * @param latLng    the lat lng
     * @param fireEvent the flag passed on with the lat/long update event
     * @return the map location
     */
    private boolean setMapLocation(LatLng latLng, boolean fireEvent) {
        Location location = new Location("map");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);

        // Only a real change refreshes markers and fires the lat/long event, which stops repeated
        // events for the same point.
        if (mapLocation == null || !Utility.isSame(mapLocation, location)) {
            mapLocation = location;

            // We've effectively updated the location
            updateVehicleMarkerLocationIfRequired();

            // Now fire the event indicating a change in lat/long
            new EVENT_LAT_LONG_UPDATE(getMapLocationLatLng(), fireEvent);

            return true;
        }

        return false;
    }

    /**
     * Gets map location.
     *
     * @return the map location
     */
    public Location getMapLocation() {
        // Fall back to the current location if no map location is set
        return (mapLocation == null) ? mCurrentLocation : mapLocation;
    }

    /**
     * Gets map location lat lng.
     *
     * @return the map location lat lng
     */
    public LatLng getMapLocationLatLng() {
        LatLng result;
        if (mapLocation == null) {
            // We may not have a current location if we haven't yet started getting GPS readings
            result = (mCurrentLocation == null) ? new LatLng(0, 0) : new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        } else {
            result = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());
        }

        return result;
    }

    /**
     * Method to return whether the passenger is currently with the taxi on the respective journey
     */
    public boolean isPassengerWithTaxi(BookingStatus status) {
        // Only applies when the passenger is on board
        return (isPassengerWithTaxi) && (status == BookingStatus.PassengerOnBoard);
    }

    /**
     * Method to update the result of whether the passenger is on the journey
     */
    public void checkWithPassengerLocation(LatLng latLng) {
        // Check to see if this is within the 'null island'
        if (Utility.isNullIsland(latLng)) {
            // Ignore the passenger location
            isPassengerWithTaxi = false;
            return;
        }

        // The cache is touched both from location callbacks and from this check, so every read and
        // prune holds passengerLocationLock.
        synchronized (passengerLocationLock) {
            // Method to remove the locations from the list before the previous check date
            removeOldPassengerLocations(previousCheck - CACHE_TOLERANCE);
            previousCheck = System.currentTimeMillis();

            // Check to see if the passenger is on the given path definition
            isPassengerWithTaxi = PolyUtil.isLocationOnPath(latLng, new LinkedList<>(passengerLocationCache.values()), false, PASSENGER_WITH_TAXI_TOLERANCE);
        }
    }

    /**
     * Method to add a location to the passenger cache for the taxi journey
     *
     * @param latLng the latest passenger location
     */
    private void addToPassengerLocationCache(LatLng latLng) {
        // Check to see if this is within the 'null island'
        if (Utility.isNullIsland(latLng)) {
            return;
        }

        synchronized (passengerLocationLock) {
            // Clear out any old locations
            removeOldPassengerLocations(System.currentTimeMillis() - MAX_CACHE_AGE);

            // Add a new location to the list
            passengerLocationCache.put(System.currentTimeMillis(), latLng);
        }
    }

    /**
     * Method to remove passenger locations from the cache older than the provided time in millis.
     */
    private void removeOldPassengerLocations(long time) {
        // Remove any old locations from the location cache
        List<Long> oldUpdateTimes = new ArrayList<>();
        // Keys are collected first and removed in a second pass because removing from the map
        // while iterating its entry set would throw ConcurrentModificationException.
        for (Map.Entry<Long, LatLng> entry : passengerLocationCache.entrySet()) {
            if (entry.getKey() < time) {
                oldUpdateTimes.add(entry.getKey());
            }
        }

        // Remove any old locations using the timestamps as the key
        for (Long time2 : oldUpdateTimes) {
            passengerLocationCache.remove(time2);
        }
    }

    /**
     * Gets vehicle specification id.
     *
     * @return the vehicle specification id
     */
    public int getVehicleSpecificationId() {
        return vehicleSpecificationId;
    }

    /**
     * Method to get the current car type choice
     *
     * @return selected car type
     */
    public int getVehicleSpecificationIndex() {
        return vehicleSpecificationIndex;
    }

    private static class LocationClientHandler extends Handler {
        LocationClientHandler(Looper m) {
            super(m);
        }

        @Override
        public void handleMessage(Message msg) {
            // Scheduled refreshes are skipped until the system is ready; none is rescheduled in
            // that case.
            if (Settings.getInstance().isSystemReady()) {
                switch (msg.what) {
                    case REQUEST_VEHICLE_MARKERS_UPDATE:
                        getInstance().updateVehicleMarkerLocationIfRequired();
                        break;
                }
            }
        }
    }
}

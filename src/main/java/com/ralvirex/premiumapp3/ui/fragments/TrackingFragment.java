/*
 * Follows one booking's car on a map. onCreate reads the booking from the arguments. onViewCreated
 * hosts a child SupportMapFragment and asks for car details. While the fragment is resumed, a
 * Handler message requests the car's location every 10 seconds. Car positions arrive through the
 * event handlers and all pass through updateTaxiMarker. That method holds the latest marker until
 * the map is ready, then adds or moves the single taxi marker. The first known position triggers
 * one route request, and handleGoogleRoute draws or repoints one polyline. Booking list updates
 * refresh the booking and its buttons, and ask for the on-board leg when the passenger boards. A
 * cancellation response closes the screen with the same animated back-stack pop as the other
 * screens.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.TrackingScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_DETAILS_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_GET_CAR_LOCATION_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_NEW_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.datatype.MarkerObject;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.greenrobot.eventbus.Subscribe;

/**
 * Follows the car of a dispatched booking on a map: its location (polled), the driver and vehicle,
 * and the route to the pick-up (or to the destination once on board).
 */
public class TrackingFragment extends BaseFragment implements View.OnClickListener {

    public static final String FRAGMENT_TAG = "TrackingFragment";
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * The what value of the polling message, used both to send it and to remove it.
     */
    private static final int CAR_LOCATION_UPDATE = 1;
    /**
     * Ten seconds between one location request and the next.
     */
    private static final int CAR_LOCATION_PERIOD_MS = 10000;
    private static final float TRACKING_ZOOM_LEVEL = 15;

    private TrackingScreenBinding binding;
    private BookingContent mBooking;
    /**
     * Handler(Callback) uses the Looper of the thread that constructs the fragment and sends its
     * messages to handleMessage.
     */
    private final Handler mHandler = new Handler(this);

    private GoogleMap mMap;
    /**
     * The marker already on the map. Later positions update it in place with performUpdate instead
     * of adding more markers.
     */
    private MarkerObject mTaxiMarker;
    /**
     * The latest marker that arrived before the map was ready. Only the newest is kept, and
     * onMapReady draws it.
     */
    private MarkerObject mPendingTaxiMarker;
    /**
     * The last car position. It starts the route, is the target of the taxi-location button, and
     * is passed on in handleNewLocation.
     */
    private LatLng mTaxiLatLng;
    /**
     * The single route line. It is created on the first route response, and later responses only
     * replace its points.
     */
    private Polyline mRoute;
    /**
     * Allows one route request until it is cleared. It also makes handleGoogleRoute ignore
     * responses when no request has been made.
     */
    private boolean mRouteRequested = false;
    /**
     * Whether the last route asked for was the on-board leg, from pick-up to destination.
     * handleBookingListUpdated uses it to ask for that leg once.
     */
    private boolean mRouteOnBoard = false;

    public static void show(PresentationController controller, BookingContent booking) {
        TrackingFragment fragment = new TrackingFragment();
        // The booking travels in the arguments under TRACKING_RECORD, and onCreate reads it back
        // with that key.
        fragment.setArguments(booking.getBookingIdAsBundle(BookingContent.MetaData.TRACKING_RECORD));
        controller.showFragment(fragment);
    }

    public static boolean isOnBackStack(PresentationController controller) {
        return controller.isInFragmentBackStack(FRAGMENT_TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the booking is there before the view is built.
        // handleBookingListUpdated may replace it later.
        mBooking = getParameters().getParcelable(BookingContent.MetaData.TRACKING_RECORD);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.tracking_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.tracking_screen_title));

        binding.bttCall.setOnClickListener(this);
        binding.bttCancelBooking.setOnClickListener(this);
        binding.bttRate.setOnClickListener(this);
        binding.bttDirections.setOnClickListener(this);
        binding.bttTaxiLocation.setOnClickListener(this);
        binding.bttMyLocation.setOnClickListener(this);

        // A new map fragment is made for each view, so the marker, route and request flag tied to
        // the previous map are cleared.
        mMap = null;
        mTaxiMarker = null;
        mRoute = null;
        mRouteRequested = false;
        SupportMapFragment mapFragment = new SupportMapFragment();
        // The child fragment manager places the map in this fragment's location_map container.
        getChildFragmentManager().beginTransaction().replace(R.id.location_map, mapFragment).commit();
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.getUiSettings().setMapToolbarEnabled(false);
                // The pick-up gets a plain marker and the camera centres on it. When there is no
                // pick-up, the map stays where it is.
                LatLng pickup = mBooking.getFromAddressLatLng();
                if (pickup != null) {
                    mMap.addMarker(new MarkerOptions().position(pickup));
                    moveMapToLocation(pickup);
                }
                // Draws a car position that arrived before the map was ready.
                if (mPendingTaxiMarker != null) {
                    updateTaxiMarker(mPendingTaxiMarker);
                }
            }
        });

        updateView();
        animateIn();

        // A single details request at start. It fills the driver panel and may carry the car's
        // first position.
        ServiceAPI.sendGetCarDetailsRequest(mBooking.getBookingId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling starts at once, and handleMessage then schedules each next request itself.
        mHandler.sendEmptyMessage(CAR_LOCATION_UPDATE);
    }

    @Override
    public void onPause() {
        // Removing the pending message stops the loop while the fragment is paused. Without it,
        // requests would keep going out in the background.
        mHandler.removeMessages(CAR_LOCATION_UPDATE);
        super.onPause();
    }

    /**
     * Polls the car's location while the screen is shown.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Each request carries the phone's current position and its accuracy, or 0 accuracy when
        // there is no fix. Returning true marks the message as handled, and other what values
        // return false.
        if (msg.what == CAR_LOCATION_UPDATE) {
            Location location = LocationClient.getInstance().getRealLocation();
            ServiceAPI.sendGetCarLocationRequest(mBooking.getBookingId(),
                    LocationClient.getInstance().getRealLocationLatLng(),
                    location != null ? location.getAccuracy() : 0);
            mHandler.sendEmptyMessageDelayed(CAR_LOCATION_UPDATE, CAR_LOCATION_PERIOD_MS);
            return true;
        }
        return false;
    }

    private void updateView() {
        BookingStatus status = mBooking.getBookingStatus();
        // The cancel button is hidden once the passenger is on board.
        binding.bttCancelBooking.setVisibility(status != BookingStatus.PassengerOnBoard ? View.VISIBLE : View.GONE);
        binding.bttRate.setVisibility(mBooking.canRate() ? View.VISIBLE : View.GONE);
        binding.txtChangeDestinationWarning.setVisibility(mBooking.isNational() ? View.VISIBLE : View.GONE);
    }

    private void moveMapToLocation(LatLng latLng) {
        // Skips the move when the map isn't ready, the point is null, or Utility.isNullIsland
        // rejects it. Otherwise it animates over 300 ms to zoom 15.
        if (mMap != null && latLng != null && !Utility.isNullIsland(latLng)) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, TRACKING_ZOOM_LEVEL), 300, null);
        }
    }

    /**
     * Before the map exists, it stores only the newest marker. After that, the first marker is
     * added and marked as on the map, and later ones update it. The position then drives
     * requestRoute, which returns at once after the first request.
     */
    private void updateTaxiMarker(MarkerObject taxiMarker) {
        if (mMap == null) {
            mPendingTaxiMarker = taxiMarker;
            return;
        }
        mPendingTaxiMarker = null;
        if (mTaxiMarker == null) {
            taxiMarker.setMarker(mMap.addMarker(taxiMarker.getMarkerOptions()));
            taxiMarker.setAddedToMap();
            mTaxiMarker = taxiMarker;
        } else {
            mTaxiMarker.performUpdate(taxiMarker);
        }
        // The position comes from the incoming object, even when the existing marker was the one
        // updated.
        mTaxiLatLng = taxiMarker.getMarkerOptions().getPosition();
        requestRoute();
    }

    /**
     * Asked once the car is known: car to pick-up, or pick-up to destination once on board.
     */
    private void requestRoute() {
        // A route is asked for at most once until the flag is cleared, and only after a car
        // position is known.
        if (mRouteRequested || mTaxiLatLng == null) {
            return;
        }
        mRouteRequested = true;
        boolean onBoard = mBooking.getBookingStatus() == BookingStatus.PassengerOnBoard;
        mRouteOnBoard = onBoard;
        // On board, the route runs from pick-up to destination; otherwise it runs from the car to
        // the pick-up. When the end point is null, nothing is sent, yet the flag stays set.
        LatLng to = onBoard ? mBooking.getToAddressLatLng() : mBooking.getFromAddressLatLng();
        if (to != null) {
            ServiceAPI.sendGetGoogleRoute(onBoard ? mBooking.getFromAddressLatLng() : mTaxiLatLng, to,
                    Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttCall:
                mPresentationController.callBooking(getActivity(), mBooking);
                break;
            case R.id.bttCancelBooking:
                RequestCancellationFragment.show(mPresentationController, mBooking.getBookingId(), mBooking.getBookingStatus());
                break;
            case R.id.bttRate:
                mPresentationController.showBookingCompletedScreen(mBooking.getBookingId(), false);
                break;
            case R.id.bttDirections:
                LatLng pickup = mBooking.getFromAddressLatLng();
                if (pickup != null) {
                    try {
                        // A geo URI with the pick-up as both the centre and the query, e.g.
                        // "geo:lat,lng?q=lat,lng". The catch covers the case where no app handles
                        // the intent.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + pickup.latitude + "," + pickup.longitude
                                + "?q=" + pickup.latitude + "," + pickup.longitude)));
                    } catch (Exception e) {
                        // no map application
                    }
                }
                break;
            case R.id.bttTaxiLocation:
                // Before the first car position is known, mTaxiLatLng is null and
                // moveMapToLocation does nothing.
                moveMapToLocation(mTaxiLatLng);
                break;
            case R.id.bttMyLocation:
                moveMapToLocation(LocationClient.getInstance().getRealLocationLatLng());
                break;
        }
    }

    /////////////////////////////////////////////////////////////////
    // events
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleCarLocation(EVENT_GET_CAR_LOCATION event) {
        // on board, the phone's own location is the car's (handleNewLocation)
        if (!LocationClient.getInstance().isPassengerWithTaxi(mBooking.getBookingStatus())) {
            updateTaxiMarker(event.getTaxiMarkerObject(LocationClient.getInstance().getRealLocationLatLng()));
        }
    }

    /**
     * A timed-out location poll falls back to a car details request, and the 10-second polling
     * loop keeps running regardless.
     */
    @Subscribe
    public void handleCarLocationTimeout(EVENT_GET_CAR_LOCATION_TIMEOUT event) {
        // the car details carry the car's last position too
        ServiceAPI.sendGetCarDetailsRequest(mBooking.getBookingId());
    }

    @Subscribe
    public void handleNewLocation(EVENT_NEW_LOCATION event) {
        // Needs an existing taxi marker, because the call sign comes from it. The phone's location
        // only moves a car that an earlier car event has already placed.
        if (mTaxiMarker != null && LocationClient.getInstance().isPassengerWithTaxi(mBooking.getBookingStatus())) {
            updateTaxiMarker(event.getTaxiMarkerObject(mTaxiMarker.getCallSign(), mTaxiLatLng));
        }
    }

    @Subscribe
    public void handleCarDetails(EVENT_GET_CAR_DETAILS_RESPONSE event) {
        // The panel is shown on any details response and hidden on an error or a timeout.
        binding.driverInfoPanel.setVisibility(View.VISIBLE);
        binding.txtDriverName.setText(event.getDriverName());
        binding.txtCarReg.setText(event.getCarRegistration());
        binding.txtCarMake.setText(event.getCarMake());
        binding.txtCarModel.setText(event.getCarModel());
        // Details without a vehicle position leave the marker alone.
        if (event.getVehicleLatLng() != null) {
            updateTaxiMarker(event.getTaxiMarkerObject(LocationClient.getInstance().getRealLocationLatLng()));
        }
    }

    @Subscribe
    public void handleCarDetailsError(EVENT_GET_CAR_DETAILS_ERROR event) {
        binding.driverInfoPanel.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleCarDetailsTimeout(EVENT_GET_CAR_DETAILS_TIMEOUT event) {
        binding.driverInfoPanel.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleGoogleRoute(EVENT_GET_GOOGLE_ROUTE_RESPONSE response) {
        // Ignores responses flagged isETA, responses that come before any request or before the
        // map, and responses without a route.
        if (response.isETA() || !mRouteRequested || mMap == null || !response.hasRoute()) {
            return;
        }
        // Repointing the existing line keeps a single route on the map.
        if (mRoute != null) {
            mRoute.setPoints(response.getRoute());
        } else {
            mRoute = mMap.addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(getContext(), R.color.tracking_screen_car_route_colour))
                    .width(getResources().getDimension(R.dimen.tracking_screen_route_line_width))
                    .addAll(response.getRoute()));
        }
    }

    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED event) {
        // Takes a fresh copy of the booking by id. When the id is not found, the old booking and
        // view stay.
        BookingContent booking = UserProfile.getInstance().findBookingById(mBooking.getBookingId());
        if (booking != null) {
            mBooking = booking;
            updateView();
            // When the status turns to on board and the current route is the car leg, the flag is
            // cleared so that requestRoute asks for pick-up to destination. mRouteOnBoard then
            // stops later updates from asking again. The request still needs a known car position.
            if (booking.getBookingStatus() == BookingStatus.PassengerOnBoard && !mRouteOnBoard) {
                mRouteRequested = false;
                requestRoute();
            }
        }
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE event) {
        // A confirmed cancellation closes the tracking screen.
        onBackKeyPressed();
    }

    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE event) {
        mPresentationController.showBookingCancellationFailure(getActivity(), event.getBookingId());
    }

    /////////////////////////////////////////////////////////////////
    // fragment plumbing
    /////////////////////////////////////////////////////////////////
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        // This screen fades in and out instead of sliding like the others.
        new AnimationBuilder().fadeIn(ANIMATION_DURATION_MS, binding.trackingScreen, null).perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, binding.trackingScreen, null).setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            // This is the flag that TopAnimationListener checks before it pops by FRAGMENT_TAG.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It pops by FRAGMENT_TAG only when the
     * manual-pop flag is set.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}

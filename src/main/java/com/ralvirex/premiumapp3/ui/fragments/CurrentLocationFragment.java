/*
 * Fragment for the pickup-location panel over a map: an address line with a loading indicator, a
 * my-location button, a pickup button and a vehicle selector slider. Bus handlers marked
 * @Subscribe store the latest address, map movement, pin centre and vehicle ETA data in fields,
 * and updateUI redraws the views from those fields. Clicks and the back key slide the panels out
 * first. Static AnimationListener subclasses then act when the animation ends, going through the
 * PresentationController singleton to open search, booking or navigation screens or to pop the
 * back stack. FAILED_ADDRESS is a sentinel that is always compared by reference.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PickupLocationBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_NEW_MAP_CENTRE;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_ADDRESS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_MAP;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_NAVIGATION_SCREEN;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class CurrentLocationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    /**
     * The same string names the back-stack entry and the fragment in getFragmentTransaction, and
     * BackAnimationListener uses it to pop.
     */
    public static final String FRAGMENT_TAG = "CurrentLocationFragment";
    /**
     * Compared with == everywhere, so a different Address with the same content is not treated as
     * failed; the static block gives it its marker feature name.
     */
    public static final Address FAILED_ADDRESS = new Address(Locale.ENGLISH);
    /**
     * Read once when the class loads, so a title changed later in Settings is not picked up here.
     */
    private static final String SCREEN_TITLE = Settings.getInstance().getAppTitle();
    /**
     * Shared by every in and out animation, and also used as the delay before the booking screen
     * opens automatically in handlePickupAddress.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    private PickupLocationBinding binding;
    /**
     * Set when the address text opens the edit screen; onViewCreated reads it when the view is
     * rebuilt, animates only the bottom panel, then clears it.
     */
    private boolean isEditingAddress = false;
    /**
     * Null until the first address event arrives; it may also hold FAILED_ADDRESS.
     */
    private Address mPickupAddress;
    private FlightDetails mFlightDetails;
    private ETADetails mETADetails;
    /**
     * Copied from the latest vehicle marker list; zero until one arrives.
     */
    private long mAverageETA;
    private long mRouteETA;
    private VehicleMarkerList.State mState;
    private int mTextColour;
    /**
     * Screen position of the map pin taken from EVENT_NEW_MAP_CENTRE; if both stay zero, onClick
     * substitutes a default point.
     */
    private float centreX;
    private float centreY;
    private boolean mMapMoving;

    static {
        FAILED_ADDRESS.setFeatureName("!!FAILED!!");
    }

    public CurrentLocationFragment() {
    }

    public static void show(PresentationController presentationController) {
        presentationController.showFragment(new CurrentLocationFragment());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();
        // Set ahead of super.onCreate so the flag already holds while the base class's onCreate
        // runs.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void handleMapMoveMyLocation(EVENT_MAP_MOVE_MY_LOCATION event_mapMoveMyLocation) {
        // Redraws because the my-location button colour depends on whether the map is centred on
        // the device.
        updateUI();
    }

    @Subscribe
    public void handleNewMapCentre(EVENT_NEW_MAP_CENTRE event_new_mapCentre) {
        centreX = event_new_mapCentre.getX();
        // Y is raised by half the pin height, e.g. event y 800 with a 48 px pin gives 776.
        centreY = event_new_mapCentre.getY() - (getResources().getDimension(R.dimen.main_screen_my_location_pin_height) / 2f);
    }

    /**
     * Draws only while resumed; events that arrive while paused just update fields, and onResume
     * calls this again to show them.
     */
    private void updateUI() {
        if (isResumed()) {
            if (!LocationClient.getInstance().isCentreOnMe()) {
                mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_pan_mode);
            } else {
                mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_my_location);
            }

            binding.myLocation.bttMyLocation.setTextColor(mTextColour);
            // The progress spinner replaces the dot while no address has arrived or the map is
            // moving.
            if (mPickupAddress == null || mMapMoving) {
                binding.dot.setVisibility(View.INVISIBLE);
                binding.loadingProgressBar.setVisibility(View.VISIBLE);
            } else {
                binding.loadingProgressBar.setVisibility(View.INVISIBLE);
                binding.dot.setVisibility(View.VISIBLE);
            }

            // The text is blank for a null, failed or in-motion address; otherwise it shows the
            // first address line.
            if (mPickupAddress == null || mPickupAddress == FAILED_ADDRESS || mMapMoving) {
                binding.txtPickupAddress.setText("");
            } else {
                binding.txtPickupAddress.setText(mPickupAddress.getAddressLine(0));
            }

            // Only the failed sentinel disables the button; with a null address it stays enabled
            // and onClick ignores the tap.
            if (mPickupAddress != null && mPickupAddress == FAILED_ADDRESS) {
                binding.pickupButton.bttPickupButton.setEnabled(false);
            } else {
                binding.pickupButton.bttPickupButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EVENT_SHOW_VEHICLE_MARKER event_show_vehicle_marker = new EVENT_SHOW_VEHICLE_MARKER(true);
        // Restores the slider from the vehicle index that LocationClient holds across fragment
        // recreation.
        binding.vehicleSlider.vehicleSelector.setSelectedIndex(LocationClient.getInstance().getVehicleSpecificationIndex());
        // The reply comes back through handlePickupAddress.
        LocationClient.getInstance().requestPickupAddress();
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        EVENT_HIDE_VEHICLE_MARKER event_hide_vehicle_marker = new EVENT_HIDE_VEHICLE_MARKER(true);
    }

    /**
     * Slides out the top panel and the vehicle selection; the listener is attached to the top
     * animation, so its onAnimationEnd picks the next screen.
     */
    private void animateAway(AnimationListener listener) {
        new AnimationBuilder()
                .animateAway(ANIMATION_DURATION_MS, binding.pickupLocation, binding.vehicleSlider.vehicleSelection)
                .setTopAnimationListener(listener)
                .perform();
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        // A back press while the fragment is not visible does nothing.
        if (isVisible()) {
            // The manual-pop flag must be set before the animation starts so BackAnimationListener
            // finds it set when the animation ends.
            mPresentationController.setManualPopBackStack();
            animateAway(new BackAnimationListener());
            mPresentationController.lateCloseDown();
        }
    }

    private void animateIn() {
        EVENT_SHOW_MAP event_show_map = new EVENT_SHOW_MAP();
        EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED event_map_location_focus_no_longer_required = new EVENT_MAP_LOCATION_FOCUS_NO_LONGER_REQUIRED();

        // Before onCreateView has run, binding is null and nothing animates.
        if (binding != null) {
            new AnimationBuilder()
                    .animateIn(ANIMATION_DURATION_MS, binding.pickupLocation, binding.vehicleSlider.vehicleSelection)
                    .perform();
            refreshSelectedIndex();
        }
    }

    private void refreshSelectedIndex() {
        // Posting defers the refresh until after the current main-thread work rather than running
        // it inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                binding.vehicleSlider.vehicleSelector.refreshSelectedIndex();
            }
        });
    }

    /**
     * Used when returning from address editing; the top panel has already been made visible
     * without animation.
     */
    private void animateInBottomOnly() {
        if (binding != null) {
            new AnimationBuilder()
                    .animateIn(ANIMATION_DURATION_MS, null, binding.vehicleSlider.vehicleSelection)
                    .perform();
            refreshSelectedIndex();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pickup_location, container, false);
        // The inflated root is stored in mRootView before delegating; the view returned is
        // whatever the base class produces.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onViewCreated(view, savedInstanceState);
        // All four listeners are routed through the id switch in onClick.
        binding.pickupButton.bttPickupButton.setOnClickListener(this);
        binding.txtPickupAddress.setOnClickListener(this);
        binding.bttSearchIcon.setOnClickListener(this);
        binding.myLocation.bttMyLocation.setOnClickListener(this);
        binding.vehicleSlider.vehicleSelector.setThumbLayout(R.layout.seek_bar_thumb);
        binding.vehicleSlider.vehicleSelector.setSelectedLabelColour(Settings.getInstance().getEmphasisBGColour());

        mTextColour = ContextCompat.getColor(getContext(), R.color.main_screen_icon_my_location);
        // mutate() keeps the colour filter from changing other progress bars that share the same
        // drawable state.
        Drawable drawable = binding.loadingProgressBar.getIndeterminateDrawable().mutate();
        drawable.setColorFilter(mTextColour, PorterDuff.Mode.SRC_IN);
        binding.loadingProgressBar.setIndeterminateDrawable(drawable);

        // A normal entry animates both panels; a return from editing animates only the bottom one.
        if (!isEditingAddress) {
            animateIn();
        } else {
            binding.pickupLocation.setVisibility(View.VISIBLE);
            animateInBottomOnly();
            isEditingAddress = false;
        }

        EVENT_SET_ACTION_BAR_TITLE event_set_actionBar_title = new EVENT_SET_ACTION_BAR_TITLE(SCREEN_TITLE);

        // Fires on every layout pass until onDestroyView removes it.
        binding.vehicleSlider.vehicleSelection.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (binding.vehicleSlider.vehicleSelection != null) {
            int markerIconHeight = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            int padding = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);
            // Left and right get half the marker height; top clears the pickup button plus one
            // marker height and padding; bottom covers the vehicle panel. Example: marker 40,
            // padding 16, button y 100 and height 60, panel 200 gives left 20, top 216, bottom
            // 216.
            int left = (int) (markerIconHeight * .5f);
            int bottom = binding.vehicleSlider.vehicleSelection.getHeight() + padding;
            int top = ((int) binding.pickupButton.bttPickupButton.getY()) + binding.pickupButton.bttPickupButton.getHeight() + markerIconHeight + padding;
            EVENT_UI_UPDATE_MAP_PADDING event_uI_update_mapPadding = new EVENT_UI_UPDATE_MAP_PADDING(left, top, left, bottom);
        }
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        // Must match the observer of the same view it was registered on in onViewCreated.
        binding.vehicleSlider.vehicleSelection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bttSearchIcon:
                animateAway(new SearchAnimationListener());
                break;
            case R.id.bttPickupButton:
                // Taps are ignored while there is no address or it failed; the values are captured
                // now, so later field changes do not reach the listener.
                if (mPickupAddress != null && mPickupAddress != FAILED_ADDRESS) {
                    animateAway(new PickupAnimationListener(mPickupAddress, LocationClient.getInstance().getVehicleSpecificationId(), mETADetails, mAverageETA, mRouteETA, mFlightDetails, mState));
                }
                break;
            case R.id.bttMyLocation:
                PermissionsHandler.checkModulePermission(getActivity(), PermissionsHandler.Modules.LocationClient, true);
                // Acts only when a real device location is known and the map is not already
                // centred on it.
                if (!Utility.isNullIsland(LocationClient.getInstance().getRealLocationLatLng())) {
                    if (!LocationClient.getInstance().isCentreOnMe()) {
                        // Records the device as the pickup source before moving the map.
                        BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.DEVICE;
                        mPresentationController.setMyLocation();
                    }
                }
                break;
            case R.id.txtPickupAddress:
                if (Settings.getInstance().getTranslatedSettings().isAllowAddressEdit()) {
                    isEditingAddress = true;
                    // With no centre event received, a default point is used; a 1080x1920 view
                    // gives 540, 1152.
                    if (centreX == 0 && centreY == 0) {
                        centreX = getView().getWidth() / 2f;
                        centreY = getView().getHeight() * .6f;
                    }
                    // Anchors are fractions measured from the right and bottom edges: 540/1080
                    // gives 0.5 and 1152/1920 gives 0.4.
                    float anchorX = 1 - (centreX / getView().getWidth());
                    float anchorY = 1 - (centreY / getView().getHeight());
                    if (mPickupAddress != null) {
                        mPresentationController.showEditAddressScreen(mPickupAddress, centreX, centreY, anchorX, anchorY);
                    } else {
                        // With no address yet, a bare Address is built from the map position; if
                        // that position is null, nothing opens.
                        LatLng latLng = LocationClient.getInstance().getMapLocationLatLng();
                        if (latLng != null) {
                            Address address = new Address(Locale.getDefault());
                            address.setLatitude(latLng.latitude);
                            address.setLongitude(latLng.longitude);
                            mPresentationController.showEditAddressScreen(address, centreX, centreY, anchorX, anchorY);
                        }
                    }
                } else {
                    // Address editing is disabled, so the address text opens the search screen instead
                    animateAway(new SearchAnimationListener());
                }
                break;
        }
    }


    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the container's content and records the change on the back stack under the tag,
        // so popping restores the previous fragment.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops whatever entry is on top of the back stack, not a specific tag.
        fragmentManager.popBackStack();
    }


    @Subscribe
    public void onShowMenuItem(EVENT_SHOW_NAVIGATION_SCREEN event_showNavigationScreen) {
        // The navigation screen opens only once the panels have finished sliding out.
        animateAway(new MenuAnimationListener(event_showNavigationScreen.getMenuItem()));
    }

    @Subscribe
    public void handleGetVehicleMarkersResponse(EVENT_VEHICLE_MARKERS_AVAILABLE event_vehicleMarkersAvailable) {
        VehicleMarkerList vehicleMarkerList = event_vehicleMarkersAvailable.getVehicleMarkerList();

        // A null list keeps the previous ETA values.
        if (vehicleMarkerList != null) {
            mAverageETA = vehicleMarkerList.getAverageETA();
            mETADetails = vehicleMarkerList.getEtaDetails();
            mRouteETA = vehicleMarkerList.getRouteEta();
            mState = vehicleMarkerList.getState();
        }
    }

    @Subscribe
    public void handlePickupAddress(EVENT_PICKUP_ADDRESS_UPDATED event_pickup_address_updated) {
        mPickupAddress = event_pickup_address_updated.getAddress();
        FlightDetails flightDetails = event_pickup_address_updated.getFlightDetails();
        // Only a non-null flight details object that differs by reference from the stored one
        // triggers the booking screen; the same object again, or null, does not.
        boolean checkFlightDetails = flightDetails != null && mFlightDetails != flightDetails;
        mFlightDetails = flightDetails;
        if (checkFlightDetails) {
            // Runs after one animation duration and checks the address again at that point,
            // because a newer event may have replaced it; it uses the field values current at run
            // time.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPickupAddress != null && mPickupAddress != FAILED_ADDRESS) {
                        mPresentationController.setAutoPopBackStack();
                        getPresentationController().showBookingScreen(mPickupAddress, null, LocationClient.getInstance().getVehicleSpecificationId(), mETADetails, mAverageETA, mRouteETA, mFlightDetails, mState);
                    }
                }
            }, ANIMATION_DURATION_MS);
        }
        updateUI();
    }

    @Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE event_map_move) {
        // Moving hides the address and shows the spinner until a stop event arrives.
        mMapMoving = event_map_move.isMoving();
        updateUI();
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Override
    public boolean isBackable() {
        return false;
    }

    /**
     * The nested listeners are static and hold no fragment reference; they reach the
     * PresentationController singleton directly, so they still work once the fragment's view is
     * gone.
     */
    static class SearchAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showSearch();
        }
    }

    /**
     * Keeps a snapshot of the booking data taken at click time.
     */
    static class PickupAnimationListener extends AnimationListener {
        private Address mPickupAddress;
        private int mVehicleSpecificationId;
        private ETADetails mETADetails;
        private long mAverageETA;
        private long mRouteETA;
        private FlightDetails mFlightDetails;
        private VehicleMarkerList.State mState;

        PickupAnimationListener(Address pickupAddress, int vehicleSpecificationId, ETADetails etaDetails, long averageETA, long routeETA, FlightDetails flightDetails, VehicleMarkerList.State state) {
            mPickupAddress = pickupAddress;
            mVehicleSpecificationId = vehicleSpecificationId;
            mETADetails = etaDetails;
            mAverageETA = averageETA;
            mRouteETA = routeETA;
            mFlightDetails = flightDetails;
            mState = state;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Sets the auto-pop flag before showing the booking screen, in the same order as
            // handlePickupAddress.
            PresentationController.getInstance().setAutoPopBackStack();
            PresentationController.getInstance().showBookingScreen(mPickupAddress, null, mVehicleSpecificationId, mETADetails, mAverageETA, mRouteETA, mFlightDetails, mState);
        }
    }

    static class BackAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Pops only when onBackKeyPressed set the manual flag before starting the animation.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    static class MenuAnimationListener extends AnimationListener {
        private int menuItem;

        /**
         * Keeps the menu item from the navigation event so it can be opened after the animation.
         */
        MenuAnimationListener(int menuItem) {
            this.menuItem = menuItem;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showNavigationScreen(menuItem);
        }
    }
}

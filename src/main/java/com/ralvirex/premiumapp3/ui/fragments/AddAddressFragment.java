/*
 * Lets the user pick a pickup or a destination address, with the mode fixed in onCreate by whether
 * a pickup address was passed in. Candidate addresses (recent, nearby, popular, airports, search
 * results) are gathered into one AddressLists instance, both from cached Prefs events and from bus
 * events, and each update calls the adapter's addressManagerUpdated to redraw the list. Text typed
 * in the activity's search view is debounced through a static Handler, which then asks
 * LocationClient for matches. A selection writes static state on BookingFragment and slides the
 * screen out. When that animation ends, TopAnimationListener pops the back stack and either
 * creates an address event or opens the flight screen for an airport.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddDestinationScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_PLACE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_AIRPORTS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GOOGLE_PLACE_LOOKUP_RESULT;
import com.ralvirex.premiumapp3.events.EVENT_NEARBY_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.adapters.AddressLists;
import com.ralvirex.premiumapp3.ui.adapters.AddressSearchAdapter;
import com.ralvirex.premiumapp3.ui.adapters.StickHeaderItemDecoration;
import com.ralvirex.premiumapp3.utils.Airport;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.PlacesAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AddAddressFragment extends BaseFragment implements SearchView.OnQueryTextListener, AddressSearchAdapter.AddressSearchAdapterListener {


    /**
     * PICKUP means the user is choosing the pickup address, and DESTINATION means a pickup address
     * already exists and the destination is being chosen.
     */
    public enum AddAddressSource {
        PICKUP,
        DESTINATION
    }

    public static final String FRAGMENT_TAG = "AddAddressFragment";

    /**
     * Bundle key under which show() stores the pickup address argument that onCreate reads back.
     */
    private static final String PICKUP_ADDRESS = "PICKUP_ADDRESS";
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Message what-code that marks pending search messages, so that a newer keystroke or
     * onDestroyView can remove them by code.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY = 324234;
    /**
     * Delay in milliseconds between the last text change and the actual address lookup, restarted
     * on every change.
     */
    private static final int EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD = 1000;

    private AddDestinationScreenBinding binding;
    private Address mPickupAddress;

    private AddAddressSource mSource;
    private AddressSearchAdapter mAdapter;
    /**
     * Created with the fragment, so handlers called from onCreate can fill it before the adapter
     * exists. The adapter later receives this same instance.
     */
    private AddressLists mAddressLists = new AddressLists();

    private SearchView searchView;
    private View searchCardView;

    /**
     * Set only by onBackKeyPressed, then copied into TopAnimationListener. There it stops an
     * address from being sent and routes to the manual back-stack branch.
     */
    boolean mBackKeyPressed = false;

    /**
     * A null pickupAddress opens the screen in PICKUP mode, and a non-null one opens it in
     * DESTINATION mode.
     */
    public static void show(PresentationController presentationController,
                            Address pickupAddress) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PICKUP_ADDRESS, pickupAddress);

        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(bundle);

        presentationController.showFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPickupAddress = getArguments().getParcelable(PICKUP_ADDRESS);
        // Example: show(controller, null) gives PICKUP, and show(controller, someAddress) gives
        // DESTINATION with someAddress kept for searches.
        mSource = mPickupAddress == null ? AddAddressSource.PICKUP : AddAddressSource.DESTINATION;

        // Feeds the cached event straight into the bus handler. mAdapter is still null here, so
        // only mAddressLists is filled, and onViewCreated displays it.
        handleRecentAddressesAvailable(Prefs.getInstance().produceRecentLocations());

        if (mSource == AddAddressSource.PICKUP) {
            handleAirportsUpdated(Prefs.getInstance().produceAirportsUpdated());
            // PICKUP mode also loads airports and asks for addresses near the current map
            // location. DESTINATION mode loads popular addresses instead.
            ServiceAPI.sendRequestNearbyAddress(LocationClient.getInstance().getMapLocation());
        } else
            handlePopularAddressesAvailable(Prefs.getInstance().producePopularAddresses());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The event object is created and not kept, so any effect comes from its constructor.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.add_destination_screen_title), true);

        // The search view and its card belong to the activity layout rather than this fragment's
        // view, so they are shown here and hidden again in onDestroyView.
        searchView = (SearchView) getActivity().findViewById(R.id.my_awesome_search_view);
        searchCardView = getActivity().findViewById(R.id.my_awesome_search_card_view);

        searchCardView.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        // Listener and non-iconified mode are set first, then focus is cleared so the field does
        // not start focused.
        searchView.clearFocus();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding root is stored in the inherited mRootView before delegating, and the base
        // implementation supplies the returned view.
        binding = DataBindingUtil.inflate(inflater, R.layout.add_destination_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();


        // The adapter shares mAddressLists, so every later handler update only needs to call
        // addressManagerUpdated.
        mAdapter = new AddressSearchAdapter(getContext(), mSource, this, mAddressLists);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.destinationRecyclerView.setLayoutManager(linearLayoutManager);
        binding.destinationRecyclerView.setAdapter(mAdapter);
        binding.destinationRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
        // The sticky header decoration is built from the adapter, so it is added after the adapter
        // is attached.
        binding.destinationRecyclerView.addItemDecoration(new StickHeaderItemDecoration(mAdapter));

        // First refresh, showing whatever was collected in onCreate before the adapter existed.
        mAdapter.addressManagerUpdated();

        animateIn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        searchCardView.setVisibility(View.GONE);

        // The handler is static and outlives this view, so a pending lookup is removed here to
        // stop a search from firing after the screen is gone.
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);

        ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void animateIn() {
        Debug.info();

        new AnimationBuilder()
                .animateFromRight(ANIMATION_DURATION_MS, binding.addDestinationScreen)
                .withAlpha()
                .perform();
    }

    /**
     * An airport takes priority in TopAnimationListener. With a null airport, the address
     * (possibly null) is sent according to mSource.
     */
    private void animateAway(Airport airport, Address address) {
        Debug.info();

        // mBackKeyPressed and mSource are copied into the listener at this moment, so later
        // changes to the fields do not affect the end-of-animation branch.
        new AnimationBuilder()
                .animateToRight(ANIMATION_DURATION_MS, binding.addDestinationScreen)
                .withAlpha()
                .setTopAnimationListener(new TopAnimationListener(airport, address, mBackKeyPressed, mSource))
                .perform();

    }

    /**
     * Does nothing unless the fragment is visible. It clears the query and results and hides the
     * keyboard before the exit animation starts.
     */
    public void performFragmentCloseDown(Address address) {
        if (isVisible()) {
            searchView.setQuery("", false);
            mAdapter.clearSearchResults();
            mPresentationController.hideKeyboard(binding.addDestinationScreen);

            // Marks the pop as manual; TopAnimationListener checks this flag only in its back-key
            // branch.
            mPresentationController.setManualPopBackStack();
            animateAway(null, address);
        }
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        // Set before closing so the captured listener takes the back-key branch, and no address is
        // passed.
        mBackKeyPressed = true;
        performFragmentCloseDown(null);
    }


    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        Debug.info("Don't transition to booking");

        // The back-stack entry and fragment are both named FRAGMENT_TAG, which is the name
        // remotePopBackstack is called with in TopAnimationListener.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    /**
     * This is part of the search view listener.
     * Called when the text in the search view changes.
     * Allow 1000ms for each search before actually doing it.
     *
     * @param newText String in searchview
     * @return true
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        Debug.info();

        // Empty text clears the results at once, but a delayed lookup with the empty string is
        // still scheduled below.
        if (newText.isEmpty())
            mAdapter.clearSearchResults();

        Message message = Message.obtain();
        message.what = EVENT_SEND_ADDRESS_QUERY;

        Bundle bundle = new Bundle();
        bundle.putString(AddAddressHandler.LOCATION_KEY, newText);
        // Mode and pickup address travel inside the message because the static handler holds no
        // reference to this fragment.
        bundle.putBoolean(AddAddressHandler.PICKUP_KEY, mSource == AddAddressFragment.AddAddressSource.PICKUP);
        bundle.putParcelable(AddAddressHandler.ADDRESS_KEY, mPickupAddress);

        message.setData(bundle);

        // Removing the older message before scheduling keeps only the last text. Example: typing
        // "a", "ab", "abc" 200 ms apart sends a single lookup for "abc" 1000 ms after the last
        // keystroke.
        mHandler.removeMessages(EVENT_SEND_ADDRESS_QUERY);
        mHandler.sendMessageDelayed(message, EVENT_SEND_ADDRESS_QUERY_HOLD_OFF_PERIOD);

        return true;
    }

    /**
     * This is part of the search view listener.
     * Called when the text is submitted; the search itself is driven by text changes.
     *
     * @param query The value in the search view
     * @return true
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Debug.info();
        return true;
    }

    /**
     * Shared by every instance and built without a Looper argument, so it binds to the Looper of
     * the thread that initializes this class.
     */
    private static final Handler mHandler = new AddAddressHandler();

    //<editor-fold desc="Handlers">
    @SuppressWarnings("unused")
    @Subscribe
    public void handleEventGooglePlacesLookup(EVENT_GOOGLE_PLACE_LOOKUP_RESULT event) {

        // Results with a null address are ignored. Otherwise the SEARCH state is recorded for the
        // side being chosen and the screen closes with that address.
        if (event.getAddress() != null) {
            if (mSource == AddAddressSource.PICKUP)
                BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;
            else
                BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;

            performFragmentCloseDown(event.getAddress());
        }


    }

    @Override
    public void airportSelected(Airport airport) {
        // Skips performFragmentCloseDown, so the query is not cleared and the manual pop flag is
        // not set. The animation end then opens the flight pickup screen.
        animateAway(airport, null);
    }

    @Override
    public void addressSelected(Address address, boolean isRecent, boolean isPopular, boolean isNearby) {

        // Dropping focus before recording the state and closing.
        searchView.clearFocus();

        // A nearby choice updates the pickup state and a popular choice the destination state;
        // recent and search choices set the state of the address being chosen.
        if (isRecent) {
            if (mSource == AddAddressSource.PICKUP)
                BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_RECENT;
            else
                BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_RECENT;
        } else if (isPopular)
            BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_POPULAR;
        else if (isNearby)
            BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_NEARBY;
        else if (mSource == AddAddressSource.PICKUP)
            BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;
        else
            BookingFragment.bookingDestinationState = BookingFragment.LOCATION_STATE.MAP_LOCATION_SEARCH;

        performFragmentCloseDown(address);
    }

    @Subscribe
    public void handleGetAddressByQueryResponse(EVENT_GET_ADDRESS_BY_QUERY_RESPONSE event) {
        List<Address> responseAddresses = event.getAddresses();
        // A null or empty response leaves the previous list in place rather than clearing it; the
        // handlers below follow the same rule.
        if (responseAddresses != null && responseAddresses.size() > 0)
            mAddressLists.setGeoAddressList(responseAddresses);

        // mAdapter is null when called from onCreate before onViewCreated, in which case the list
        // is only stored.
        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }

    @Subscribe
    public void handlePlaceAddressAvailable(EVENT_ADDRESS_PLACE_AVAILABLE event) {
        List<PlacesAddress> responseAddresses = event.getAddresses();
        if (responseAddresses != null && responseAddresses.size() > 0)
            mAddressLists.setPlacesList(responseAddresses);

        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }

    @Subscribe
    public void handleRecentAddressesAvailable(EVENT_RECENT_DESTINATION_ADDRESSES event) {
        List<Address> responseAddresses = event.getAddresses();
        if (responseAddresses != null && responseAddresses.size() > 0)
            mAddressLists.setRecentAddressList(responseAddresses);

        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }

    @Subscribe
    public void handleNearbyAddressesAvailable(EVENT_NEARBY_ADDRESSES_RESPONSE event) {

        List<Address> nearbyAddresses = event.getNearbyAddresses();
        if (nearbyAddresses != null && nearbyAddresses.size() > 0)
            mAddressLists.setNearbyAddressList(nearbyAddresses);

        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }

    @Subscribe
    public void handlePopularAddressesAvailable(EVENT_GET_POPULAR_ADDRESSES_RESPONSE event) {
        List<Address> popularAddresses = event.getAddresses();

        if (popularAddresses != null && popularAddresses.size() > 0)
            mAddressLists.setPopularAddressList(popularAddresses);

        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }

    @Subscribe
    public void handleAirportsUpdated(EVENT_AIRPORTS_UPDATED event) {

        // Unlike the other handlers, a null or empty map clears the airport list. Each entry
        // becomes an Airport built from the map value then the key, in keySet iteration order.
        Map<String, String> airports = event.getPickupAirports();
        if (airports != null && airports.size() > 0) {
            List<Airport> airportList = new ArrayList<>();
            for (String airportName : airports.keySet()) {
                airportList.add(new Airport(airports.get(airportName), airportName));
            }
            mAddressLists.setAirportList(airportList);
        } else {
            mAddressLists.setAirportList(new ArrayList<Airport>());
        }

        if (mAdapter != null)
            mAdapter.addressManagerUpdated();
    }
    //</editor-fold>

    @Override
    public Object getBusContext() {
        return this;
    }


    /**
     * Handle updating the list of search results.
     */
    private static class AddAddressHandler extends Handler {
        /**
         * Bundle keys shared between onQueryTextChange, which writes the message, and
         * handleMessage, which reads it.
         */
        private static final String LOCATION_KEY = "LOCATION_KEY";
        private static final String PICKUP_KEY = "PICKUP_KEY";
        private static final String ADDRESS_KEY = "ADDRESS_KEY";

        @Override
        public void handleMessage(Message msg) {
            // Only debounced search messages are acted on; any other what-code is ignored.
            if (msg.what == EVENT_SEND_ADDRESS_QUERY) {
                String requestAddress = msg.getData().getString(LOCATION_KEY);
                boolean pickup = msg.getData().getBoolean(PICKUP_KEY);
                // May be null, because PICKUP mode has no pickup address.
                Address pickupAddress = msg.getData().getParcelable(ADDRESS_KEY);

                LocationClient.getInstance().requestAddressListByName(requestAddress, pickup, pickupAddress);
            }
        }
    }


    /**
     * A static nested class, so it holds no fragment reference; everything it needs is captured by
     * value in the constructor.
     */
    static class TopAnimationListener extends AnimationListener {
        private Airport airport;
        private Address address;
        private boolean mBackKeyPressed;
        private AddAddressSource mSource;

        TopAnimationListener(Airport airport, Address address, boolean isBackKeyPressed, AddAddressSource source) {
            this.airport = airport;
            this.address = address;
            mBackKeyPressed = isBackKeyPressed;
            mSource = source;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            Debug.info();

            // Branches are checked in order. An airport opens the flight screen. Otherwise,
            // without the back key, PICKUP sends an address-available event and DESTINATION sends
            // a destination event, each after popping this fragment. If back was pressed and the
            // flag is not manual, nothing happens here.
            if (airport != null)
                PresentationController.getInstance().showSelectFlightPickupScreen(airport.getCode(), airport.getAirport());
            else if (mSource == AddAddressSource.PICKUP && !mBackKeyPressed) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
                Debug.info("Sending PICKUP ADDRESS");
                new EVENT_ADDRESS_AVAILABLE(address, true, true, false, false);
            } else if (!mBackKeyPressed) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
                Debug.info("Sending DESTINATION ADDRESS");
                new EVENT_DESTINATION_ADDRESS(address);
            } else if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().dumpBackstack();
                PresentationController.getInstance().setBackStackChangeListener();
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }


    }

}

/*
 * Walks the user through picking an arrival date and then a flight into one airport, and hands the
 * chosen flight back to the booking flow. Closing the date panel, and opening the screen, request
 * airlines for the airport and date. When EVENT_FLIGHT_AIRLINES_RESPONSE arrives, the airline
 * codes are built into a regex, and bindData matches typed text against it to request flights for
 * one airline. Flight results fill the same dropdown adapter, and picking a flight shows its
 * details and the continue button. The date, the last matched airline code, the regex and the
 * collapsed flag are shared across these steps, and any date change resets the search.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.DatePicker;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_AIRLINES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_FLIGHT_DETAILS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.feeddata.BoundData;
import com.ralvirex.premiumapp3.feeddata.FlightAirline;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AirportsAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;

/**
 * One instance is the listener for date changes, dropdown item picks and view clicks, so each
 * handler below switches on its source rather than using separate listener objects.
 */
public class SelectFlightPickupFragment extends BaseFragment implements DatePicker.OnDateChangedListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String FRAGMENT_TAG = "SelectFlightPickupFragment";
    private static final int ANIMATION_DURATION_MS = 300;
    private SelectFlightPickupScreenBinding binding;
    /**
     * Airport used by both the airline and the flight requests; it stays empty unless show or
     * setAirportCode sets it before the view is created.
     */
    private String mAirportCode = "";
    private String mAirportName = "";
    /**
     * Last airline code matched in the flight box. bindData sends a flight request only when a
     * match differs from this, so typing more digits after the same code does not request again.
     */
    private String mAirlineCode = "";
    /**
     * True once the date container has been animated to zero height; the collapse and expand
     * methods flip it as soon as their animations start.
     */
    private boolean isCollapsed = false;
    /**
     * Natural height of the date container, measured once after the first layout; it stays -1
     * until then and is the target height when the panel expands.
     */
    private int mFrameHeight = -1;
    /**
     * Null until an airlines response with at least one airline arrives; while null, bindData
     * ignores typed text.
     */
    private Pattern mAirportsPattern;
    private AirportsAdapter airportsAdapter = null;
    /**
     * Set only when a flight is shown, and handed to the continue listener. The continue button is
     * hidden at start by updateFlightDate and only shown alongside a selected flight.
     */
    private FlightDetails mSelectedFlight = null;

    /**
     * Sets the airport fields directly on the new instance before the presentation controller
     * shows it, so onViewCreated finds them already in place.
     */
    public static void show(PresentationController presentationController, String airportCode, String airportName) {
        SelectFlightPickupFragment fragment = new SelectFlightPickupFragment();
        fragment.setAirportCode(airportCode);
        fragment.setAirportName(airportName);
        presentationController.showFragment(fragment);
    }
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces whatever is in the fragment container and records the change on the back stack
        // under this fragment's tag, so popping it returns to the previous screen.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        fragmentManager.popBackStack();
    }

    public void setAirportName(String airportName) { this.mAirportName = airportName; }

    public String getAirportCode() {
        return mAirportCode;
    }

    public void setAirportCode(String airportCode) {
        this.mAirportCode = airportCode;
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, mRootView).withAlpha().perform();
    }

    /**
     * Sets the manual-pop flag before the exit animation starts, because both exit listeners pop
     * the back stack at the end only while that flag is set.
     */
    private void animateAway(final AnimationListener listener) {
        Debug.info();
        Utility.hideKeyboard(mRootView);

        this.mPresentationController.setManualPopBackStack();

        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, mRootView).withAlpha().setTopAnimationListener(listener).perform();
    }

    @Override
    public void onClick(View v) {
        // Continue sets the shared booking state to an airport pickup and leaves through
        // PopToRootAnimationListener. The date text and the arrow both toggle the date panel.
        // Tapping the flight details frame clears the shown flight and reopens the search.
        switch (v.getId()) {
            case R.id.bttContinue: {
                BookingFragment.bookingPickupState = BookingFragment.LOCATION_STATE.MAP_LOCATION_AIRPORT;
                animateAway(new PopToRootAnimationListener(mSelectedFlight));
                break;
            }
            case R.id.txtPickupDate:
            case R.id.icoDropdown: {
                if (isCollapsed) {
                    expandDatePicker();
                } else {
                    collapseDatePicker();
                }
                break;
            }
            case R.id.frmFlightDetails: {
                hideFlightDetails(true);
            }
        }
    }

    /**
     * Requests airlines for the current date before closing, so every collapse refreshes the
     * airline list. The height animates from its current value to 0 by rewriting the layout height
     * on each frame, while the arrow turns 180 degrees. isCollapsed is set at once, so a second
     * tap 150 ms in expands from roughly half height.
     */
    private void collapseDatePicker() {
        requestAirlines();
        ValueAnimator anim = ValueAnimator.ofInt(binding.frmDateContainer.getHeight(), 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.frmDateContainer.getLayoutParams();
                layoutParams.height = val;
                binding.frmDateContainer.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(ANIMATION_DURATION_MS);

        ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.icoDropdown, "Rotation", 0f, 180f);
        rotate.setDuration(ANIMATION_DURATION_MS);

        anim.start();
        rotate.start();

        isCollapsed = true;
    }

    /**
     * Reverses the collapse: height animates from its current value back to the measured
     * mFrameHeight and the arrow turns from 180 back to 0 degrees.
     */
    private void expandDatePicker() {
        Utility.hideKeyboard(binding.txtFlightNumber);

        // Move focus away from the flight number box
        binding.icoDropdown.requestFocus();

        ValueAnimator anim = ValueAnimator.ofInt(binding.frmDateContainer.getHeight(), mFrameHeight);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.frmDateContainer.getLayoutParams();
                layoutParams.height = val;
                binding.frmDateContainer.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(ANIMATION_DURATION_MS);

        ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.icoDropdown, "Rotation", 180f, 0f);
        rotate.setDuration(ANIMATION_DURATION_MS);

        anim.start();
        rotate.start();
        isCollapsed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated binding root is kept in mRootView, which the slide animations, keyboard
        // hiding and focus calls all use.
        binding = (SelectFlightPickupScreenBinding) DataBindingUtil.inflate(inflater, R.layout.select_flight_pickup_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captures the container's full height on the first layout pass and then removes itself;
        // staying registered would record the shrinking heights of later animations instead.
        binding.frmDateContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                binding.frmDateContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mFrameHeight = binding.frmDateContainer.getMeasuredHeight();
            }
        });

        binding.icoDropdown.setOnClickListener(this);
        binding.txtPickupDate.setOnClickListener(this);
        binding.frmFlightDetails.setOnClickListener(this);
        binding.bttContinue.setOnClickListener(this);
        // Every edit runs bindData, including the setText("") inside updateFlightDate.
        binding.txtFlightNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                bindData(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Gaining focus while the date panel is open closes it, which also requests airlines, and
        // filters the dropdown by the current text. The dropdown is opened only after the 300 ms
        // animation delay.
        binding.txtFlightNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b && !isCollapsed) {
                    collapseDatePicker();

                    // Populate dropdown if stuff has loaded
                    airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());

                    //after animation
                    binding.txtFlightNumber.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.txtFlightNumber.showDropDown();
                        }
                    }, ANIMATION_DURATION_MS);
                }
            }
        });

        // The adapter has to exist before updateFlightDate below, which clears and filters it.
        airportsAdapter = new AirportsAdapter(getContext());
        binding.txtFlightNumber.setAdapter(airportsAdapter);
        binding.txtFlightNumber.setOnItemClickListener(this);

        // Forces the entered text to capitals
        binding.txtFlightNumber.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // The screen title is the airport name passed to show.
        new EVENT_SET_ACTION_BAR_TITLE(mAirportName);

        Calendar cal = Calendar.getInstance();
        // The picker starts on today's date and reports later changes to onDateChanged.
        // updateFlightDate is called directly right after, so the date text and the reset search
        // are in place from the start.
        binding.calArrivalDate.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), this);
        updateFlightDate();
        // Airlines for today's date are requested as soon as the screen opens, before the user
        // touches the date.
        requestAirlines();
        binding.autocomplete.vUnderline.setVisibility(View.GONE);
        animateIn();
    }

    @Override
    public void onBackKeyPressed() {
        // Ignores back presses while the fragment is not visible; otherwise it slides out and
        // BackAnimationListener pops it by tag.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();

            // Pops this fragment once the animation has completed
            animateAway(new BackAnimationListener());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter holds both airlines and flights. Picking an airline feeds its text into
        // bindData as if it were typed, which can start a flight request. Any other item is shown
        // as a flight, and showFlightDetails casts it to FlightDetails.
        BoundData data = airportsAdapter.getItem(i);
        if(data instanceof FlightAirline) {
            bindData(data.toString());
        } else {
            showFlightDetails(data);
        }
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
        updateFlightDate();
    }

    private void showFlightDetails(BoundData data) {
        // The item writes its own fields into the details frame. Focus then moves to the root view
        // so the flight box stops holding focus.
        data.writeData(binding.frmFlightDetails);

        mSelectedFlight = (FlightDetails) data;

        binding.frmFlightDetails.setVisibility(View.VISIBLE);
        binding.icoPlane.setVisibility(View.GONE);
        binding.txtFlightNumber.setVisibility(View.GONE);

        // Update ui to show a flight has been selected
        Utility.hideKeyboard(binding.txtFlightNumber);
        binding.bttContinue.setVisibility(View.VISIBLE);

        mRootView.requestFocus();
    }

    /**
     * Passing true, from a tap on the details frame, also refocuses the box, opens the dropdown
     * and keyboard, and refilters. Passing false, from a date change, only swaps the views back.
     */
    private void hideFlightDetails(boolean showDropDown) {
        binding.frmFlightDetails.setVisibility(View.GONE);
        binding.icoPlane.setVisibility(View.VISIBLE);
        binding.txtFlightNumber.setVisibility(View.VISIBLE);
        binding.bttContinue.setVisibility(View.GONE);

        if(showDropDown) {
            binding.txtFlightNumber.requestFocus();
            binding.txtFlightNumber.showDropDown();
            Utility.showKeyboard(binding.txtFlightNumber);

            airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
        }
    }

    /**
     * Sets hour 0 and minute 0 on the picked day, but seconds and milliseconds keep the current
     * time's values. Picking today at 14:30:12 gives 00:00:12 today, which is earlier than now;
     * that is why the past-date checks also compare year and day of year.
     */
    private Calendar getSelectedDate() {
        Calendar cal = Calendar.getInstance();
        cal.set(binding.calArrivalDate.getYear(), binding.calArrivalDate.getMonth(), binding.calArrivalDate.getDayOfMonth(), 0, 0);
        return cal;
    }

    /**
     * The picker month and Calendar.set are both zero-based, so month index 2 on day 7 formats as
     * 07/03 followed by the four-digit year.
     */
    private void updateFlightDate() {
        // update textview with new date
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        Calendar cal = Calendar.getInstance();
        cal.set(binding.calArrivalDate.getYear(), binding.calArrivalDate.getMonth(), binding.calArrivalDate.getDayOfMonth(), 0, 0);
        binding.txtPickupDate.setText(sdf.format(cal.getTime()));

        // clear search box and hide flight details
        binding.txtFlightNumber.setText("");
        hideFlightDetails(false);
        airportsAdapter.clearData();
        airportsAdapter.getFilter().filter("");
        binding.txtNoAirlinesFound.setVisibility(View.GONE);
    }

    /**
     * Dates before today show the warning and send nothing. Today and later dates send the request
     * and hide the warning. Airline data for this screen comes in through the
     * EVENT_FLIGHT_AIRLINES_RESPONSE subscriber.
     */
    private void requestAirlines() {
        Calendar todayCal = Calendar.getInstance();
        Calendar selectedCal = getSelectedDate();

        // A warning shows only when the selected day is in the past and is not today's date. The
        // selected day is built at midnight, so today always compares as earlier than now, and the
        // today check is what still lets today through to the request.
        if(selectedCal.getTimeInMillis() <= todayCal.getTimeInMillis() && (selectedCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR) || selectedCal.get(Calendar.DAY_OF_YEAR) != todayCal.get(Calendar.DAY_OF_YEAR))) {
            binding.dateWarning.setVisibility(View.VISIBLE);
        } else {
            ServiceAPI.sendGetAirlinesRequest(mAirportCode, selectedCal);
            binding.dateWarning.setVisibility(View.GONE);
        }
    }

    /**
     * The pattern is anchored at the start, and group 1 is whichever airline code prefixes the
     * text. With codes BA and U2, typing BA1 matches BA; if mAirlineCode was empty, flights are
     * requested. BA12 then matches BA again and sends nothing. X matches nothing, so the code is
     * cleared and the adapter emptied.
     */
    private void bindData(String data) {
        if(mAirportsPattern != null) {
            Matcher matcher = mAirportsPattern.matcher(data);
            if (matcher.find()) {
                String code = matcher.group(1);
                if (!code.equals(mAirlineCode)) {
                    mAirlineCode = code;
                    Calendar todayCal = Calendar.getInstance();
                    Calendar selectedCal = getSelectedDate();

                    // Same past-date rule as requestAirlines: flights are fetched for a past date
                    // only when it is today, and otherwise the warning shows instead.
                    if(selectedCal.getTimeInMillis() <= todayCal.getTimeInMillis() && (selectedCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR) || selectedCal.get(Calendar.DAY_OF_YEAR) != todayCal.get(Calendar.DAY_OF_YEAR))) {
                        binding.dateWarning.setVisibility(View.VISIBLE);
                    } else {
                        ServiceAPI.sendGetFlightsByAirportAndAirlineRequest(mAirportCode, mAirlineCode, selectedCal);
                        binding.dateWarning.setVisibility(View.GONE);
                    }
                }
            } else {
                mAirlineCode = "";
                airportsAdapter.clearData();
            }
        }
    }

    //region Subscribers
    @Subscribe
    public void handleGetFlightsByAirportAndAirlineResponse(EVENT_FLIGHT_DETAILS_RESPONSE data) {
        // Replaces the adapter's flights with the response and refilters by what is typed, then
        // opens the dropdown so the results show without another keystroke.
        airportsAdapter.setFlightDetails(data.getFlightDetails());
        airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());
        binding.txtFlightNumber.showDropDown();
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Subscribe
    public void handleGetFlightAirlinesResponse(EVENT_FLIGHT_AIRLINES_RESPONSE response) {
        // An empty airline list changes nothing: the adapter's previous airlines and the previous
        // pattern both stay.
        List<FlightAirline> airlineList = response.getAirlines();
        if(airlineList.size() > 0) {
            airportsAdapter.setAirlines(airlineList);
            airportsAdapter.getFilter().filter(binding.txtFlightNumber.getText().toString());

            // sets up regex for finding matching searches and triggering the server request
            StringBuilder str = new StringBuilder();
            String prefix = "^(";
            for(FlightAirline airline : airlineList) {
                // An asterisk in a code is escaped so it matches literally. Codes are tried in
                // list order, so with B before BA, typing BA1 yields B as group 1.
                str.append(prefix).append(airline.code.replace("*", "\\*"));
                prefix = "|";
            }
            str.append(").*");

            mAirportsPattern = Pattern.compile(str.toString());
        }
    }
    //endregion

    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if(PresentationController.getInstance().isManualPopBackStack())
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
        }
    }

    /**
     * Carries the chosen flight past the fragment's exit. When the animation ends with the
     * manual-pop flag set, it pops the back stack twice, removing this screen and the one beneath
     * it. It then creates EVENT_ADDRESS_AVAILABLE with the flight and four flags.
     */
    static class PopToRootAnimationListener extends AnimationListener {
        private FlightDetails mSelectedFlight;

        PopToRootAnimationListener(FlightDetails mSelectedFlight) {
            this.mSelectedFlight = mSelectedFlight;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if(PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().popBackstack();
                PresentationController.getInstance().popBackstack();
                new EVENT_ADDRESS_AVAILABLE(mSelectedFlight, true, true, false, false);
            }
        }
    }
}

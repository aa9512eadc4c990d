/*
 * Lets the user pick a pick-up time from three single-choice lists: the next 14 days, the 24
 * hours, and the minutes in 5-minute steps. The lists start on a Calendar passed in through the
 * arguments, or on the current time when none is passed. show() packs that Calendar and a flag for
 * the quick buttons into the arguments, and onViewCreated builds and preselects the lists. onClick
 * turns the tapped button into a Calendar, creates EVENT_PICKUP_DATE with it and closes the
 * screen. Closing sets the controller's manual-pop flag and slides the view away.
 * TopAnimationListener pops the back stack when that animation ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The pick-up time of a booking: now (ASAP), in 15, 20 or 30 minutes, or a day, hour and minute
 * picked from the lists. The choice is posted as EVENT_PICKUP_DATE (null for now).
 */
public class SelectPickupDateFragment extends BaseFragment implements View.OnClickListener {

    private static final int ANIMATION_DURATION_MS = 300;
    public static final String FRAGMENT_TAG = "SelectPickupDateFragment";
    private static final String PICKUP_DATE = "PICKUP_DATE";
    private static final String SHOW_SETTINGS = "SHOW_SETTINGS";
    /**
     * Number of rows in the date list. Row 0 is mToday and row i is i days later, so preselection
     * is clamped to rows 0..13.
     */
    private static final int DAYS_AHEAD = 14;
    /**
     * The minute list has 60 / 5 = 12 rows, 00 to 55. A row index times this step gives the
     * minute, and a minute divided by it gives the row.
     */
    private static final int MINUTE_STEP = 5;

    private SelectPickupDateScreenBinding binding;
    /**
     * Captured once in onViewCreated. Both the date labels and the date built by btnSetDate count
     * days from it, so the two stay in step.
     */
    private Calendar mToday;

    /**
     * calendarObject may be null, and onViewCreated then starts the lists at the current time.
     * showSettings decides whether the four quick buttons are shown.
     */
    public static void show(PresentationController controller, Calendar calendarObject, boolean showSettings) {
        SelectPickupDateFragment fragment = new SelectPickupDateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PICKUP_DATE, calendarObject);
        bundle.putBoolean(SHOW_SETTINGS, showSettings);
        fragment.setArguments(bundle);
        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_pickup_date_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.pickup_date_screen_title));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the quick choices (now and in a few minutes) are for local bookings only
        int quickChoices = getParameters().getBoolean(SHOW_SETTINGS) ? View.VISIBLE : View.GONE;
        binding.btnASAP.setVisibility(quickChoices);
        binding.btn15Mins.setVisibility(quickChoices);
        binding.btn20Mins.setVisibility(quickChoices);
        binding.btn30Mins.setVisibility(quickChoices);

        binding.btnASAP.setOnClickListener(this);
        binding.btn15Mins.setOnClickListener(this);
        binding.btn20Mins.setOnClickListener(this);
        binding.btn30Mins.setOnClickListener(this);
        binding.btnSetDate.setOnClickListener(this);

        mToday = Calendar.getInstance();
        List<String> dates = new ArrayList<>();
        // A clone is advanced for the labels so that mToday itself keeps its day.
        Calendar day = (Calendar) mToday.clone();
        for (int i = 0; i < DAYS_AHEAD; i++) {
            // Each label shows the weekday and date, abbreviated in the device's format, for
            // mToday plus i days.
            dates.add(DateUtils.formatDateTime(getContext(), day.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Labels "00" to "23", so a row index is the hour itself.
            hours.add(String.format(Locale.getDefault(), "%02d", i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += MINUTE_STEP) {
            minutes.add(String.format(Locale.getDefault(), "%02d", i));
        }
        setupList(binding.listDates, dates);
        setupList(binding.listHours, hours);
        setupList(binding.listMinutes, minutes);

        // start from the time already chosen, or from now
        Calendar selected = (Calendar) getParameters().getSerializable(PICKUP_DATE);
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        // Past or same-day selections give 0, and later ones are clamped to the last row. For
        // example, a selection 20 days ahead gives 20, then min(13, 20) = 13.
        int dayIndex = daysBetween(mToday, selected);
        selectItem(binding.listDates, Math.max(0, Math.min(DAYS_AHEAD - 1, dayIndex)));
        selectItem(binding.listHours, selected.get(Calendar.HOUR_OF_DAY));
        // Integer division rounds down to the step. For example, minute 37 gives 37 / 5 = 7, which
        // is the "35" row.
        selectItem(binding.listMinutes, selected.get(Calendar.MINUTE) / MINUTE_STEP);

        animateIn();
    }

    private void setupList(ListView listView, List<String> items) {
        // Single-choice mode makes getCheckedItemPosition in onClick return the row the user
        // ticked.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
    }

    private void selectItem(ListView listView, int position) {
        // setItemChecked ticks the row and setSelection scrolls it into view. The preselection
        // needs both.
        listView.setItemChecked(position, true);
        listView.setSelection(position);
    }

    /**
     * Steps a clone of from one day at a time until its year and day-of-year reach to's, and
     * ignores the time of day. It returns 0 when to is the same day or earlier. For example, Dec
     * 30 to Jan 2 of the next year counts Dec 31, Jan 1, Jan 2, which gives 3. The loop runs once
     * per day between the two dates.
     */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar start = (Calendar) from.clone();
        int days = 0;
        while (start.get(Calendar.YEAR) < to.get(Calendar.YEAR)
                || (start.get(Calendar.YEAR) == to.get(Calendar.YEAR) && start.get(Calendar.DAY_OF_YEAR) < to.get(Calendar.DAY_OF_YEAR))) {
            start.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        return days;
    }

    @Override
    public void onClick(View view) {
        // The quick buttons add minutes to the current time, not to mToday.
        Calendar pickupDate = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.btnASAP:
                // ASAP is sent as a null date, not as the current time.
                pickupDate = null;
                break;
            case R.id.btn15Mins:
                pickupDate.add(Calendar.MINUTE, 15);
                break;
            case R.id.btn20Mins:
                pickupDate.add(Calendar.MINUTE, 20);
                break;
            case R.id.btn30Mins:
                pickupDate.add(Calendar.MINUTE, 30);
                break;
            case R.id.btnSetDate:
                // Cloned so that building the result leaves mToday unchanged.
                pickupDate = (Calendar) mToday.clone();
                // getCheckedItemPosition gives -1 when no row is ticked, so Math.max falls back to
                // row 0. For example, rows 2, 9 and 3 give mToday plus 2 days at 09:15:00.000.
                pickupDate.add(Calendar.DAY_OF_MONTH, Math.max(0, binding.listDates.getCheckedItemPosition()));
                pickupDate.set(Calendar.HOUR_OF_DAY, Math.max(0, binding.listHours.getCheckedItemPosition()));
                pickupDate.set(Calendar.MINUTE, Math.max(0, binding.listMinutes.getCheckedItemPosition()) * MINUTE_STEP);
                // mToday still holds the seconds and milliseconds of when it was captured, so they
                // are cleared here.
                pickupDate.set(Calendar.SECOND, 0);
                pickupDate.set(Calendar.MILLISECOND, 0);
                break;
            default:
                // Any other view id creates no event and keeps the screen open.
                return;
        }
        new EVENT_PICKUP_DATE(pickupDate);
        // The screen closes once a choice has been made.
        onBackKeyPressed();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // The transaction is put on the back stack under FRAGMENT_TAG, so removeFragment's
        // popBackStack returns to the previous screen.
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
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.selectPickupDateScreen).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.selectPickupDateScreen).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing while the fragment is not visible.
        if (isVisible()) {
            // This is the flag that TopAnimationListener checks before it pops the stack.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It reaches the controller through
     * getInstance and pops by FRAGMENT_TAG only when the manual-pop flag is set.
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

/*
 * Shows a journey preferences screen where the user taps one of five star views to choose a driver
 * rating and picks a vehicle year from a spinner, then saves both to Prefs. onCreate loads the
 * stored rating and spinner position into mRating and mAge. onViewCreated builds the year list,
 * restores the selection, wires the stars and save button to onClick, and updateUI redraws the
 * stars from mRating. Saving goes through onBackKeyPressed, which flags a manual back stack pop
 * and slides the layout out. BackAnimationListener pops the fragment only when that animation ends
 * and the flag is still set.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ServicePreferencesScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.Calendar;

/**
 * Fragment that lets the user pick a preferred driver rating and vehicle age.
 */
public class ServiceSettingsFragment extends BaseFragment implements View.OnClickListener {

    private static final int ANIMATION_DURATION_MS = 300;

    private static final String FRAGMENT_TAG = "ServiceSettingsFragment";

    /**
     * Star count the user chose, set to 1 to 5 by a star tap. Until a tap it holds whatever Prefs
     * returned, and a value outside 1 to 5 leaves every star empty.
     */
    private int mRating = 0;
    /**
     * A spinner position rather than a year: 0 is the unspecified entry and 1 to 5 mean one to
     * five years before the current year. It is only read to restore the selection, because saving
     * reads the spinner directly.
     */
    private int mAge = 0;

    private ServicePreferencesScreenBinding binding;

    /**
     * Called to show fragment.
     *
     * @param presentationController Link to presentation controller.
     */
    public static void show(PresentationController presentationController) {

        presentationController.showFragment(new ServiceSettingsFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so the values are ready when onViewCreated restores the
        // spinner and draws the stars.
        Prefs prefs = Prefs.getInstance();
        mRating = prefs.getPreferredDriverRating();
        mAge = prefs.getPreferredVehicleAge();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.user_profile_journey_preferences));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // Every later method reaches the spinner, stars and layout through this binding. mRootView
        // is set before the base onCreateView is called, and its return value is what this method
        // hands back.
        binding = DataBindingUtil.inflate(inflater, R.layout.service_preferences_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each star tap sets the rating to that star's position and redraws; e.g. tapping the
        // third star sets mRating to 3 and fills stars 1 to 3.
        switch (view.getId()) {
            case R.id.ratingText1:
                mRating = 1;
                updateUI();
                break;
            case R.id.ratingText2:
                mRating = 2;
                updateUI();
                break;
            case R.id.ratingText3:
                mRating = 3;
                updateUI();
                break;
            case R.id.ratingText4:
                mRating = 4;
                updateUI();
                break;
            case R.id.ratingText5:
                mRating = 5;
                updateUI();
                break;
            case R.id.bttSave:
                Prefs prefs = Prefs.getInstance();
                // The spinner position is stored, not the year, so 0 means unspecified and 2 means
                // two years before the current year.
                prefs.setPreferredVehicleAge(binding.spnVehicleAge.getSelectedItemPosition());
                prefs.setPreferredDriverRating(mRating);
                // After saving, the screen leaves through the same animated exit as the back key.
                onBackKeyPressed();
            default:
                break;
        }
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        Debug.info();
        // Pops the top back stack entry, which is this fragment when it was added through
        // getFragmentTransaction.
        fragmentManager.popBackStack();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the content of fragment_container and records the change under FRAGMENT_TAG, so
        // popping the back stack brings back the previous fragment.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            // The flag is set before the exit animation starts because BackAnimationListener
            // checks it when the animation ends; when the fragment is not visible neither step
            // happens.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Builds six entries: index 0 is the unspecified label and index i is currentYear - i, so
        // for a current year Y the list runs Y-1 down to Y-5.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        String[] ageArray = new String[6];
        ageArray[0] = getString(R.string.service_settings_screen_unspecified_year);
        for (int i = 1; i < ageArray.length; i++) {
            ageArray[i] = String.valueOf(currentYear - i);
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_dropdown_item, ageArray);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spnVehicleAge.setAdapter(dataAdapter);


        // The adapter must be set first because mAge is a position into ageArray.
        binding.spnVehicleAge.setSelection(mAge);
        binding.bttSave.setOnClickListener(this);
        binding.ratingText1.setOnClickListener(this);
        binding.ratingText2.setOnClickListener(this);
        binding.ratingText3.setOnClickListener(this);
        binding.ratingText4.setOnClickListener(this);
        binding.ratingText5.setOnClickListener(this);

        // Draws the stars from the rating loaded in onCreate before the entry animation starts.
        updateUI();

        animateIn();
    }

    private void updateUI() {
        // All five stars are reset first, so lowering the rating, e.g. from 4 to 2, empties stars
        // 3 and 4; a rating that matches no case leaves all five empty.
        binding.ratingText1.setText(R.string.iconStarEmpty);
        binding.ratingText2.setText(R.string.iconStarEmpty);
        binding.ratingText3.setText(R.string.iconStarEmpty);
        binding.ratingText4.setText(R.string.iconStarEmpty);
        binding.ratingText5.setText(R.string.iconStarEmpty);

        // fall through so every star up to the rating is filled
        switch (mRating) {
            case 5:
                binding.ratingText5.setText(R.string.iconStarFull);
            case 4:
                binding.ratingText4.setText(R.string.iconStarFull);
            case 3:
                binding.ratingText3.setText(R.string.iconStarFull);
            case 2:
                binding.ratingText2.setText(R.string.iconStarFull);
            case 1:
                binding.ratingText1.setText(R.string.iconStarFull);
                break;
        }
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS,
                binding.llServicePreferenceScreen)
                .withAlpha()
                .perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS,
                binding.llServicePreferenceScreen)
                .withAlpha()
                .setTopAnimationListener(new BackAnimationListener())
                .perform();
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the controller through its
     * singleton and the tag through the static constant, and pops only while the manual flag set
     * in onBackKeyPressed is still set.
     */
    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}

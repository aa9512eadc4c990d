/*
 * Navigation drawer panel that inflates the drawer layout, wires the call and sign-out buttons,
 * and loads the background image and left logo from settings once preferences are fully loaded. It
 * reacts to two bus events. A READY download state loads the background image sized to the
 * window's display, and a downloaded event reruns the whole UI setup, but only while resumed.
 * onStart replays the current download state from Prefs, so the image loads without waiting for a
 * new event. It opts out of back handling, transactions and a fragment tag, and exposes the
 * drawer's recycler view.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_STATE;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class DrawerFragment extends BaseFragment implements View.OnClickListener{

    private NavigationDrawerBinding binding;

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btnCallUs:
                mPresentationController.callTelephoneNumber(getActivity());
                break;
            // Sign-out clears the fragment stack, schedules the drawer lock, and only then logs
            // the user out.
            case R.id.btnSignOut:
                mPresentationController.popAllFragments();
                mPresentationController.drawerLockClosedDelayed(250);
                UserProfile.performLogout();
                break;
        }
    }

    @Override
    public boolean isBackable() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.navigation_drawer, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager transaction) {
        return null;
    }

    @Override
    public void removeFragment(FragmentManager transaction) {

    }

    @Override
    public Object getBusContext() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Debug.info();
        // Set before super.onCreate, ahead of any bus registration that the base class does there.
        setBusRegisterBackgroundEvents(true);
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onStart() {
        super.onStart();
        handlePreferencesDownloadState(Prefs.getInstance().produceAppPreferencesDownloadState());
    }

    @Override
    public void onResume() {
        Debug.info();
        super.onResume();
        binding.navigationBackground.forceUIUpdate();
    }

    @Override
    public void onPause() {
        Debug.info();
        super.onPause();
    }

    @Override
    public void onStop() {
       Debug.info();
        super.onStop();
    }

    /**
     * Listeners are re-attached on every call. Both images are loaded only when the settings
     * report PREFERENCES_ALL_LOADED. The background is shown at image alpha 100 on the 0 to 255
     * scale, and the logo is requested at 64 dp square converted to pixels. The version label is
     * set in every case.
     */
    private void updateUI() {

        DisplayMetrics metrics = Utility.getDisplayMetrics(getContext());
        binding.btnSignOut.setOnClickListener(this);
        binding.btnCallUs.setOnClickListener(this);

        if(Settings.getInstance().getPreferenceState() == Settings.PreferencesState.PREFERENCES_ALL_LOADED) {
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(),
                0, metrics.widthPixels, metrics.heightPixels, binding.cityImage, Utility.Gravity.BOTTOMCENTRE,false);
             binding.cityImage.setImageAlpha(100);

            Utility.LoadImageFromWeb(getContext(),
                    Settings.getInstance().getTranslatedSettings().getLeftLogo(),
                    0, (int)Utility.getDPToPixels(64), (int)Utility.getDPToPixels(64),
                    binding.imgLeftLogo, Utility.Gravity.CENTRE,false);

        }
        binding.sideMenuSoftwareVersion.setText(getString(R.string.side_menu_header_software_version) + " 32.1.2.0");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUI();
    }

    @Subscribe
    public void handlePreferencesDownloadState(EVENT_APP_PREFERENCES_DOWNLOAD_STATE event) {
        Debug.info();
        DisplayMetrics metrics = new DisplayMetrics();
        // Only READY triggers a load. The size comes from the window manager's default display,
        // and getContext() must be non-null here, which holds when it is called from onStart.
        if (event.getPreferencesDownloadState() == Prefs.PREFERENCE_DOWNLOAD_STATE.READY){
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(),
                    0, metrics.widthPixels, metrics.heightPixels, binding.cityImage,
                    Utility.Gravity.BOTTOMCENTRE,false);
        }

    }

    @Subscribe
    public void handlePreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event) {
        Debug.info();
        // While not resumed the event is dropped; onResume then refreshes only
        // navigationBackground, and updateUI runs again only when a new view is created.
        if(isResumed()) {
            updateUI();
            binding.navigationBackground.forceUIUpdate();
        }
    }

    public DrawerRecyclerView getRecyclerView() {
        return binding.leftDrawer;
    }

    @Override
    public String getFragmentTag() {
        return null;
    }
}

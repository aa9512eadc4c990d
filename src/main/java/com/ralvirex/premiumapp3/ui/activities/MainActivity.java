/*
 * Acts as the app's one window: onCreate builds the data-bound layout, starts ServiceAPI and adds
 * the drawer, snackbar and dialog fragments, then registers this activity on the shared bus and as
 * EventHelper's interface. onPostCreate wires the drawer into PresentationController and asks for
 * the UI state, whose answer in handleUIStateResponse decides which screens PresentationController
 * shows. Registration in onCreate comes before that request, so the reply finds a subscriber. The
 * stored mUIState also drives back-key handling and gates the booking menu count. lateCloseDown
 * undoes startup in order before finishing, and onDestroy drops the bus and EventHelper links.
 */
package com.ralvirex.premiumapp3.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.MainActivityBinding;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD;
import com.ralvirex.premiumapp3.events.EVENT_BACK_BUTTON_PRESSED;
import com.ralvirex.premiumapp3.events.EVENT_MARKETING_MESSAGE_RECEIVED;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_PROBLEM;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_SNACKBAR;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.AppEventType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.CustomSnackBarFragment;
import com.ralvirex.premiumapp3.ui.fragments.DrawerFragment;
import com.ralvirex.premiumapp3.ui.interfaces.PresentationInterface;
import com.ralvirex.premiumapp3.utils.EventHelper;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * The launcher and the only activity. It hosts every screen through PresentationController, shows
 * the screen each UI state asks for, and answers the events that belong to the whole window
 * (progress panel, action bar title, notifications, permissions).
 */
public class MainActivity extends AppCompatActivity implements PresentationInterface, EventHelper.EventInterface {

    /**
     * True between onResume and onPause; push messages are shown as system notifications otherwise.
     */
    private static boolean mAppVisible = false;

    private final MainThreadBus mBus = ApplicationInstance.mBus;
    private MainActivityBinding binding;
    private PresentationController mPresentationController;
    private DrawerFragment mDrawerFragment;
    /**
     * Null until the first EVENT_UI_STATE_RESPONSE arrives; until then the equality check in
     * handleBookingListUpdated fails and the booking menu is left alone.
     */
    private ServiceAPI.UI_STATE mUIState;
    /**
     * Last status reported through EVENT_PROGRESS_VIEW, kept so getDimmerPanelStatus can answer
     * without reading the panel's visibility.
     */
    private EVENT_PROGRESS_VIEW.Status mDimmerPanelStatus = EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS;
    /**
     * Makes setupToolBar run once per activity instance however often the MAIN state is entered.
     */
    private boolean mToolBarSetup = false;
    /**
     * Set when LocationClient is initialised in showMain, so it starts once and lateCloseDown
     * shuts it down only if it was started.
     */
    private boolean mLocationClientStarted = false;

    /**
     * Static so code holding no activity reference can read visibility; isAppInForeground passes
     * the same flag on to EventHelper.
     */
    public static boolean isAppVisible() {
        return mAppVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Debug.info();
        // Screens are rebuilt from the UI state, not restored.
        super.onCreate(null);
        // The returned binding is the handle to the toolbar, drawer layout, dimmer panel and
        // containers used throughout this class.
        binding = DataBindingUtil.setContentView(this, R.layout.main_activity);

        // Must run before ServiceAPI.getEventHelper at the end of onCreate and before the requests
        // sent from onPostCreate; ServiceAPI.shutdown in lateCloseDown is its counterpart.
        ServiceAPI.startup();

        mPresentationController = PresentationController.getInstance();
        mPresentationController.setPresentationInterface(this);

        // The drawer content comes first, so it is the first back key listener (the one
        // PresentationController does not notify).
        mDrawerFragment = new DrawerFragment();
        // commitNow rather than commit attaches the fragment at once, so its views exist when
        // onPostCreate asks it for the recycler view.
        getSupportFragmentManager().beginTransaction().replace(R.id.drawerContainer, mDrawerFragment).commitNow();

        // Snackbar and message dialog stay for the life of the activity and listen to the bus.
        getFragmentManager().beginTransaction().add(R.id.snackbarContainer, new CustomSnackBarFragment()).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.messageDialogContainer, new CustomMessageDialogFragment()).commit();

        // The toolbar stays hidden until a MAIN state calls showMainToolBar(true).
        binding.toolbar.setVisibility(View.GONE);

        mBus.register(this);
        // From here on EventHelper calls back into isAppInForeground, performOK and the tracking
        // methods; onDestroy clears it again.
        ServiceAPI.getEventHelper().setInterface(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the drawer's views exist once the activity has started
        mPresentationController.setDrawer(binding.drawerLayout, mDrawerFragment.getRecyclerView());
        // The drawer starts locked closed; only the logged-in screens use it.
        mPresentationController.drawerLockClosedDelayed(0);

        // start the flow: the answer comes back as EVENT_UI_STATE_RESPONSE
        ServiceAPI.sendUIStateRequest();
    }

    @Override
    protected void onResume() {
        Debug.info();
        super.onResume();
        mAppVisible = true;
        // Once the window is on screen, notifications posted while it was hidden are removed.
        Utility.clearOutstandingNotifications(this);
    }

    @Override
    protected void onPause() {
        Debug.info();
        mAppVisible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Debug.info();
        mBus.unregister(this);
        // Clearing the interface keeps EventHelper from calling back into an activity that is
        // being destroyed.
        ServiceAPI.getEventHelper().setInterface(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Debug.info();
        // super.onBackPressed is never called: the controller handles the key for the current UI
        // state, and only when it asks for the activity to finish does lateCloseDown run;
        // otherwise the key is consumed.
        if (mPresentationController.onBackPressed(mUIState) == PresentationController.BACK_KEY_FINISH_ACTIVITY_REQUIRED) {
            lateCloseDown();
        }
    }

    /**
     * Fragments started activities for a result (the card form); the fragment manager hands the
     * result back to the fragment that asked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Debug.info("requestCode " + requestCode + " resultCode = " + resultCode);
        // The super call is needed; it is what routes the result back to the requesting fragment.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the request code is the module id (see PermissionsHandler.requestRequiredPermissions)
        if (requestCode >= 0 && requestCode < PermissionsHandler.Modules.values().length) {
            // grantResults are not inspected, so the module's event is raised whether the
            // permission was granted or denied; for example request code 1 maps to
            // Modules.values()[1]. The range check skips codes that match no module ordinal.
            new EVENT_PERMISSION_ACTION_REQUEST(PermissionsHandler.Modules.values()[requestCode]);
        }
    }

    /////////////////////////////////////////////////////////////////
    // PresentationInterface
    /////////////////////////////////////////////////////////////////
    @Override
    public MainActivity getActivityContext() {
        return this;
    }

    @Override
    public void lateCloseDown() {
        Debug.info();
        // Event processing stops first, so no EventHelper callback reaches this activity while
        // services are being shut down.
        ServiceAPI.getEventHelper().stopEventProcessing();
        if (mLocationClientStarted) {
            LocationClient.getInstance().shutdownRequest();
            mLocationClientStarted = false;
        }
        ServiceAPI.shutdown();
        finish();
    }

    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    public EVENT_PROGRESS_VIEW.Status getDimmerPanelStatus() {
        return mDimmerPanelStatus;
    }

    /////////////////////////////////////////////////////////////////
    // UI state
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleUIStateResponse(EVENT_UI_STATE_RESPONSE event) {
        Debug.info("UI state = " + event.getUIState());
        mUIState = event.getUIState();
        // Each state tears down and rebuilds the screens it needs; states not listed change
        // nothing on screen, though mUIState still records them.
        switch (mUIState) {
            case BOOTSTRAP:
                mPresentationController.showSplashScreen();
                break;
            case NORMAL:
                showMainToolBar(false);
                // Clearing the back stack first keeps earlier screens from staying underneath the
                // landing screen.
                mPresentationController.popAllFragments();
                mPresentationController.showLandingScreen();
                break;
            case MAIN:
                showMain();
                break;
            case UPDATE_REQUIRED:
                showVersionUpdateRequired();
                break;
            default:
                break;
        }
    }

    private void showMain() {
        // Screens from a previous state are removed before the map and pickup screen are shown.
        mPresentationController.popAllFragments();
        showMainToolBar(true);
        mPresentationController.showMap().showPickupLocationScreen();
        mPresentationController.setDrawerOptionsVisibility();

        if (!mLocationClientStarted) {
            LocationClient.getInstance().initialise(this);
            mLocationClientStarted = true;
        }
        // Sent on every entry to MAIN; the reply arrives as EVENT_RECENT_ADDRESSES_RESPONSE and is
        // stored by handleRecentAddresses.
        ServiceAPI.sendGetRecentDestinationAddressesRequest();
    }

    /**
     * The toolbar and the drawer belong to the logged-in screens only.
     */
    private void showMainToolBar(boolean show) {
        if (show) {
            if (!mToolBarSetup) {
                // needs the preferences (toolbar colour), which are loaded by now
                mPresentationController.setupToolBar(this, binding.drawerLayout, binding.toolbar);
                mToolBarSetup = true;
            }
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
            // Hiding the toolbar also locks the drawer closed, so it cannot be swiped open without
            // its toggle.
            mPresentationController.drawerLockClosedDelayed(0);
        }
    }

    private void showVersionUpdateRequired() {
        showMainToolBar(false);
        mPresentationController.popAllFragments();
        // attachToRoot is true, so the update screen is added straight into the fragment container
        // as a plain view rather than as a fragment, after the fragments have been popped.
        VersionUpdateRequiredBinding updateBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.version_update_required, binding.fragmentContainer, true);
        updateBinding.companyTitle.setText(Settings.getInstance().getAppTitle());
        updateBinding.bttUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The store link is built from this app's own package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    // no store on this device
                }
            }
        });
    }

    /////////////////////////////////////////////////////////////////
    // window wide events
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleProgressView(EVENT_PROGRESS_VIEW event) {
        mDimmerPanelStatus = event.getProgressViewStatus();
        // Only PROGRESS_WAITING_SHOW shows the panel; every other status hides it.
        binding.dimmerPanel.setVisibility(mDimmerPanelStatus == EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void handleSetActionBarTitle(EVENT_SET_ACTION_BAR_TITLE event) {
        // a search screen hides the title to make room for its search field
        mPresentationController.setActionBarTitle(event.getActionBarTitle(), event.isSearch());
    }

    @Subscribe
    public void handleShowNotification(EVENT_UI_SHOW_NOTIFICATION event) {
        // notifications (the snackbar) show on the root screen only
        binding.snackbarContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void handleHideNotification(EVENT_UI_HIDE_NOTIFICATION event) {
        binding.snackbarContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleBackButtonPressed(EVENT_BACK_BUTTON_PRESSED event) {
        // Any back press reported on the bus first closes the soft keyboard of whichever view has
        // focus.
        Utility.hideKeyboard(getCurrentFocus());
    }

    @Subscribe
    public void handleMarketingMessage(EVENT_MARKETING_MESSAGE_RECEIVED event) {
        // The event object is created and not kept, so any delivery to the dialog fragment happens
        // in its constructor; the dialog is titled with the app title from Settings.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(Settings.getInstance().getAppTitle(), event.getMarketingMessage(),
                getString(R.string.ok), CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
    }

    @Subscribe
    public void handlePreferencesUnableToDownload(EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD event) {
        // Each confirm sends a new preferences request; if that download fails too, this dialog
        // comes back, so the user can retry until it succeeds.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.error, R.string.connection_error, R.string.ok,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                new CustomMessageDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String enteredText) {
                        // try the download again
                        ServiceAPI.sendAppPreferencesRequest();
                    }
                });
    }

    @Subscribe
    public void handlePermissionProblem(EVENT_PERMISSION_PROBLEM event) {
        // The answer from the system comes back through onRequestPermissionsResult, with the
        // module encoded as the request code.
        PermissionsHandler.requestRequiredPermissions(this, event);
    }

    @Subscribe
    public void handleRecentAddresses(EVENT_RECENT_ADDRESSES_RESPONSE event) {
        event.save();
    }

    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED event) {
        // side menu: number of upcoming bookings and the items that depend on them
        int count = 0;
        // A null list counts as zero. For example one upcoming, one active and one finished
        // booking give 2.
        if (event.getBookingList() != null) {
            for (BookingContent booking : event.getBookingList()) {
                if (booking.isUpcoming() || booking.isActive()) {
                    count++;
                }
            }
        }
        // Outside MAIN the count is worked out but discarded, because the drawer menu belongs to
        // the logged-in screens only.
        if (mUIState == ServiceAPI.UI_STATE.MAIN) {
            mPresentationController.setBookingMenuItemNumber(count);
            mPresentationController.setDrawerOptionsVisibility();
        }
    }

    /////////////////////////////////////////////////////////////////
    // EventHelper.EventInterface
    /////////////////////////////////////////////////////////////////
    @Override
    public boolean isAppInForeground() {
        return isAppVisible();
    }

    @Override
    public void performOK() {
        // An acknowledged event only needs the snackbar removed.
        new EVENT_UI_HIDE_SNACKBAR();
    }

    @Override
    public void enterTracking(AppEvent event) {
        // The snackbar is hidden before switching to the tracking screen for the event's booking.
        new EVENT_UI_HIDE_SNACKBAR();
        mPresentationController.popAndShowTrackingScreenLatest(event.getBookingId());
    }

    @Override
    public void exitTracking() {
        mPresentationController.exitTrackingScreen();
    }

    @Override
    public void bookingCompleted(AppEvent event) {
        // The flag is true only for a BookingCompleted event; any other event type that reaches
        // here passes false.
        mPresentationController.showBookingCompletedScreen(event.getBookingId(), event.getEventType() == AppEventType.BookingCompleted);
    }
}

/*
 * Drives navigation for the app's activity as a process-wide singleton. Screens are opened by
 * handing this controller to each fragment's static show method, and the controller then adds them
 * to the activity's fragment back stack. The same object keeps the toolbar's up arrow and the
 * drawer lock in line with that stack, turns back presses into pops or a finish signal, places
 * phone calls and shows or hides the keyboard. It also relays booking events from the bus to the
 * service layer. setPresentationInterface must run before any fragment or action bar call, and
 * setDrawer must run before toolbar setup. The back key listener list, the manual-pop flag and the
 * menu items are shared across these paths.
 */
package com.ralvirex.premiumapp3.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_MAP;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE_MY_LOCATION;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_AFTER_3D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_NOTIFICATION;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_NOTIFICATION;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.controls.DrawerManager;
import com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView;
import com.ralvirex.premiumapp3.ui.datatype.MenuItems;
import com.ralvirex.premiumapp3.ui.fragments.AboutFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddAccountFragment;
import com.ralvirex.premiumapp3.ui.fragments.AddAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingCompletedFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingDetailsFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.ChangePasswordFragment;
import com.ralvirex.premiumapp3.ui.fragments.CitiesListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationIdentifier;
import com.ralvirex.premiumapp3.ui.fragments.CustomAddCreditCardFragment;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.DriverNotesFragment;
import com.ralvirex.premiumapp3.ui.fragments.EditAddressFragment;
import com.ralvirex.premiumapp3.ui.fragments.LandingPageFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoginFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyListFragment;
import com.ralvirex.premiumapp3.ui.fragments.LoyaltyTopUpFragment;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;
import com.ralvirex.premiumapp3.ui.fragments.PromotionFragment;
import com.ralvirex.premiumapp3.ui.fragments.RegisterFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectAddPaymentFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectFlightPickupFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPaymentMethodFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;
import com.ralvirex.premiumapp3.ui.fragments.ServiceSettingsFragment;
import com.ralvirex.premiumapp3.ui.fragments.SplashScreenFragment;
import com.ralvirex.premiumapp3.ui.fragments.ThreeDSecureFragment;
import com.ralvirex.premiumapp3.ui.fragments.TrackingFragment;
import com.ralvirex.premiumapp3.ui.fragments.UserProfileFragment;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.ui.interfaces.PresentationInterface;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PresentationController {
    /**
     * Positions in the side menu. They are passed to MenuItems as item positions and are also the
     * cases that showNavigationScreen switches on.
     */
    public static final int SIDE_MENU_BOOKING_LIST = 0;
    public static final int SIDE_MENU_TRACK_YOUR_CAR = 1;
    public static final int SIDE_MENU_WALLET = 2;
    public static final int SIDE_MENU_LOYALTY = 3;
    public static final int SIDE_MENU_USER_PROFILE = 4;
    public static final int SIDE_MENU_ABOUT = 5;
    public static final int SIDE_MENU_CITIES = 6;
    public static final int SIDE_MENU_ON_BOARDING = 7;


    /**
     * Its enum name is the back stack entry name that popToRootFragment pops back to.
     */
    private static final ScreenSets ROOT_SCREEN = ScreenSets.CURRENT_LOCATION_SCREEN;
    /**
     * Crashlytics key under which the text from dumpBackstack is stored after each back stack
     * change.
     */
    private static final String BACK_STACK_KEY = "BACKSTACK";
    /**
     * Created on the first getInstance call. Creating it also registers it on the event bus.
     */
    private static PresentationController instance;
    private PresentationInterface mPresentationInterface;
    /**
     * Sentinel tag passed by onBackPressed. When no fragment carries this tag, removeFragment
     * removes the fragment named by the topmost back stack entry instead.
     */
    private final static String LAST_FRAGMENT = "LAST_FRAGMENT";

    /**
     * Return codes of onBackPressed. A value of 1 tells the caller the activity should finish, and
     * 0 means there is nothing more to do.
     */
    public static final int BACK_KEY_FINISH_ACTIVITY_REQUIRED = 1;
    private static final int BACK_KEY_NO_ACTION_REQUIRED = 0;

    // back stack depth at or below which a back press finishes the activity
    private static final int STARTUP_ACTIVITY_VALUE = 1;
    /**
     * Used in the MAIN UI state. For example, a back press that leaves three entries returns the
     * finish code in MAIN, while in any other state only a depth of one or less does.
     */
    private static final int MAIN_ACTIVITY_VALUE = 3;

    /**
     * Fetched once from the application context in the constructor and used by both keyboard
     * helpers.
     */
    private InputMethodManager imm;

    /**
     * Held in registration order. notifyBackKeyListeners walks it from the end so that the newest
     * listeners hear first.
     */
    private List<BackKeyPressedListener> listener = new ArrayList<BackKeyPressedListener>();
    /**
     * Null until setDrawer is given a non-null layout. The drawer helpers and
     * autosetActionBarState dereference it directly, so setDrawer has to come first.
     */
    private DrawerManager mDrawerManager;
    /**
     * Rebuilt by each setDrawer call and then edited in place by the count and visibility setters.
     */
    private MenuItems mMenuItems;
    /**
     * While true, onBackPressed returns the no-action code without popping. setManualPopBackStack
     * sets it, and setAutoPopBackStack or remotePopBackstack clears it.
     */
    private boolean delayPopBackStack = false;

    //singleton pattern
    public static PresentationController getInstance() {
        if (instance == null) {
            instance = new PresentationController();
        }
        return instance;
    }

    private PresentationController() {
        imm = (InputMethodManager) ApplicationInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        ApplicationInstance.mBus.register(this);
    }

    public void setPresentationInterface(PresentationInterface pi) {
        // Every later fragment manager or action bar lookup goes through this interface's
        // activity, so the interface must be set first.
        mPresentationInterface = pi;
        // Each call adds one more Crashlytics back stack listener to that activity's fragment
        // manager.
        setBackStackChangeListener();
    }


    /////////////////////////////////////////////////////////////////
	// base action methods
	/////////////////////////////////////////////////////////////////

    public void callTelephoneNumber(Activity mActivity) {
        // Uses the service telephone number from Settings as the number to dial.
        callTelephoneNumber(mActivity, Settings.getInstance().getTaxiServiceTelephoneNumber());
    }

    /**
     * Opens the dialer pre-filled with the number through ACTION_DIAL. A null or empty number does
     * nothing.
     */
    private void callTelephoneNumber(Activity mActivity, final String telephoneNumber) {
        if (!Utility.isNullOrEmpty(telephoneNumber)) {
            // On SecurityException it asks PermissionsHandler to check the call permission through
            // the given activity. Any other exception, such as no app handling the intent, is
            // swallowed.
            try {
                ///////////////////////////////////////////////////////////////////////
			    // attempt a call without permissions
			    ///////////////////////////////////////////////////////////////////////
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // NEW_TASK is needed because startActivity is called on the application context
                // rather than on an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + telephoneNumber));
                ApplicationInstance.getContext().startActivity(intent);
            } catch (SecurityException e) {
                ///////////////////////////////////////////////////////////////////////
                // we were missing permission for this feature
                ///////////////////////////////////////////////////////////////////////
                PermissionsHandler.checkModulePermission(mActivity, PermissionsHandler.Modules.MakeCall, true);
            } catch (Exception e) {
            }

        }
    }

    /**
     * The driver is called only when a number exists and the status is Dispatched or
     * VehicleArrived. A null booking, or a booking in any other status, goes to the vendor. For
     * example, a Dispatched booking without a driver number calls the vendor, or the service
     * number if the vendor phone is empty too.
     */
    public void callBooking(Activity mActivity, BookingContent booking) {
        if (booking != null && !Utility.isNullOrEmpty(booking.getDriverTelephoneNumber())
                && (booking.getBookingStatus() == BookingStatus.Dispatched
                || booking.getBookingStatus() == BookingStatus.VehicleArrived)) {
            callTelephoneNumber(mActivity, booking.getDriverTelephoneNumber());
        } else {
            callBookingVendor(mActivity, booking);
        }
    }

    /**
     * Falls back to the service number when the booking is null or has no vendor phone.
     */
    public void callBookingVendor(Activity mActivity, BookingContent booking) {
        if (booking != null && !Utility.isNullOrEmpty(booking.getVendorPhone())) {
            callTelephoneNumber(mActivity, booking.getVendorPhone());
        } else {
            callTelephoneNumber(mActivity);
        }
    }

    public void showBookingCancellationFailure(final Activity mActivity, final int passedBookingId) {
        // The lookup happens once, before the dialog is built. If the id is unknown the booking is
        // null, and the listener's vendor call then falls back to the service number.
        final BookingContent booking = UserProfile.getInstance().findBookingById(passedBookingId);
        // Constructing the event object is the whole step; no reference is kept, the same pattern
        // as the progress view event.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_cancellation_failed_title,
                R.string.booking_cancellation_failed,
                R.string.booking_cancellation_close, R.string.booking_cancellation_call,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                (byte) 0, 0, 0, -1, null,
                new CustomMessageDialogFragment.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        callBookingVendor(mActivity, booking);
                    }
                });
    }

    ////////////////////////////////////////////////////////////////
    // manage waiting panel
    ////////////////////////////////////////////////////////////////
    public EVENT_PROGRESS_VIEW.Status getProgressWaitingScreenStatus() {
        // Reads the status from the current activity, so the presentation interface must already
        // be set.
        return mPresentationInterface.getActivityContext().getDimmerPanelStatus();
    }

    public void setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status currentStatus) {
        // posts the progress view event
        new EVENT_PROGRESS_VIEW(currentStatus);
    }

    ////////////////////////////////////////////////////////////////
    // manage action bar interactions
    ////////////////////////////////////////////////////////////////
    public void setActionBarTitle(String title, boolean bHideBackGroundTitle) {
        final ActionBar actionBar = mPresentationInterface.getActivityContext().getSupportActionBar();
        Toolbar toolbar = mPresentationInterface.getActivityContext().getToolbar();
        // If either the action bar or the toolbar is missing, the title is left unchanged.
        if (actionBar != null && toolbar != null) {
            SpannableString s = new SpannableString(title);
            String IGOString = ApplicationInstance.getContext().getString(R.string.igo);
            // Only the first occurrence of the igo string is styled, with the logo colour and bold
            // italic over three characters starting at its index. Titles without it are coloured
            // over their full length with the emphasis colour from dynamic settings.
            if (title.contains(IGOString)) {
                int igoPosition = title.indexOf(IGOString);
                ForegroundColorSpan colourSpan = new ForegroundColorSpan(ContextCompat.getColor(mPresentationInterface.getActivityContext(), R.color.igo_logo_colour));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD_ITALIC);
                s.setSpan(colourSpan, igoPosition, igoPosition + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                s.setSpan(boldSpan, igoPosition, igoPosition + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan colourSpan = new ForegroundColorSpan(Settings.getInstance().getDynamicIntValue(mPresentationInterface.getActivityContext().getResources().getString(R.string.emphasisFGColour)));
                s.setSpan(colourSpan, 0, title.length(), 33);
            }
            actionBar.setTitle(s);
            // A true value removes the content inset and hides the title. A false value does not
            // restore either one, so an earlier hide stays in effect.
            if (bHideBackGroundTitle) {
                toolbar.setContentInsetStartWithNavigation(0);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Looks at the fragments currently held by the manager, not at the back stack count. It
     * returns true as soon as any BaseFragment reports isBackable. With only non-backable
     * fragments, or none, it returns false.
     */
    private boolean backStackContainsEntries() {
        List<Fragment> fragmentList = getFragmentManager().getFragments();
        for (Iterator iterator = fragmentList.iterator(); iterator.hasNext(); ) {
            Fragment curr = (Fragment) iterator.next();
            if (curr instanceof BaseFragment) {
                if (((BaseFragment) curr).isBackable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * In the root case it hides the up arrow, unlocks the drawer, resyncs the toggle to the menu
     * icon and shows the notification. Otherwise it shows the up arrow, locks the drawer closed
     * and hides the notification. Both branches go through mDrawerManager.
     */
    private void autosetActionBarState(final ActionBarDrawerToggle drawerToggle) {
        final ActionBar actionBar = mPresentationInterface.getActivityContext().getSupportActionBar();
        if (!backStackContainsEntries() || drawerToggle == null) {
            /////////////////////////////////////////////////////////////////////////////
            // this is the root fragment
            /////////////////////////////////////////////////////////////////////////////
            Debug.info("setting home as up disabled");
            actionBar.setDisplayHomeAsUpEnabled(false);
            drawerUnlockOpen();
            // syncState redraws the toggle's indicator after the up-arrow setting changed, so the
            // menu icon reappears.
            drawerToggle.syncState();
            new EVENT_UI_SHOW_NOTIFICATION();
        } else {
            Debug.info("setting home as up enabled");
            actionBar.setDisplayHomeAsUpEnabled(true);
            drawerLockClosed();
            new EVENT_UI_HIDE_NOTIFICATION();
        }
    }

    /**
     * Sets the action bar state now and again on every back stack change:
     * up arrow and locked drawer while backable fragments are shown,
     * drawer indicator and unlocked drawer otherwise.
     *
     * @param drawerToggle
     */
    private void enableToolBarStateManagement(final ActionBarDrawerToggle drawerToggle) {
        Debug.info();
        autosetActionBarState(drawerToggle);
        // Every call registers another listener. Nothing in this class removes one.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                autosetActionBarState(drawerToggle);
            }
        });
    }

    /**
     * setDrawer must already have run, because the navigation click and the automatic state
     * handling both use mDrawerManager.
     */
    public void setupToolBar(final AppCompatActivity activity, DrawerLayout drawerLayout, Toolbar mToolbar) {
        Debug.info();
        // Setting ActionBar
        activity.setSupportActionBar(mToolbar);

        // Set the toolbar background colour using the navigation bar colour found in the translated settings
        mToolbar.setBackgroundColor(Settings.getInstance().getTranslatedSettings().getNavigationBarBGColour());

        // The same string resource is passed as both the open and the close accessibility
        // description.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, mToolbar, R.string.booking_screen_button_text_notes, // nav drawer open - description for accessibility
                R.string.booking_screen_button_text_notes); // nav drawer close - description for accessibility

        // Show hamburger icon
        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // Replaces the toggle's default click. While a backable fragment is shown, the icon acts
        // like the back key. Otherwise it opens the drawer.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backStackContainsEntries()) {
                    activity.onBackPressed();
                } else {
                    mDrawerManager.openDrawer();
                }
            }
        });
        actionBarDrawerToggle.syncState();
        // Applies the initial up-arrow and drawer-lock state right away, then keeps it updated on
        // each back stack change.
        enableToolBarStateManagement(actionBarDrawerToggle);
    }

    /////////////////////////////////////////////////////////////////
    // control fragment collection
    ////////////////////////////////////////////////////////////////

    //////////////////
    // control to track tracking screen
    ///////////////////
    public PresentationController showTrackingScreenLatest() {
        Debug.info();
        // Takes the booking that the profile marks for the tracking menu entry. If there is none,
        // it shows an information dialog instead of the tracking screen.
        BookingContent trackedBooking = UserProfile.getInstance().getTrackingMenuBooking();
        if (trackedBooking != null) {
            TrackingFragment.show(PresentationController.this, trackedBooking);
        } else {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.tracking_screen_title,
                    R.string.tracking_dialog_not_available,
                    R.string.tracking_dialog_close_button,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        return this;
    }

    public PresentationController showTrackingScreenBasedOnBookingRecord(BookingContent booking) {
        Debug.info();
        TrackingFragment.show(PresentationController.this, booking);
        return PresentationController.this;
    }

    public PresentationController popAndShowTrackingScreenLatest(int passedBookingId) {
        Debug.info();
        //First Find booking in array of all bookings and if found proceed
        BookingContent trackedBooking = UserProfile.getInstance().findBookingById(passedBookingId);
        if (trackedBooking != null) {
            /////
            // is there anything in the backstack (not root) for current fragment + current fragment can be backed out
            /////
            if (mDrawerManager == null || mDrawerManager.onBackPressed() == false) {
                if (backStackContainsEntries()) {
                    // The manual flag stays set after this returns. Until setAutoPopBackStack or
                    // remotePopBackstack clears it, onBackPressed will not pop.
                    PresentationController.this.setManualPopBackStack();
                    popBackstack();
                }
            }
            TrackingFragment.show(PresentationController.this, trackedBooking);
        } else {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.tracking_screen_title,
                    R.string.tracking_dialog_not_available,
                    R.string.tracking_dialog_close_button,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
        }
        return PresentationController.this;
    }

    /**
     * Unlike popAndShowTrackingScreenLatest, this pops one entry unconditionally and leaves
     * manual-pop mode set.
     */
    public PresentationController popAndShowTrackingScreenBasedOnBookingRecord(BookingContent booking) {
        Debug.info();
        PresentationController.this.setManualPopBackStack();
        popBackstack();
        TrackingFragment.show(PresentationController.this, booking);
        return PresentationController.this;
    }

    public PresentationController exitTrackingScreen() {
        Debug.info();
        // The check looks anywhere on the back stack, but popBackstack removes only the topmost
        // entry, and does so asynchronously after this returns.
        if (TrackingFragment.isOnBackStack(this)) {
            popBackstack();
        }
        return PresentationController.this;
    }

    public PresentationController showBookingCompletedScreen(int completedBookingId, boolean hadArrived) {
        Debug.info();
        //
        // remove the tracking screen (if shown) before showing the completed screen
        //
        if (hadArrived && TrackingFragment.isOnBackStack(this)) {
            popBackstack();
        }
        BookingCompletedFragment.show(this, completedBookingId, hadArrived);
        return PresentationController.this;
    }

    //////////////////
    // show splash panel
    //////////////////

    public PresentationController showSplashScreen() {
        Debug.info();
        // Prevents a second splash entry when this is called repeatedly.
        if (!SplashScreenFragment.isOnBackStack(this)) {
            SplashScreenFragment.show(this);
        }
        return this;
    }

    /////////////////////////////////////////////////////////////////
    // point of adding fragment to a fragment transaction
    /////////////////////////////////////////////////////////////////
    public PresentationController showBaseFragment(Fragment pFragment, String tag) {
        Debug.info("TAG = " + tag);
        // Uses add rather than replace, so earlier fragments stay in the container beneath the new
        // one. The entry name equals the tag, which getNextAvailableBackstackFragment and
        // isInFragmentBackStack depend on. commitAllowingStateLoss lets the commit happen even
        // after the activity saved its state, at the cost of the transaction being lost if that
        // state is restored.
        getFragmentManager().beginTransaction().addToBackStack(tag).add(R.id.fragment_container_base, pFragment, tag).commitAllowingStateLoss();
        return this;
    }

    /**
     * The fragment builds its own transaction, so it must implement ParameterInterface or the cast
     * throws ClassCastException.
     */
    public PresentationController showFragment(Fragment fragment) {
        Debug.info();
        ((ParameterInterface) fragment).getFragmentTransaction(getFragmentManager()).commitAllowingStateLoss();
        return this;
    }

    public PresentationController showDialogFragment(DialogFragment dialogFragment, String TAG) {
        // The dialog manages its own transaction through DialogFragment.show under the given tag.
        dialogFragment.show(getFragmentManager(), TAG);
        return this;
    }

    /////////////////////////////////////////////////////////////////
    // find fragment
    /////////////////////////////////////////////////////////////////
    public Fragment findFragmentByTag(String TAG) {
        return getFragmentManager().findFragmentByTag(TAG);
    }


    /////////////////////////////////////////////////////////////////
    // remove fragment
    /////////////////////////////////////////////////////////////////
    public PresentationController removeFragment(String fragmentTag) {
        Debug.info();
        Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment != null) {
            ((ParameterInterface) fragment).removeFragment(getFragmentManager());
        } else {
            if (fragmentTag.contentEquals(LAST_FRAGMENT)) {
                fragment = getNextAvailableBackstackFragment();
                if (fragment != null) {
                    ((ParameterInterface) fragment).removeFragment(getFragmentManager());
                }
            }
        }
        return this;
    }


    /////////////////////////////////////////////////////////////////
    // internal fragment collection - manage fragment
    /////////////////////////////////////////////////////////////////
    private FragmentManager getFragmentManager() {
        return mPresentationInterface.getActivityContext().getSupportFragmentManager();
    }

    /**
     * Returns the fragment whose tag equals the topmost entry's name. It returns null when the
     * stack is empty or no fragment carries that name.
     */
    private Fragment getNextAvailableBackstackFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment nextAvailableFragment = null;
        if (fragmentManager.getBackStackEntryCount() > 0) {
            String strFragment = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            nextAvailableFragment = fragmentManager.findFragmentByTag(strFragment);
        }
        return nextAvailableFragment;
    }

    //
    // does requested fragment with id appear in current 'view-stack'
    //
    public boolean isInFragmentBackStack(String tag) {
        // Scans entries from bottom to top and stops at the first exact match of entry name
        // against tag.
        boolean retval = false;
        FragmentManager fragmentManager = getFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            String currentTag = fragmentManager.getBackStackEntryAt(i).getName();
            if (currentTag.contentEquals(tag)) {
                Debug.info("found matching fragment on backstack: " + currentTag);
                retval = true;
                break;
            }
        }
        return retval;
    }

    ///////////////////////////
    // returns textual content of backstack
    ///////////////////////////
    public String dumpBackstack() {
        Debug.info();
        // Joins entry names bottom to top with an arrow. For example, entries A, B and C give
        // "A->B->C", and an empty stack gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        FragmentManager fragmentManager = getFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            String currentTag = fragmentManager.getBackStackEntryAt(i).getName();
            if (stringBuilder.length() > 0) {
                stringBuilder.append("->");
                stringBuilder.append(currentTag);
            } else {
                stringBuilder.append(currentTag);
            }
            Debug.info("currentTag at # = " + i + " " + currentTag + "\n");
        }
        return stringBuilder.toString();
    }

    /////////////////////////////////////////////////////////////////
    /// managed pop back stack
    /////////////////////////////////////////////////////////////////
    public void addBackKeyPressedListener(BackKeyPressedListener pListener) {
        listener.add(pListener);
    }

    public void removeBackKeyPressedListener(BackKeyPressedListener pListener) {
        listener.remove(pListener);
    }

    private void notifyBackKeyListeners() {
        // notify topmost first
        for (int i = listener.size() - 1; i > 0; i--) {
            listener.get(i).onBackKeyPressed();
        }
    }

    //
    // Querying Mechanism for background Fragments
    // to set a delay on the PopBackStack execution
    //
    public void setManualPopBackStack() {
        // Call this before popping programmatically, so that a back press arriving meanwhile does
        // not pop a second time through onBackPressed.
        delayPopBackStack = true;
    }

    public boolean isManualPopBackStack() {
        return delayPopBackStack;
    }

    public void setAutoPopBackStack() {
        delayPopBackStack = false;
    }

    /**
     * Returns the finish code only when the drawer did not consume the press and the remaining
     * depth is at or below the state's threshold. For example, in MAIN with four entries left it
     * returns 0, and with three it returns 1.
     */
    private int performPopBackStackLogic(String currentTag, ServiceAPI.UI_STATE pState) {
        Debug.info("popping " + currentTag);
        /////////////////////////////////////////////////////////////////////////
        // let the drawer consume 'backpressed' first
        /////////////////////////////////////////////////////////////////////////
        boolean consumed = false;
        if (mDrawerManager != null) {
            // The drawer gets the first chance. If it consumes the press, nothing is removed and
            // the result is the no-action code.
            consumed = mDrawerManager.onBackPressed();
        }
        int mRetVal = BACK_KEY_NO_ACTION_REQUIRED;
        if (!consumed) {
            removeFragment(currentTag);
            ////////////////////////////////
            // set exit condition
            ////////////////////////////////
            int iStackDepth = getFragmentManager().getBackStackEntryCount();
            // A null state, as passed by remotePopBackstack, counts as non-MAIN and uses the lower
            // threshold.
            int iExitIfLessThan = pState == ServiceAPI.UI_STATE.MAIN ? MAIN_ACTIVITY_VALUE : STARTUP_ACTIVITY_VALUE;
            if (iStackDepth <= iExitIfLessThan) {
                mRetVal = BACK_KEY_FINISH_ACTIVITY_REQUIRED;
            }
        }
        return mRetVal;
    }


    /////////////////////////////////////////////////////////////////
    // add listener to backstack
    /////////////////////////////////////////////////////////////////
    public void setBackStackChangeListener() {
        Debug.info();
        // Keeps the latest back stack text attached to crash reports, so a report shows which
        // screens were stacked.
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Debug.info("backstack changed!!!");
                Crashlytics.setString(BACK_STACK_KEY, dumpBackstack());
            }
        });
    }

    private void popBackStackDownTo(String tag) {
        // Pops by entry name with flag value 1. The pop runs asynchronously, after this returns.
        getFragmentManager().popBackStack(tag, 1);
    }

    /////////////////////////////////////////////////////////////////
    // TOP LEVEL SCREEN DEFINITION
    ////////////////////////////////////////////////////////////////

    public enum ScreenSets {
        /**
         * The enum name of CURRENT_LOCATION_SCREEN serves as ROOT_SCREEN's back stack entry name.
         */
        SPLASH_SCREEN, CURRENT_LOCATION_SCREEN, EDIT_ADDRESS_SCREEN, BOOKING_SCREEN, BOOKING_LIST_SCREEN, BOOKING_CONFIRMATION, BOOKING_COMPLETED, SELECT_PAYMENT_METHOD, SELECT_PICKUP_DATE, ADD_DESTINATION_SCREEN, DRIVER_NOTES_SCREEN, PROMOTION_CODE_SCREEN
    }

    public void showRegistrationScreen() {
        Debug.info();
        // The false flag selects the registration variant; showChangePhoneNumber passes true to
        // the same fragment.
        RegisterFragment.show(this, false);
    }

    public void showBookingConfirmationScreen(BookingContent bookingContent) {
        BookingConfirmationFragment.show(this, bookingContent);
    }

    public void showLandingScreen() {
        Debug.info();
        //////////////////////
        // ensure only one fragment here allowed
        //////////////////////
        if (!LandingPageFragment.isOnBackStack(this)) {
            LandingPageFragment.show(this);
        }
    }

    public void showLoginScreen() {
        Debug.info();
        LoginFragment.show(this);
    }

    /////////////////////////////////////////////////////////////////
    // manage backstack
    /////////////////////////////////////////////////////////////////
    public void popBackstack() {
        Debug.info();
        getFragmentManager().popBackStack();
    }


    public void remotePopBackstack(String fragmentTag) {
        Debug.info();
        // The return code is discarded here, so no finish signal reaches any caller. Clearing the
        // flag afterwards ends any manual-pop mode.
        performPopBackStackLogic(fragmentTag, null);
        delayPopBackStack = false;
    }

    public void popAllFragments() {
        Debug.info();
        // A null name with the inclusive flag pops every entry, synchronously.
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void popToRootFragment() {
        Debug.info();
        // Flags of 0 keep the named root entry and pop only the entries above it.
        getFragmentManager().popBackStack(ROOT_SCREEN.name(), 0);
    }

    public void popToPaymentMethodList() {
        Debug.info();
        try {
            // Relies on the payment screen's back stack entry being named with its simple class
            // name. If this throws, it falls back to popping to the root.
            popBackStackDownTo(SelectAddPaymentFragment.class.getSimpleName());
        } catch (Exception e) {
            popToRootFragment();
        }
    }

    /////////////
    // master close-down : delegated to the presentation interface
    /////////////
    public void lateCloseDown() {
        // Delegated entirely to the presentation interface, which must already be set.
        mPresentationInterface.lateCloseDown();
    }


    /////////////////////////////////////////////////////////////////
    // back key handling
    //////////////////////////////////////////////////////////////////
    public int onBackPressed(ServiceAPI.UI_STATE pState) {
        Debug.info();
        // Listeners are notified only when a drawer manager exists and reports that it will not
        // consume this press. With no drawer manager they are skipped.
        if (mDrawerManager != null && mDrawerManager.willWeConsumeBackPressedEvent() == false) {
            notifyBackKeyListeners();
        }
        // In manual-pop mode the press only notifies listeners and returns the no-action code.
        return !delayPopBackStack ? performPopBackStackLogic(LAST_FRAGMENT, pState) : BACK_KEY_NO_ACTION_REQUIRED;
    }

    public PresentationController showMap() {
        Debug.info();
        ////////////////////////////////////////
        // initial screen - just paint immediately
        ////////////////////////////////////////
        MapViewFragment.show(this);
        CurrentLocationIdentifier.show(this);
        return PresentationController.this;
    }

    public void showBookingScreen(Address startAddress, Address destinationAddress, int passengers, ETADetails etaDetails, long suggestedTimeMillis, long preferredWhenThreeLetters, FlightDetails flightDetails, VehicleMarkerList.State vehicleMarkerListState) {
        Debug.info();
        ////////////////////////////////////////
        // booking screen
        ////////////////////////////////////////
        BookingFragment.show(this, startAddress, destinationAddress, passengers, etaDetails, suggestedTimeMillis, preferredWhenThreeLetters, flightDetails, vehicleMarkerListState);
    }

    public PresentationController showPickupLocationScreen() {
        Debug.info();
        ////////////////////////////////////////
        // pick-up screen - just paint immediately
        ////////////////////////////////////////
        CurrentLocationFragment.show(PresentationController.this);
        return PresentationController.this;
    }

    public void showSearch() {
        Debug.info();
        ////////////////////////////////////////
        // search screen
        ////////////////////////////////////////
        AddAddressFragment.show(this, null);
    }

    /////////////////////////////////////
    // manage drawer
    /////////////////////////////////////
    public void drawerClose() {
        Debug.info();
        // These drawer helpers have no null check, so setDrawer must have created the manager.
        mDrawerManager.closeDrawer();
    }

    private void drawerLockClosed() {
        Debug.info();
        mDrawerManager.lock();
    }

    public void drawerLockClosedDelayed(int delay) {
        Debug.info();
        mDrawerManager.lockDrawerDelayed(delay);
    }

    private void drawerUnlockOpen() {
        Debug.info();
        mDrawerManager.unlock();
    }

    public PresentationController setDrawer(DrawerLayout drawerLayout, DrawerRecyclerView drawerRecyclerView) {
        // Each call rebuilds the menu from the side_menu_items array, which discards counts and
        // visibility set earlier.
        String[] elements = ApplicationInstance.getContext().getResources().getStringArray(R.array.side_menu_items);
        mMenuItems = new MenuItems(Arrays.asList(elements));

        // The drawer manager is created once and reused. A null layout leaves it as it was, which
        // may still be null.
        if (drawerLayout != null) {
            if (mDrawerManager == null) {
                mDrawerManager = new DrawerManager();
            }
            mDrawerManager.setup(drawerLayout, drawerRecyclerView);
        }
        return PresentationController.this;
    }

    /**
     * Updates the badge number on the booking list entry and pushes the whole list back to the
     * recycler view. It does nothing before setDrawer.
     */
    public void setBookingMenuItemNumber(int numberOfBookings) {
        if (mMenuItems != null) {
            mMenuItems.getItem(PresentationController.SIDE_MENU_BOOKING_LIST).setNumber(numberOfBookings);
            mDrawerManager.getDrawerRecyclerView().setElements(mMenuItems);
        }
    }

    public void setDrawerOptionsVisibility() {
        Debug.info();
        // Runs only for a logged-in user; otherwise the visibility flags are left as they were.
        if (UserProfile.isLoggedIn()) {
            boolean isVisible = UserProfile.getInstance().getTrackingMenuBooking() != null ? true : false;
            mMenuItems.setItemVisibility(PresentationController.SIDE_MENU_TRACK_YOUR_CAR, isVisible);
            // Missing settings show the cities entry but hide loyalty and onboarding. For example,
            // with null translated settings, cities is visible and the other two are hidden.
            mMenuItems.setItemVisibility(PresentationController.SIDE_MENU_CITIES, Settings.getInstance() == null || Settings.getInstance().getTranslatedSettings() == null || Settings.getInstance().getTranslatedSettings().isNationalApp());
            mMenuItems.setItemVisibility(PresentationController.SIDE_MENU_LOYALTY, Settings.getInstance() != null && Settings.getInstance().getTranslatedSettings() != null && Settings.getInstance().getTranslatedSettings().isLoyaltyEnabled());
            mMenuItems.setItemVisibility(PresentationController.SIDE_MENU_ON_BOARDING, Settings.getInstance() != null && Settings.getInstance().getTranslatedSettings() != null && Settings.getInstance().getTranslatedSettings().isDriverOnBoardingEnabled());
            mDrawerManager.getDrawerRecyclerView().setElements(mMenuItems);
        }
    }

    /////////////////////////////////////
    // edit address
    /////////////////////////////////////
    public void showEditAddressScreen(Address pAddress, float x, float y, float width, float height) {
        EditAddressFragment.show(this, pAddress, x, y, width, height);
    }

    public void showPromotionsScreen(String passedPromotionCode) {
        PromotionFragment.show(this, passedPromotionCode);
    }

    public void showLoyaltyScreen() {
        LoyaltyFragment.show(this);
    }


    public void showDriverNotesScreen(String driverNotesText) {
        DriverNotesFragment.show(this, driverNotesText);
    }

    public void showThreeDSecureScreen(BookingContent passedBooking) {
        ThreeDSecureFragment.show(this, passedBooking);
    }

    public void showThreeDSecureScreenTopUp(ThreeDSecureContent threeDSecureContent) {
        ThreeDSecureFragment.showFromTopUp(this, threeDSecureContent);
    }

    public void showSelectPaymentMethod(boolean passedParseCreditCards, boolean passedParseCashValue, boolean passedParseAccountValue, SelectPaymentMethodFragment.PaymentListPageSource passedPaymentListPageSource) {
        SelectPaymentMethodFragment.show(this, passedParseCreditCards, passedParseCashValue, passedParseAccountValue, passedPaymentListPageSource);
    }

    public void showSelectFlightPickupScreen(String pFlightNumber, String pAirportCode) {
        SelectFlightPickupFragment.show(this, pFlightNumber, pAirportCode);
    }

    public void showSelectAddPayment(boolean paramIsFromBooking) {
        SelectAddPaymentFragment.show(this, paramIsFromBooking);
    }

    public void showAddAccount() {
        AddAccountFragment.show(this);
    }

    public void showAddCustomCreditCard() {
        CustomAddCreditCardFragment.show(this);
    }

    public void showSelectPickupDate(Calendar calendarObject, boolean showSettings) {
        SelectPickupDateFragment.show(this, calendarObject, showSettings);
    }

    public void showBookingListScreen() {
        BookingListFragment.show(this);
    }

    public void showUserProfile() {
        UserProfileFragment.show(this);
    }

    public void showChangePassword() {
        ChangePasswordFragment.show(this);
    }

    public void showChangePhoneNumber() {
        RegisterFragment.show(this, true);
    }

    public void showServiceSettings() {
        ServiceSettingsFragment.show(this);
    }

    public void showAboutScreen() {
        AboutFragment.show(this);
    }

    public void showCitiesList() {
        CitiesListFragment.show(this);
    }

    public void showOnBoardingScreen() {
        // The URL comes from translated settings. A null settings object or no app able to open
        // the URL raises an exception that is caught here.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(Settings.getInstance().getTranslatedSettings().getDriverOnBoardingURL()));
            ApplicationInstance.getContext().startActivity(intent);
        } catch (Exception e) {
            // gobble the exception, nothing else to do
        }
    }

    public void showLoyaltyListScreen() {
        LoyaltyListFragment.show(this);
    }

    public void showLoyaltyTopUpScreen() {
        LoyaltyTopUpFragment.show(this);
    }

    public void showNavigationScreen(int navigationPosition) {
        // The onboarding position and any unknown position match no case and open nothing.
        // EVENT_HIDE_MAP is still sent after every position.
        switch (navigationPosition) {
            case SIDE_MENU_BOOKING_LIST:
                showBookingListScreen();
                break;
            case SIDE_MENU_LOYALTY:
                showLoyaltyListScreen();
                break;
            case SIDE_MENU_WALLET:
                showSelectPaymentMethod(false, true, true, SelectPaymentMethodFragment.PaymentListPageSource.MENU);
                break;
            case SIDE_MENU_ABOUT:
                showAboutScreen();
                break;
            case SIDE_MENU_USER_PROFILE:
                showUserProfile();
                break;
            case SIDE_MENU_TRACK_YOUR_CAR:
                showTrackingScreenLatest();
                break;
            case SIDE_MENU_CITIES:
                showCitiesList();
                break;
        }
        new EVENT_HIDE_MAP();
    }

    public void showAddDestinationScreen(Address pStartPointAddress) {
        AddAddressFragment.show(this, pStartPointAddress);
    }

    public void showBookingDetailsScreen(BookingContent pBooking, boolean bIsNewBooking) {
        BookingDetailsFragment.show(this, pBooking, bIsNewBooking);
    }


    // keyboard show / hide
    public void showKeyboard(View currentView) {
        showKeyboard(currentView, 0);
    }

    public void hideKeyboard(View currentView) {
        hideKeyboard(currentView, 0);
    }

    public void showKeyboard(final View currentView, int delay) {
        // Posting to the main looper makes this callable from any thread. The delay is in
        // milliseconds, and 0 runs it on the next pass of the loop.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(currentView, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delay);
    }

    public void hideKeyboard(final View currentView, int delay) {
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may already be gone when the delayed run fires, so null is checked
                // then. The show variant has no such check.
                if (currentView != null) {
                    imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                }
            }
        }, delay);
    }

    public void setMyLocation() {
        // Only posts the event; the map side does the move.
        new EVENT_MAP_MOVE_MY_LOCATION();
    }

    //////////////////////////////////////////
    // manage notification of booking cancellation
    //////////////////////////////////////////
    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE pEvent) {
        ServiceAPI.getEventHelper().addToQueue(pEvent.getCancellationEvent());
    }

    //////////////////////////////////////////
    // manage notification of best offer confirmation
    //////////////////////////////////////////
    @Subscribe
    public void handleSearchBestOfferConfirm(EVENT_SEARCH_BEST_OFFER_CONFIRM pEvent) {
        // Passes the confirmed booking's id to the event helper as a newly made booking.
        ServiceAPI.getEventHelper().newBookingMade(pEvent.getBestOfferConfirm().payload.content.getBookingId());
    }

    //////////////////////////////////////////
    // manage notification of booking placed after 3D secure
    //////////////////////////////////////////
    @Subscribe
    public void handlePlaceBookingAfter3DSecure(EVENT_PLACE_BOOKING_AFTER_3D_SECURE pEvent) {
        // Like the best-offer handler, but it takes the id from the booking placed after 3D
        // Secure.
        ServiceAPI.getEventHelper().newBookingMade(pEvent.getBooking().getBookingId());
    }

}

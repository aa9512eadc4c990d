/*
 * Shows the booking that is currently in progress once it has been confirmed. updateView reads
 * that booking from the UserProfile singleton, embeds a MiniMapFragment child, fills in the map
 * tile, the pickup instructions and the button labels, and then onViewCreated routes every button
 * to onClick. Event bus handlers redraw the screen when the in-progress booking or a user event
 * message changes, leave the screen when a cancellation succeeds, and draw the mini map once it
 * reports ready. After that, a one-shot global layout listener positions the tile text. The pickup
 * details overlay fades in and out, switching the controller between manual and auto back stack
 * popping, and the back key closes the overlay before it lets the screen go.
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
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_IN_PROGRESS_BOOKING;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

//--------------------------------------------------------------------------------------------------
/**
 * Booking confirmation screen
 */
public class BookingConfirmationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener
{
    //----------------------------------------------------------------------------------------------
    // DATA
    //----------------------------------------------------------------------------------------------
    private static final String FRAGMENT_TAG = "BookingConfirmationFragment";
    /**
     * Length of the fade-in and the fade-out of the pickup details overlay, in milliseconds.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    // mini map child Fragment
    private MiniMapFragment mMiniMapChildFragment;
    /**
     * Booking on screen, taken from UserProfile in updateView; it stays null while there is no
     * in-progress booking, and the cancel, finish and user-event handlers check for that.
     */
    private BookingContent mBookingContent = null;
    /**
     * Set in onCreateView, so updateView does nothing if it is called before the view has been
     * inflated.
     */
    private BookingConfirmationBinding binding;

    /**
     * Set only when a vehicle is assigned and the skip-confirm setting is off, which is when the
     * finish button reads as the track-booking action; each updateView call first clears it.
     */
    private boolean showingTracking = false;

    //----------------------------------------------------------------------------------------------
    // METHODS
    //----------------------------------------------------------------------------------------------
    public static void show(PresentationController controller, BookingContent content)
    {
        // The booking goes into the arguments under the same key that updateView uses to hand it
        // to the mini map child.
        BookingConfirmationFragment fragment = new BookingConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, content);
        fragment.setArguments(bundle);
        controller.showFragment(fragment);
    }

    /**
     * Reports whether a confirmation screen on the back stack is currently offering tracking; it
     * returns false when no such entry exists.
     */
    public static boolean isShowingTracking(PresentationController controller)
    {
        // FRAGMENT_TAG serves both as the back stack name and as the fragment tag in
        // getFragmentTransaction, so both lookups use it; the cast expects the fragment under that
        // tag to be this class.
        if(controller.isInFragmentBackStack(FRAGMENT_TAG))
        {
            BookingConfirmationFragment fragment = (BookingConfirmationFragment)controller.findFragmentByTag(FRAGMENT_TAG);
            return fragment.isTrackShowing();
        }
        return false;
    }

    private boolean isTrackShowing()
    {
        return showingTracking;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View view)
    {
        // Each button wired up in onViewCreated arrives here; the cancel and call buttons sit
        // inside the minimap include.
        switch (view.getId())
        {
            case R.id.bttBookingConfirmedCancelBooking:
                // Cancelling needs the booking id and status, so the click is ignored when no
                // booking is loaded.
                if (mBookingContent != null)
                {
                    showConfirmCancelBookingDialog();
                }
                break;

            case R.id.bttBookingConfirmedProblemCallUs:
                // Passes the current booking, which is null when UserProfile had no in-progress
                // booking.
                mPresentationController.callBooking(getActivity(), mBookingContent);
                break;

            case R.id.bttFinishBooking:
                finish();
                break;

            case R.id.bttPickupDetails:
                showPickupDetails();
                break;

            case R.id.bttPickupDetailsClose:
                hidePickupDetails();
                break;

            case R.id.bttClose:
                // Unavailable when no vehicle is assigned, because updateView hides this button in
                // that case.
                mPresentationController.popBackstack();
                break;
        }
    }

    ///--------------------------------------------------------------------------------------------
    private void finish()
    {
        // With a vehicle assigned, the overlay is closed and the tracking screen replaces this
        // one, the same steps as the skip-confirm branch of updateView; otherwise the screen
        // simply pops.
        if ((mBookingContent != null) && (mBookingContent.getVehicleDetails() != null))
        {
            hidePickupDetails();
            // Hidden at once because the fade-out's end listener only hides it while ServiceAPI
            // reports running.
            binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
            mPresentationController.popAndShowTrackingScreenBasedOnBookingRecord(mBookingContent);
        }
        else
        {
            mPresentationController.popBackstack();
        }
    }

    ///--------------------------------------------------------------------------------------------
    private void showPickupDetails()
    {
        // Fades the overlay from fully transparent to fully opaque over 300 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(ANIMATION_DURATION_MS);
        anim.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The end-of-animation steps run only while ServiceAPI.isRunning() is true.
                if (ServiceAPI.isRunning())
                {
                    binding.rlPickupDetailsOverlay.setVisibility(View.VISIBLE);
                    // While the overlay is open the controller stays in manual pop mode;
                    // hidePickupDetails and onBackKeyPressed return it to auto mode.
                    mPresentationController.setManualPopBackStack();
                    binding.rlPickupDetailsOverlay.clearAnimation();
                }
            }
        });
        binding.rlPickupDetailsOverlay.startAnimation(anim);
        // Made visible right away so the fade-in can be seen; the end listener sets the same value
        // again.
        binding.rlPickupDetailsOverlay.setVisibility(View.VISIBLE);
    }

    ///--------------------------------------------------------------------------------------------
    private void hidePickupDetails()
    {
        // A fade-out leaves the view VISIBLE until its listener runs, so callers that need the
        // overlay gone immediately (finish, updateView, onBackKeyPressed) also set GONE
        // themselves.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(ANIMATION_DURATION_MS);
        anim.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                if (ServiceAPI.isRunning())
                {
                    binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
                    mPresentationController.setAutoPopBackStack();
                    binding.rlPickupDetailsOverlay.clearAnimation();
                }
            }
        });
        binding.rlPickupDetailsOverlay.startAnimation(anim);
    }

    //----------------------------------------------------------------------------------------------
    // LIFECYCLE
    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        super.onCreate(savedInstanceState);
    }

    //----------------------------------------------------------------------------------------------
    /*
     *  Create booking confirmation view (inflates booking_confirmation.xml)
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflates without attaching to the container and keeps the root in mRootView before
        // delegating to BaseFragment.onCreateView, whose result becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_confirmation, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Expects mBookingContent to be non-null and is called only from updateView after that check.
     * Fills the tile with the pickup time, the first line of the pickup address, the destination
     * and the booking reference.
     */
    private void handleDisplayOfMapTile()
    {
        Debug.info();
        binding.mainContainer.setVisibility(View.VISIBLE);

        binding.minimap.txtTimeToday.setText(Utility.getShortFormattedDateTime(mBookingContent.getLocalPickupDate()));
        binding.minimap.jobConnector.jobAText.setText(mBookingContent.getFromAddress().getAddressFirstLine());
        // A booking with no destination address shows the as-directed text in place of point B.
        if (mBookingContent.getToAddress() != null)
        {
            binding.minimap.jobConnector.jobBText.setText(mBookingContent.getToAddress().getAddressFirstLine());
        }
        else
        {
            binding.minimap.jobConnector.jobBText.setText(R.string.booking_list_screen_as_directed);
        }

        // The reference label text and the short reference are concatenated into one string.
        binding.txtBookingReference.setText(getString(R.string.booking_confirmation_screen_reference) + mBookingContent.getBookingReferenceShort());

        // show vendor name only for vendors other than 73477
        if (!"73477".equals(mBookingContent.getVendorId()))
        {
            // For any other vendor id, the name is shown and the height becomes WRAP_CONTENT so
            // the text fits; for "73477" the view keeps its layout height and has no text set.
            binding.txtVendor.setText(mBookingContent.getVendorName());
            ViewGroup.LayoutParams params = binding.txtVendor.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.txtVendor.setLayoutParams(params);
        }

        binding.minimap.miniMapDetailsTitle.setText(R.string.booking_list_screen_next_booking);
        binding.minimap.bookingConfirmedButtonLayout.setVisibility(View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();
        // The event object is only constructed and not kept, so changing the title depends on what
        // its constructor does.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_confirmation_screen_title));

        // handle passed booking content
        updateView();

        // Listeners are attached after updateView has filled the view; all of them go to onClick.
        binding.minimap.bttBookingConfirmedCancelBooking.setOnClickListener(this);
        binding.minimap.bttBookingConfirmedProblemCallUs.setOnClickListener(this);
        binding.bttFinishBooking.setOnClickListener(this);
        binding.bttPickupDetails.setOnClickListener(this);
        binding.bttPickupDetailsClose.setOnClickListener(this);
        binding.bttClose.setOnClickListener(this);
        // Made visible here; this view is also handed to renderBitmap when the map reports ready.
        binding.minimap.locationTransistioner.setVisibility(View.VISIBLE);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onGlobalLayout()
    {
        // adjust textviews once the layout is complete
        if (mMiniMapChildFragment != null)
        {
            // Aligns the time and address text views against the second map tile once their sizes
            // are known.
            mMiniMapChildFragment.layoutTextViews(binding.minimap.mapTile2, binding.minimap.txtTimeToday, binding.minimap.jobConnector.jobAText, binding.minimap.jobConnector.jobBText);
        }

        // Ensure we only get layout once
        View rv = getView();

        // getView is null once the view is destroyed; removing the listener makes it run once for
        // each registration made in handleMiniMapReady.
        if (rv != null)
        {
            rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    //----------------------------------------------------------------------------------------------
    private void updateView()
    {
        if (binding != null)
        {
            // Cleared first so that a refreshed booking without a vehicle does not keep reporting
            // tracking.
            showingTracking = false;
            // The booking always comes from UserProfile; handleUserEventMessage updates it there
            // before calling this method.
            mBookingContent = UserProfile.getInstance().getInProgressBooking();
            if (mBookingContent != null)
            {
                binding.bookingContainer.setVisibility(View.VISIBLE);

                // create the minimap fragment and add it to this view
                mMiniMapChildFragment = new MiniMapFragment();
                // 'pass' the bookingContent details to the fragment via a bundle...
                Bundle bundle = new Bundle();
                bundle.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, mBookingContent);
                mMiniMapChildFragment.setArguments(bundle);
                // commit() schedules the add, so the child is not yet attached when this returns;
                // handleMiniMapReady and onGlobalLayout use mMiniMapChildFragment later.
                getChildFragmentManager().beginTransaction().add(R.id.location_map, mMiniMapChildFragment).commit();

                // populate the mini map tile details
                handleDisplayOfMapTile();

                // populate pick up details dialog
                if (!Utility.StringIsNullOrEmpty(mBookingContent.getPickupMessage()))
                {
                    // A pickup message adds the details button, relabels the finish button and
                    // fills the overlay text; the vehicle branch below can relabel it again, so a
                    // booking with a message and a vehicle shows the track text when skipping is
                    // off.
                    binding.bttPickupDetails.setVisibility(View.VISIBLE);
                    binding.bttFinishBooking.setText(R.string.booking_confirmation_airport_pickup_finish_button_text);
                    binding.txtInstructions.setText(mBookingContent.getPickupMessage());
                }
                else
                {
                    binding.bttPickupDetails.setVisibility(View.GONE);
                }

                // if we have a vehicle assigned
                if (mBookingContent.getVehicleDetails() != null)
                {
                    // if configured to skip showing a confirm booking screen
                    if (Settings.getInstance().getTranslatedSettings().isSkipConfirmBooking())
                    {
                        // just move on to the tracking screen
                        hidePickupDetails();
                        // The screen is replaced by tracking with no user action, following the
                        // same steps as finish.
                        binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
                        mPresentationController.popAndShowTrackingScreenBasedOnBookingRecord(mBookingContent);
                    }
                    else
                    {
                        showingTracking = true;
                        // Overrides any airport pickup label set above, so the button reads as
                        // tracking.
                        binding.bttFinishBooking.setText(R.string.booking_confirmation_screen_track_booking_text);
                    }
                }
                else
                {
                    // Without a vehicle the close button is hidden, and the finish button then
                    // only pops the back stack.
                    binding.bttClose.setVisibility(View.GONE);
                }

                // extra warning for 'national' bookings
                if (mBookingContent.isNational())
                {
                    // Set to VISIBLE here only for national bookings; updateView never hides it
                    // again.
                    binding.txtChangeDestinationWarning.setVisibility(View.VISIBLE);
                }

                if (mBookingContent.isAsap())
                {
                    // ASAP bookings show the will-be-notified message in place of the layout's
                    // thank-you text.
                    binding.txtThankYou.setText(R.string.booking_confirmation_screen_will_be_notified);
                }
            }
            else
            {
                // With no in-progress booking the whole booking container is hidden and the tile
                // is left unfilled.
                binding.bookingContainer.setVisibility(View.GONE);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager manager)
    {
        // Adds the entry to the back stack and replaces the main container, naming both with
        // FRAGMENT_TAG, which isShowingTracking relies on.
        return manager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void removeFragment(FragmentManager manager)
    {
        Debug.info("popping the backstack...");
        // Pops the topmost back stack entry.
        manager.popBackStack();
    }
    
    //----------------------------------------------------------------------------------------------
    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }
    
    //----------------------------------------------------------------------------------------------
    private void showConfirmCancelBookingDialog()
    {
        // Opens the cancellation screen with the booking id and status; its outcome comes back as
        // the response or failure events handled below.
        RequestCancellationFragment.show(mPresentationController, mBookingContent.getBookingId(),
                mBookingContent.getBookingStatus());
    }

    //----------------------------------------------------------------------------------------------
    /*
     * Event Handlers
     */
    @Subscribe
    public void handleMiniMapReady(EVENT_UI_MINI_MAP_READY ui_miniMapReady)
    {
        Debug.info();
        if (mMiniMapChildFragment != null)
        {
            // Passes the map container, both tile views and the transition view to the child,
            // which draws into them.
            mMiniMapChildFragment.renderBitmap(binding.minimap.locationMap, binding.minimap.mapTile, binding.minimap.mapTile2, binding.minimap.locationTransistioner, true);
        }
        // Registers the one-shot layout listener so onGlobalLayout runs after the next layout
        // pass, once the tile text views have their sizes.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE booking_cancellationResponse)
    {
        Debug.info();
        // A successful cancellation leaves this screen.
        mPresentationController.popBackstack();
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE event)
    {
        // The failure is shown through the controller, using the booking id carried by the event.
        mPresentationController.showBookingCancellationFailure(getActivity(), event.getBookingId());
    }

    /**
     * Redraws from whatever UserProfile now holds as the in-progress booking.
     */
    @Subscribe
    public void handleGetCurrentInProgressBooking(EVENT_GET_IN_PROGRESS_BOOKING get_current_in_progress_booking)
    {
        updateView();
    }

    //----------------------------------------------------------------------------------------------
    @Subscribe
    public void handleUserEventMessage(EVENT_UI_USER_EVENT_MESSAGE ui_userEventMessage)
    {
        // There is nothing to refresh until a booking has been loaded.
        if (mBookingContent == null)
        {
            return;
        }
        // Looks up the current copy by id, makes it the in-progress booking and redraws; when no
        // booking has that id, the screen stays as it is.
        BookingContent booking = UserProfile.getInstance().findBookingById(mBookingContent.getBookingId());
        if (booking != null)
        {
            UserProfile.getInstance().setInProgressBooking(booking);
            updateView();
        }
    }

    /**
     * With the overlay open, back only closes it and keeps manual pop mode so the screen stays;
     * otherwise auto mode is restored and the base class handles the key.
     */
    @Override
    public void onBackKeyPressed()
    {
        if (binding.rlPickupDetailsOverlay.getVisibility() == View.VISIBLE)
        {
            hidePickupDetails();
            mPresentationController.setManualPopBackStack();
            binding.rlPickupDetailsOverlay.setVisibility(View.GONE);
        }
        else
        {
            mPresentationController.setAutoPopBackStack();
            super.onBackKeyPressed();
        }
    }

    //----------------------------------------------------------------------------------------------
    /*
     * Properties
     */
    @Override
    public Object getBusContext()
    {
        // Returns the fragment itself, which declares the @Subscribe handlers above.
        return this;
    }
}
//--------------------------------------------------------------------------------------------------

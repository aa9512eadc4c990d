/*
 * Shows one booking and keeps it current: updateView fills every field from mBooking, and mBooking
 * is replaced whenever a newer copy arrives, either as EVENT_GET_IN_PROGRESS_BOOKING with the same
 * id or from UserProfile after EVENT_UI_BOOKING_LIST_UPDATED. On creation it embeds a map child
 * fragment, slides the screen in from the right and asks the server for the booking's latest
 * state. All four buttons go through onClick to the presentation controller or ServiceAPI. A
 * release or cancellation response refreshes the booking list and then leaves through the same
 * animated exit as the back key.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_IN_PROGRESS_BOOKING;
import com.ralvirex.premiumapp3.events.EVENT_RELEASE_BOOKING_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.BookingStatus;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

/**
 * One booking: its route on a small map, status, time, fare, payment, driver and vehicle, with
 * call, cancel, release and track or rate.
 */
public class BookingDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Length in milliseconds of both the slide in from the right and the slide out to the right.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * Used as the back stack entry name and the fragment tag in getFragmentTransaction, and by
     * TopAnimationListener to pop this screen, so all three must agree.
     */
    public static final String FRAGMENT_TAG = "BookingDetailsFragment";
    /**
     * Argument key for the flag set by show; onViewCreated reads it to decide whether the booking
     * list must also be fetched.
     */
    private static final String IS_NEW_BOOKING = "IS_NEW_BOOKING";

    private BookingDetailsBinding binding;
    /**
     * The booking on screen; it starts as the parcel from the arguments and is swapped for newer
     * copies by the event handlers, each time followed by updateView.
     */
    private BookingContent mBooking;

    /**
     * The booking goes into the arguments under BookingContent.MetaData.BOOKING_RECORD, the key
     * onCreate reads it back from, so the two must stay the same; isNewBooking is meant to be true
     * only for a booking just made.
     */
    public static void show(PresentationController controller, BookingContent booking, boolean isNewBooking) {
        BookingDetailsFragment fragment = new BookingDetailsFragment();
        Bundle bundle = booking.getBookingIdAsBundle(BookingContent.MetaData.BOOKING_RECORD);
        bundle.putBoolean(IS_NEW_BOOKING, isNewBooking);
        fragment.setArguments(bundle);
        controller.showFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mBooking must be set here, before onViewCreated, because the map arguments and
        // updateView both read it.
        mBooking = getParameters().getParcelable(BookingContent.MetaData.BOOKING_RECORD);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_details, container, false);
        // mRootView is set before the base call, whose return value becomes this fragment's view.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_details_screen_title));

        // the booking's route on its own small map
        BookingDetailsMapViewChildFragment mapFragment = new BookingDetailsMapViewChildFragment();
        // The map gets its own arguments built from the booking under the same key, plus a flag
        // asking it for a Google route.
        Bundle mapArguments = mBooking.getBookingIdAsBundle(BookingContent.MetaData.BOOKING_RECORD);
        mapArguments.putBoolean(BookingDetailsMapViewChildFragment.EXTRA_SHOULD_GET_GOOGLE_ROUTE, true);
        mapFragment.setArguments(mapArguments);
        // Going through the child fragment manager makes the map belong to this fragment rather
        // than to the activity.
        getChildFragmentManager().beginTransaction().replace(R.id.location_map, mapFragment).commit();

        // All four buttons share onClick, which tells them apart by view id.
        binding.bttCall.setOnClickListener(this);
        binding.bttCancelBooking.setOnClickListener(this);
        binding.bttReleaseBooking.setOnClickListener(this);
        binding.btnTrackOrRate.setOnClickListener(this);

        // The screen is filled from the passed booking at once, so it shows data before the
        // refresh requested below comes back.
        updateView();
        animateIn();

        // the latest state of this booking comes back as EVENT_GET_IN_PROGRESS_BOOKING
        ServiceAPI.sendRefreshBooking(mBooking.getBookingId());
        // True only when show was called with isNewBooking set.
        if (getParameters().getBoolean(IS_NEW_BOOKING)) {
            // a booking just made is not in the booking list yet
            ServiceAPI.sendGetAppBookingListRequestForUser();
        }
    }

    /**
     * Runs at start and again after every refresh, so each optional part sets both its shown and
     * its hidden state instead of relying on the layout's starting state.
     */
    private void updateView() {
        BookingStatus status = mBooking.getBookingStatus();

        binding.txtBookingReferenceTop.setText(mBooking.getBookingReferenceShort());
        binding.txtBookingStatusTop.setText(BookingStatus.getStatusAsString(status));
        binding.txtStatus.setText(BookingStatus.getStatusAsString(status));
        binding.txtTimeOfJourney.setText(Utility.getDayNameWithTime(mBooking.getLocalPickupDate()));
        binding.jobConnector.jobAText.setText(mBooking.getFromAddress().getAddressFirstLine());
        // No destination is shown with the fixed as-directed text.
        if (mBooking.getToAddress() != null) {
            binding.jobConnector.jobBText.setText(mBooking.getToAddress().getAddressFirstLine());
        } else {
            binding.jobConnector.jobBText.setText(R.string.booking_list_screen_as_directed);
        }

        // fare, with the price before the promotion struck through
        binding.txtFareTotalTop.setText(mBooking.getFormattedPrice());
        // Boolean.TRUE.equals treats a null promo flag as no promotion; with one, the total before
        // the promotion appears beside the charged price.
        if (Boolean.TRUE.equals(mBooking.getHasPromo())) {
            binding.txtFareTotalTopOriginal.setVisibility(View.VISIBLE);
            binding.txtFareTotalTopOriginal.setText(mBooking.getFormattedTotalPrice());
            // The strike-through flag is ORed into the existing paint flags, so any flags already
            // set stay set.
            binding.txtFareTotalTopOriginal.setPaintFlags(binding.txtFareTotalTopOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            binding.txtFareTotalTopOriginal.setVisibility(View.GONE);
        }
        binding.txtPaymentType.setText(mBooking.getPaymentType());
        binding.txtOperator.setText(mBooking.getVendorName());

        // A null gratuity hides both its title and its value; the value text is only written when
        // present.
        boolean hasGratuity = mBooking.getGratuity() != null;
        binding.txtGratuityTitle.setVisibility(hasGratuity ? View.VISIBLE : View.GONE);
        binding.txtGratuity.setVisibility(hasGratuity ? View.VISIBLE : View.GONE);
        if (hasGratuity) {
            binding.txtGratuity.setText(mBooking.getGratuityString());
        }

        // driver and vehicle, once one is assigned
        if (mBooking.getVehicleDetails() != null) {
            binding.driverImageContainer.setVisibility(View.VISIBLE);
            binding.txtDriverName.setText(mBooking.getVehicleDetails().getDriverName());
            binding.txtVehicleMake.setText(mBooking.getVehicleDetails().getVehicleMake());
            binding.txtVehicleModel.setText(mBooking.getVehicleDetails().getVehicleModel());
        } else {
            binding.driverImageContainer.setVisibility(View.GONE);
        }

        // the stars given for the journey
        int rating = mBooking.getVendorRating();
        // Stars below the rating are solid and the rest dim: a rating of 3 gives stars 1 to 3
        // alpha 1.0 and stars 4 and 5 alpha 0.3. A rating of 0 or less hides the whole row, and
        // anything above 5 lights all five.
        binding.rating.setVisibility(rating > 0 ? View.VISIBLE : View.GONE);
        TextView[] stars = {binding.ratingText1, binding.ratingText2, binding.ratingText3, binding.ratingText4, binding.ratingText5};
        for (int i = 0; i < stars.length; i++) {
            stars[i].setAlpha(i < rating ? 1.0f : 0.3f);
        }

        // The instructions block shows only for a non-empty pickup message; the text is set either
        // way.
        boolean hasInstructions = !Utility.isNullOrEmpty(mBooking.getPickupMessage());
        binding.rlInstructions.setVisibility(hasInstructions ? View.VISIBLE : View.GONE);
        binding.txtInstructions.setText(mBooking.getPickupMessage());
        // The change-destination warning shows only for a booking that is both national and
        // active.
        binding.txtChangeDestinationWarning.setVisibility(mBooking.isNational() && mBooking.isActive() ? View.VISIBLE : View.GONE);

        // actions
        boolean canCancel = mBooking.isActive() && status != BookingStatus.PassengerOnBoard;
        // Cancel is offered for an active booking until the passenger is on board.
        binding.bttCancelBooking.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        // a card booking still waiting for its 3-D Secure authorisation can be let go
        binding.bttReleaseBooking.setVisibility(mBooking.isActive() && !mBooking.is3dSecureAuthorised() ? View.VISIBLE : View.GONE);
        // Tracking is checked before rating, so a booking that could be both shows Track; onClick
        // calls isTrackable again and so takes the branch matching this label.
        if (isTrackable()) {
            binding.btnTrackOrRate.setVisibility(View.VISIBLE);
            binding.btnTrackOrRate.setText(R.string.event_track);
        } else if (mBooking.canRate()) {
            binding.btnTrackOrRate.setVisibility(View.VISIBLE);
            binding.btnTrackOrRate.setText(R.string.navigation_rate_journey);
        } else {
            binding.btnTrackOrRate.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatched and VehicleArrived are trackable; PassengerOnBoard is trackable only when the
     * translated settings enable tracking with the passenger on board; every other status is not.
     */
    private boolean isTrackable() {
        BookingStatus status = mBooking.getBookingStatus();
        return status == BookingStatus.Dispatched || status == BookingStatus.VehicleArrived
                || (status == BookingStatus.PassengerOnBoard && Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttCall:
                mPresentationController.callBooking(getActivity(), mBooking);
                break;
            case R.id.bttCancelBooking:
                // Cancelling is handed to RequestCancellationFragment with the booking's id and
                // current status.
                RequestCancellationFragment.show(mPresentationController, mBooking.getBookingId(), mBooking.getBookingStatus());
                break;
            case R.id.bttReleaseBooking:
                // The release request is sent at once, with no confirmation step; the screen
                // closes in handleReleaseBooking.
                ServiceAPI.sendReleaseBookingRequest(mBooking.getBookingId());
                break;
            case R.id.btn_track_or_rate:
                // Evaluated against the current mBooking at click time, the same test updateView
                // used for the label.
                if (isTrackable()) {
                    mPresentationController.popAndShowTrackingScreenBasedOnBookingRecord(mBooking);
                } else {
                    // Otherwise the completed screen opens, told whether the status is Completed.
                    mPresentationController.showBookingCompletedScreen(mBooking.getBookingId(), mBooking.getBookingStatus() == BookingStatus.Completed);
                }
                break;
        }
    }

    /////////////////////////////////////////////////////////////////
    // events
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleRefreshedBooking(EVENT_GET_IN_PROGRESS_BOOKING event) {
        // Events without a booking, or for another booking, are ignored; a match replaces mBooking
        // and redraws.
        if (event.getBooking() != null && event.getBooking().getBookingId() == mBooking.getBookingId()) {
            mBooking = event.getBooking();
            updateView();
        }
    }

    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED event) {
        // status changes from the events cycle
        BookingContent booking = UserProfile.getInstance().findBookingById(mBooking.getBookingId());
        // The booking is looked up by id in UserProfile rather than taken from the event; if it is
        // not found, the screen keeps what it shows.
        if (booking != null) {
            mBooking = booking;
            updateView();
        }
    }

    @Subscribe
    public void handleReleaseBooking(EVENT_RELEASE_BOOKING_RESPONSE event) {
        // The booking list is refreshed, then the screen leaves through onBackKeyPressed, which
        // does nothing if the fragment is not visible.
        ServiceAPI.sendGetAppBookingListRequestForUser();
        onBackKeyPressed();
    }

    @Subscribe
    public void handleBookingCancellation(EVENT_BOOKING_CANCELLATION_RESPONSE event) {
        // Same exit as a release: refresh the list, then leave.
        ServiceAPI.sendGetAppBookingListRequestForUser();
        onBackKeyPressed();
    }

    @Subscribe
    public void handleBookingCancellationFailure(EVENT_BOOKING_CANCELLATION_FAILURE event) {
        // On failure the screen stays open and the controller reports it for the event's booking
        // id.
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
        // Adds this screen to the back stack under FRAGMENT_TAG while replacing whatever is in
        // fragment_container.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry, which is this screen only while it is on top.
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.bookingDetailsScreen).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        // The slide out carries TopAnimationListener, so removal waits for the end of the
        // animation.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.bookingDetailsScreen).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Only a visible fragment animates away. The manual pop flag is set before the animation
        // starts, so TopAnimationListener finds it set when the animation ends.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static, so it holds no reference to the fragment and reaches the controller through
     * getInstance; it pops this screen by tag only while the manual pop flag is set, and otherwise
     * leaves the back stack alone.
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
        // Returns the fragment itself, the object that declares the @Subscribe handlers above.
        return this;
    }
}

/*
 * Lists the user's bookings in a RecyclerView with sticky headers. It shows the bookings
 * UserProfile already holds at once, asks the server for the latest list, and replaces the
 * adapter's contents whenever EVENT_UI_BOOKING_LIST_UPDATED arrives. A tapped booking opens its
 * details through the presentation controller, and the back key fades the screen out before it is
 * popped by tag.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingListScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.BookingListRecyclerAdapter;
import com.ralvirex.premiumapp3.ui.adapters.StickHeaderItemDecoration;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The user's bookings (side menu), upcoming first; a tap opens the booking's details.
 */
public class BookingListFragment extends BaseFragment implements BookingListRecyclerAdapter.BookingListListener {

    /**
     * Length in milliseconds of both the fade in and the fade out.
     */
    private static final int ANIMATION_DURATION_MS = 150;
    public static final String FRAGMENT_TAG = "BookingListFragment";

    private BookingListScreenBinding binding;
    private BookingListRecyclerAdapter mAdapter;

    public static void show(PresentationController controller) {
        controller.showFragment(new BookingListFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_list_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the side menu entry at SIDE_MENU_BOOKING_LIST, so that constant must match
        // the order of R.array.side_menu_items.
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getStringArray(R.array.side_menu_items)[PresentationController.SIDE_MENU_BOOKING_LIST]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new BookingListRecyclerAdapter(getContext(), this);
        binding.bookingListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.bookingListRecyclerView.setAdapter(mAdapter);
        // The sticky header decoration is built on the same adapter the list shows.
        binding.bookingListRecyclerView.addItemDecoration(new StickHeaderItemDecoration(mAdapter));

        // the bookings known so far, then the server's latest (EVENT_UI_BOOKING_LIST_UPDATED)
        setBookingList(UserProfile.getInstance().getBookingList());
        // The cached bookings stay on screen while this request runs; a later
        // EVENT_UI_BOOKING_LIST_UPDATED replaces them.
        ServiceAPI.sendGetAppBookingListRequestForUser();

        animateIn();
    }

    private void setBookingList(List<BookingContent> bookingList) {
        // A null list is ignored and the adapter keeps its current rows; otherwise the adapter
        // gets its own ArrayList copy, so adding to or removing from the source list later does
        // not change it.
        if (bookingList != null) {
            mAdapter.setBookingList(new ArrayList<>(bookingList));
        }
    }

    @Override
    public void bookingSelected(BookingContent selectedBooking) {
        // isNewBooking is false because a booking picked from this list is an existing one.
        mPresentationController.showBookingDetailsScreen(selectedBooking, false);
    }

    @Subscribe
    public void handleBookingListUpdated(EVENT_UI_BOOKING_LIST_UPDATED event) {
        setBookingList(event.getBookingList());
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Back stack entry and fragment tag are both FRAGMENT_TAG, the name remotePopBackstack is
        // given in TopAnimationListener.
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
        new AnimationBuilder().fadeIn(ANIMATION_DURATION_MS, binding.bookingListScreen, null).perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, binding.bookingListScreen, null).setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            // The manual pop flag is set before the fade out, so TopAnimationListener finds it set
            // when the fade ends.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static, so it holds no reference to the fragment; when the fade ends it pops this screen by
     * tag only if the manual pop flag is still set.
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
        // Returns the fragment itself, the object that declares the @Subscribe handler above.
        return this;
    }
}

/*
 * Shows the rate-your-journey screen for one booking. The passenger picks one to five stars and
 * may add a comment; finishing sends the rating to the server and slides the screen away. The
 * booking id arrives in the argument bundle built by show. onCreate looks the booking up in the
 * user profile and, if it is missing, requests the booking list; the bus handlers then look it up
 * again and refresh the view. Once a booking is known a mini-map child fragment is added, and its
 * ready event triggers bitmap rendering followed by one global-layout pass that positions the map
 * text.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Toast;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingCompletedBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class BookingCompletedFragment extends BaseFragment implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Used as both the back-stack name and the fragment tag in getFragmentTransaction, which is
     * how the static isOnBackStack lookups find this screen.
     */
    private static final String FRAGMENT_TAG = "BookingCompletedFragment";
    public static final  String IS_ON_COMPLETE = "isOnComplete";
    /**
     * Hides the base class's 250 ms value, so both slide animations here run for 300 ms.
     */
    private static final int    ANIMATION_DURATION_MS = 300;

    /**
     * Star glyph strings. A star view counts as selected only when its text equals mStarFull
     * exactly.
     */
    private static String mStarFull;
    private static String mStarEmpty;

    /**
     * Stays -1 until onCreate reads the id from the arguments.
     */
    private int          mBookingId = -1;
    private BookingContent mBookingContent;
    private MiniMapFragment mMiniMapChildFragment;
    private BookingCompletedBinding binding;

    /**
     * Runs once when the class is loaded, so the application context must be available before this
     * class is first touched.
     */
    static
    {
        mStarEmpty = ApplicationInstance.getContext().getResources().getString(R.string.iconStarEmpty);
        mStarFull  = ApplicationInstance.getContext().getResources().getString(R.string.iconStarFull);
    }

    /**
     * The booking id and completion flag travel in the argument bundle, so they survive fragment
     * recreation; onCreate and onViewCreated read them back.
     */
    public static void show(PresentationController presentationController, int bookingId, boolean isOnComplete)
    {
        Debug.info();
        BaseFragment frag = new BookingCompletedFragment();
        Bundle parameters = new Bundle();
        parameters.putInt("bookingId", bookingId);
        parameters.putBoolean(IS_ON_COMPLETE, isOnComplete);
        frag.setArguments(parameters);
        presentationController.showFragment(frag);
    }

    public static boolean isOnBackStack(PresentationController presentationController, int bookingId)
    {
        if (isOnBackStack(presentationController))
        {
            BookingCompletedFragment retFrag = (BookingCompletedFragment) presentationController.findFragmentByTag(FRAGMENT_TAG);
            // Compares against the booking id of the instance found under the tag, so this is true
            // only when the fragment on the back stack shows this same booking.
            return retFrag.mBookingId == bookingId;
        }
        return false;
    }

    public static boolean isOnBackStack(PresentationController presentationController)
    {
        return (presentationController.isInFragmentBackStack(FRAGMENT_TAG));
    }

    private int getStarRating()
    {
        // Checks from the highest star down and returns the first full one. Because setRating
        // fills every star up to the chosen one, this gives the chosen rating: after setRating(3),
        // stars 5 and 4 are empty and star 3 matches, giving 3. Returns 0 when no star is full.
        if (binding.ratingText5.getText().toString().contentEquals(mStarFull))
            return 5;
        else
            if (binding.ratingText4.getText().toString().contentEquals(mStarFull))
                return 4;
            else
                if (binding.ratingText3.getText().toString().contentEquals(mStarFull))
                    return 3;
                else
                    if (binding.ratingText2.getText().toString().contentEquals(mStarFull))
                        return 2;
                    else
                        if (binding.ratingText1.getText().toString().contentEquals(mStarFull))
                            return 1;

        return 0;
    }

    public void onClick(View v)
    {
        Debug.dumpResourceId(v.getId());

        switch (v.getId())
        {
            case R.id.bttFinishBooking:

                // The button's alpha doubles as the rating-chosen flag. setRating sets it to
                // exactly 1.0; any other alpha shows the toast instead of sending the rating.
                if (binding.bttFinishBooking.getAlpha() == 1.0f)
                {
                    int vendorRating = getStarRating();
                    // The rating is still sent when the booking has not loaded; only the update of
                    // the local copy is skipped.
                    if (mBookingContent != null)
                    {
                        mBookingContent.setVendorRating(vendorRating);
                    }
                    ServiceAPI.sendJourneyRating(mBookingId, vendorRating, binding.comments.txtPassengerComments.getText().toString());

                    animateAway();
                }
                else
                {
                    Toast.makeText(getActivity().getApplicationContext(),
                                   R.string.booking_completed_screen_rating_toast,
                                   Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.ratingText5:
                setRating(5);
                break;
            case R.id.ratingText4:
                setRating(4);
                break;

            case R.id.ratingText3:
                setRating(3);
                break;
            case R.id.ratingText2:
                setRating(2);
                break;
            case R.id.ratingText1:
                setRating(1);
                break;

            default:
                break;
        }
    }

    private void setRating(Integer rating)
    {
        // Every tap marks a rating as chosen and clears all five stars first, so lowering a rating
        // empties the higher stars.
        binding.bttFinishBooking.setAlpha(1.0f);
        binding.ratingText5.setText(mStarEmpty);
        binding.ratingText4.setText(mStarEmpty);
        binding.ratingText3.setText(mStarEmpty);
        binding.ratingText2.setText(mStarEmpty);
        binding.ratingText1.setText(mStarEmpty);

        // Each case deliberately falls through to the lower ones, so a rating of 4 fills stars 4,
        // 3, 2 and 1. A value outside 1 to 5 leaves all stars empty.
        switch (rating) // falls through...
        {
            case 5:
                binding.ratingText5.setText(mStarFull);
            case 4:
                binding.ratingText4.setText(mStarFull);
            case 3:
                binding.ratingText3.setText(mStarFull);
            case 2:
                binding.ratingText2.setText(mStarFull);
            case 1:
                binding.ratingText1.setText(mStarFull);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackKeyPressed()
    {
        Debug.info();
        // our back-key handler...
        if (isVisible())
        {
            // Only a visible screen runs the exit animation; otherwise the key press does nothing
            // here.
            animateAway();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // In the fragment lifecycle this runs after onViewCreated, so this title event is created
        // after the app-title one made there.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.navigation_rate_journey));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        super.onCreate(savedInstanceState);

        // Reads the id that show puts in the arguments; getInt yields 0 if the key is missing.
        mBookingId = getArguments().getInt("bookingId");
        mBookingContent = UserProfile.getInstance().getBooking(mBookingId);

        // A null booking keeps the main container invisible until one of the booking-list bus
        // events supplies it.
        if (mBookingContent == null)
        {
            ServiceAPI.sendGetAppBookingListRequestForUser(); // will go off and load the booking-list from the server
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // mRootView must be set before calling super, because the base onCreateView returns it as
        // the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_completed, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();
        new EVENT_SET_ACTION_BAR_TITLE(Settings.getInstance().getAppTitle());

        // process the parameters...
        boolean isOnComplete = getArguments().getBoolean(IS_ON_COMPLETE, true);
        // The flag defaults to true when absent; false swaps the heading for the active-journey
        // text.
        if (!isOnComplete)
        {
            binding.txtBookingConfirmedText.setText(R.string.booking_completed_screen_active_text);
        }

        // The cast requires the button background from the layout to be a GradientDrawable.
        GradientDrawable bttFinishBookingDrawable = (GradientDrawable)binding.bttFinishBooking.getBackground();
        // mutate gives this view its own drawable state, so the colour change does not recolour
        // other views that share the same background resource.
        bttFinishBookingDrawable.mutate();
        bttFinishBookingDrawable.setColor(Settings.getInstance().getEmphasisBGColour());

        animateIn();

        binding.bttFinishBooking.setOnClickListener(this);

        binding.ratingText5.setOnClickListener(this);
        binding.ratingText4.setOnClickListener(this);
        binding.ratingText3.setOnClickListener(this);
        binding.ratingText2.setOnClickListener(this);
        binding.ratingText1.setOnClickListener(this);

        // prepare the view-layout items specific to rendering the mini-map...
        binding.minimap.locationTransistioner.setVisibility(View.VISIBLE); // to make the map tile and text visible as we are just going to render the map in here...
        binding.comments.txtPassengerComments.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Fills the screen immediately when onCreate already found the booking; otherwise it hides
        // the content until an event arrives.
        updateView();
    }

    private void updateView()
    {
        // A bus event arriving before inflation only updates mBookingContent, and the view is
        // filled later when onViewCreated calls this method.
        if (binding != null)
        {
            if (mBookingContent != null)
            {
                // ensure the complete-layout is made visible...
                binding.mainContainer.setVisibility(View.VISIBLE);
                mMiniMapChildFragment = new MiniMapFragment(); // this is still a fragment, and so we need to add it as a fragment within our own fragment using getChildFragmentManager
                Bundle fragmentArguments = new Bundle();
                fragmentArguments.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, mBookingContent);
                mMiniMapChildFragment.setArguments(fragmentArguments);
                // commit is asynchronous, so the child map is attached on a later main-thread pass
                // rather than on return.
                getChildFragmentManager().beginTransaction().add(R.id.location_map, mMiniMapChildFragment).commit();
                // displays the correct button/text layout for the map tile...
                handleDisplayOfMapTile();
            }
            else // binding exists, but not the booking?
            {
                binding.mainContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void handleDisplayOfMapTile()
    {
        // Requires mBookingContent to be non-null; the only caller checks this first.
        Debug.info();
        // setup the buttons...
        binding.minimap.bookingListButtonLayout.setVisibility(View.GONE);
        binding.minimap.bookingConfirmedButtonLayout.setVisibility(View.GONE);
        binding.mainContainer.setVisibility(View.VISIBLE);

        // setup the text...
        binding.minimap.txtTimeToday.setText(Utility.getShortFormattedDateTime(mBookingContent.getLocalPickupDate()));
        binding.minimap.jobConnector.jobAText.setText(mBookingContent.getFromAddress().getAddressFirstLine());

        // A booking with no destination shows the as-directed text instead of an address.
        if (mBookingContent.getToAddress() != null)
        {
            binding.minimap.jobConnector.jobBText.setText(mBookingContent.getToAddress().getAddressFirstLine());
        }
        else
        {
            binding.minimap.jobConnector.jobBText.setText(R.string.booking_list_screen_as_directed);
        }

        binding.minimap.miniMapDetailsTitle.setVisibility(View.GONE);
    }

    @Subscribe
    public void handleBookingListResponse(final EVENT_BOOKING_LIST_FOR_USER_RESPONSE event)
    {
        // Both list events re-read the booking from the profile rather than from the event, so a
        // booking that is still absent keeps the content hidden.
        mBookingContent = UserProfile.getInstance().getBooking(mBookingId);
        updateView();
    }

    @Subscribe
    public void handleBookingListUpdated(final EVENT_UI_BOOKING_LIST_UPDATED event)
    {
        mBookingContent = UserProfile.getInstance().getBooking(mBookingId);
        updateView();
    }

    @Subscribe
    public void handleMiniMapReady(final EVENT_UI_MINI_MAP_READY event)
    {
        Debug.info();
        
        // The child map does not exist yet if the booking has not loaded.
        if (mMiniMapChildFragment != null)
        {
            mMiniMapChildFragment.renderBitmap(binding.minimap.locationMap,
                                                      binding.minimap.mapTile,
                                                      binding.minimap.mapTile2,
                                                      binding.minimap.locationTransistioner,
                                                      true);
        }

        // Defers laying out the map text views to the next global layout pass, which is handled in
        // onGlobalLayout.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        if (mMiniMapChildFragment != null)
        {
            mMiniMapChildFragment.layoutTextViews(binding.minimap.mapTile2,
                    binding.minimap.txtTimeToday,
                    binding.minimap.jobConnector.jobAText,
                    binding.minimap.jobConnector.jobBText);
        }

        View view = getView();

        if (view != null)
        {
            // Removing the listener limits the text layout to once per ready event; without this,
            // every later layout pass would reposition the views again.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public FragmentTransaction getFragmentTransaction(android.support.v4.app.FragmentManager fragmentManager)
    {
        // Tagging both the back-stack entry and the fragment lets isOnBackStack and
        // findFragmentByTag find this screen. Popping the entry undoes the replace.
        return fragmentManager.beginTransaction()
                                   .addToBackStack(FRAGMENT_TAG)
                                   .replace(R.id.fragment_container, this, FRAGMENT_TAG);

    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        Debug.info("popping the backstack...");
        // Pops whatever entry is on top of the back stack, which is this screen's entry only when
        // it is topmost.
        fragmentManager.popBackStack();
    }

    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    private void animateIn()
    {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.bookingCompletedScreen).withAlpha().perform();
    }

    private void animateAway()
    {
        Debug.info();
        Utility.hideKeyboard(mRootView);
        // Marks the pop as manual before animating, because the end-of-animation listener only
        // pops the back stack when this flag is set.
        mPresentationController.setManualPopBackStack();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.bookingCompletedScreen).setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the controller through its
     * singleton and the static tag.
     */
    static class TopAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            if (PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}

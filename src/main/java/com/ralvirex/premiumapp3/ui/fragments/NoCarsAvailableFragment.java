/*
 * Shows a waiting screen with three spinning gear images while a car search runs, then reacts to
 * an EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE by either offering the average wait with yes/no
 * buttons or offering a phone call. The eta and prebook parameters read in onCreate shape the wait
 * text and the first title. The gear animators am1, am2 and am3 are shared state.
 * startGearsAnimation replaces them, stopGearsAnimation lets each finish its turn and then eases
 * it a quarter turn, and cancelGearsAnimation clears them when the view is destroyed. Each button
 * answers by creating an EVENT_UI_NO_CARS_AVAILABLE_RESPONSE, and only the booking "yes" passes
 * true.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingNoAvailableCarsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_NO_CARS_AVAILABLE_RESPONSE;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Settings;

import org.greenrobot.eventbus.Subscribe;

public class NoCarsAvailableFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Read once when the class loads, because it is static final, so this screen keeps the title
     * that the settings held at that moment.
     */
    private static final String SCREEN_TITLE = Settings.getInstance().getAppTitle();
    private static final String FRAGMENT_TAG = NoCarsAvailableFragment.class.getSimpleName();
    /**
     * Gear animators are null until the first startGearsAnimation call. Each one is later replaced
     * by its quarter-turn ease animator when its spinning ends.
     */
    private ObjectAnimator am1;
    private ObjectAnimator am2;
    private ObjectAnimator am3;

    boolean mPrebooked;
    boolean isNationalBooking;

    public static final String PREBOOK = "prebook";
    public static final String IS_NATIONAL_BOOKING = "IS_NATIONAL_BOOKING";
    public static final String ETA = "eta";
    /**
     * Read as seconds by updateTimeWaiting, so this default of 180 shows as 3 minutes.
     */
    private static final int DEFAULT_ETA = 180;
    private int mEta;
    private BookingNoAvailableCarsBinding binding;


    public NoCarsAvailableFragment()
    {
        super();
    }

    @Override
    public void onClick(View v)
    {
        // A null view is ignored. Otherwise the clicked view's id selects the answer.
        if(v != null)
        {
            Debug.dumpResourceId(v.getId());
            switch(v.getId())
            {
                case R.id.bttYes:
                    Debug.info("Yes");
                    confirmBooking();
                    break;

                case R.id.bttNo:
                    Debug.info("No");
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false);
                    break;

                case R.id.bttYesCall:
                    // Asks the controller to place the call, and the response is false, so no
                    // booking is confirmed by calling.
                    mPresentationController.callTelephoneNumber(getActivity());
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false);
                    break;

                case R.id.bttNoCall:
                    new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(false);
                    break;
            }
        }
    }

    /**
     * Hides the buttons and the wait text, shows the confirming title and restarts the gears,
     * which cancels the animators left running or easing by stopGearsAnimation. It then answers
     * true.
     */
    private void confirmBooking()
    {
        binding.noAvailableCarsButtonPanel.setVisibility(View.GONE);
        binding.textPanel.setVisibility(View.GONE);
        binding.titleText.setText(R.string.nocarsavailable_screen_confirming);
        startGearsAnimation();
        new EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle parameters = getParameters();
        // A missing eta gives 180. A missing boolean key reads as false.
        mEta = parameters.getInt(ETA, DEFAULT_ETA);
        isNationalBooking = parameters.getBoolean(IS_NATIONAL_BOOKING);
        mPrebooked = parameters.getBoolean(PREBOOK, false);
    }

    public enum DIRECTION
    {
        CLOCKWISE,
        ANTICLOCKWISE
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates without attaching to the container, stores the root in mRootView, and leaves
        // the returned view to the base onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_no_available_cars, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds and starts a one-second decelerating quarter turn from the angle start, clockwise to
     * start + 90 or anticlockwise to start - 90. For example, start 30 ends at 120 clockwise or at
     * -60 anticlockwise. A null image starts nothing and returns null.
     */
    public ObjectAnimator stopAnimation(View image, DIRECTION direction)
    {
        ObjectAnimator am = null;
        if(image != null)
        {

            float start = image.getRotationY() % 360f;
            Debug.info("start = " + start);

            if(direction == DIRECTION.CLOCKWISE)
                am = ObjectAnimator.ofFloat(image, View.ROTATION, start, start + 90f);
            else
                am = ObjectAnimator.ofFloat(image, View.ROTATION, start, start - 90f);

            am.setInterpolator(new DecelerateInterpolator(0.7f));
            am.setDuration(1000L);
            am.start();
        }

        return am;
    }

    /**
     * Starts an endlessly repeating full turn, 0 to 360 for clockwise or 360 to 0 for
     * anticlockwise. The first turn accelerates over 4000 ms. On each repeat, the listener sets a
     * linear interpolator and a duration of 2000 ms.
     */
    public ObjectAnimator performAnimation(View image, DIRECTION direction)
    {
        ObjectAnimator am;
        if(direction == DIRECTION.CLOCKWISE)
            am = ObjectAnimator.ofFloat(image, View.ROTATION, 0, 360);
        else
            am = ObjectAnimator.ofFloat(image, View.ROTATION, 360, 0);

        am.setRepeatMode(ValueAnimator.RESTART);
        am.setRepeatCount(ValueAnimator.INFINITE);
        am.setInterpolator(new AccelerateInterpolator(0.7f));
        am.addListener(new AnimatorListener()
        {
            @Override
            public void onAnimationRepeat(Animator animation)
            {
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(2000L);
            }
        });

        am.setDuration(4000L);
        am.start();

        return am;
    }

    /**
     * Cog 2 turns opposite to cogs 1 and 3 so neighbouring gears appear to mesh. Each call
     * cancels any stored animators before replacing them.
     */
    private void startGearsAnimation()
    {
        cancelGearsAnimation();
        am1 = performAnimation(binding.gearCog1, DIRECTION.ANTICLOCKWISE);
        am2 = performAnimation(binding.gearCog2, DIRECTION.CLOCKWISE);
        am3 = performAnimation(binding.gearCog3, DIRECTION.ANTICLOCKWISE);
    }

    /**
     * Expects am1 to am3 to be non-null, so startGearsAnimation must already have run. A repeat
     * count of 0 lets each current turn finish, and its onAnimationEnd then stores a quarter-turn
     * ease animator in place of the spinning one.
     */
    private void stopGearsAnimation()
    {
        am1.addListener(new AnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                am1 = stopAnimation(binding.gearCog1, DIRECTION.ANTICLOCKWISE);
            }
        });

        am2.addListener(new AnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                am2 = stopAnimation(binding.gearCog2, DIRECTION.CLOCKWISE);
            }
        });

        am3.addListener(new AnimatorListener()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                am3 = stopAnimation(binding.gearCog3, DIRECTION.ANTICLOCKWISE);
            }
        });

        am1.setRepeatCount(0);
        am2.setRepeatCount(0);
        am3.setRepeatCount(0);
    }

    private void cancelGearsAnimation()
    {
        // Listeners are removed before cancel because cancel also delivers onAnimationEnd, which
        // would otherwise start the stop listeners' quarter-turn animators.
        for(ObjectAnimator am : new ObjectAnimator[]{am1, am2, am3})
        {
            if(am != null)
            {
                am.removeAllListeners();
                am.cancel();
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        // Stops the gears before the views they animate are torn down.
        cancelGearsAnimation();
        super.onDestroyView();
    }

    /**
     * Swaps the short title for the long no-cars message.
     */
    private void showCantBookAtm()
    {
        Debug.info();
        binding.titleText.setVisibility(View.GONE);
        binding.titleTextLong.setText(R.string.nocarsavailable_screen_no_cars_available);
        binding.titleTextLong.setVisibility(View.VISIBLE);
    }

    private void updateTimeWaiting()
    {
        Debug.info();
        binding.textPanel.setVisibility(View.VISIBLE);
        binding.titleText.setText(R.string.nocarsavailable_screen_we_are_sorry);
        binding.titleText.setVisibility(View.VISIBLE);
        if(binding.txtWaitingTimeText != null)
        {
            // Integer division rounds down, with a floor of 1. For example, 180 gives 3, 150 gives
            // 2, and 45 gives 0, which is raised to 1.
            int minutes = Math.max(mEta / 60, 1);

            String baseText = getString(R.string.nocarsavailable_screen_The_average_waiting);
            String minutesText;
            // One minute uses its own singular string, and any other count fills the count into
            // the plural format.
            if(minutes == 1)
                minutesText = getString(R.string.nocarsavailable_screen_one_minute);
            else
                minutesText = getString(R.string.nocarsavailable_screen_x_minutes, minutes);

            String txt = baseText + " " + minutesText;

            // Set the spanable string to just show the "count" number of minutes in bold
            int posStart = txt.indexOf(minutesText);
            // indexOf returns the first match. When the minutes text starts right after baseText
            // and its space, the bold span runs from baseText.length() + 1 to the end of txt.
            int len = minutesText.length();
            int posEnd = posStart + len;

            Spannable str = new SpannableString(txt);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span is not bolded.
            str.setSpan(boldSpan, posStart, posEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.txtWaitingTimeText.setText(str);
        }
        else
            Debug.info("not init text");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(SCREEN_TITLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();

        // A prebooked trip starts with the confirming title, and any other trip starts with the
        // finding-a-car title.
        if(mPrebooked)
        {
            binding.titleText.setText(R.string.nocarsavailable_screen_confirming_your_booking);
        }
        else
        {
            binding.titleText.setText(R.string.nocarsavailable_screen_finding_you_a_car);
        }

        binding.bttYes.setOnClickListener(this);
        binding.bttNo.setOnClickListener(this);
        binding.bttYesCall.setOnClickListener(this);
        binding.bttNoCall.setOnClickListener(this);
        // The gears spin from the moment the view exists until the search result event calls
        // stopGearsAnimation.
        startGearsAnimation();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replaces the contents of fragment_container and records the change on the back stack
        // under FRAGMENT_TAG, so removeFragment's pop brings back the previous screen.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fm)
    {
        Debug.info();
        fm.popBackStack();
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Subscribe
    public void handleSearchBestOfferCarUnavailable(EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE event)
    {
        // true shows the wait time with the yes/no panel. false shows the cannot-book message with
        // the call panel. Both paths then stop the gears.
        if(event.getIsAvailable())
        {
            updateTimeWaiting();
            binding.noAvailableCarsButtonPanel.setVisibility(View.VISIBLE);
        }
        else
        {
            showCantBookAtm();
            binding.noAvailableCarsMakeCallButtonPanel.setVisibility(View.VISIBLE);
        }

        stopGearsAnimation();
    }

    @Override
    public Object getBusContext()
    {
        // The fragment itself is the bus context, and it is the object that declares the
        // @Subscribe handler above.
        return this;
    }
}

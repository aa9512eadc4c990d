/*
 * Shows a bottom snackbar inside a DialogFragment, driven by show and hide events on the shared
 * bus. A show event maps the event's display time to a delay, cancels any pending auto-hide and
 * calls animateIn. When the fragment is visible, animateIn animates the group away and calls
 * itself again from the end listener. Otherwise it fills the views and animates the group in, then
 * posts the auto-hide once the in-animation ends if the delay is positive. A hide event animates
 * the group away at once. One Handler holds the single auto-hide runnable.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SnackbarLayoutBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_SNACKBAR;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_SNACKBAR;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

import org.greenrobot.eventbus.Subscribe;

public class CustomSnackBarFragment extends DialogFragment {

    /**
     * Auto-hide delays in milliseconds; the zero value means no auto-hide, because animateIn only
     * posts when the delay is above zero.
     */
    private static final int SNACK_VISUALISATION_SHORT = 5_000;
    private static final int SNACK_VISUALISATION_LONG = 10_000;
    private static final int SNACK_VISUALISATION_INDEFINATE = 0;
    private static final int ANIMATION_SNACKBAR_DURATION = 500;


    private MainThreadBus mBus = ApplicationInstance.mBus;
    /**
     * Created when the fragment is constructed, so it posts to that thread's looper.
     */
    private Handler mHandler = new Handler();
    private SnackbarLayoutBinding binding;

    /**
     * The isVisible check skips the hide animation when the fragment is not visible by the time
     * the timer fires.
     */
    private Runnable animateAwayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                animateAway();
            }
        }
    };

    private void animateAway() {
        Debug.info();
        // Animates the snackbar group out and leaves it INVISIBLE. A new snackbar removes the
        // pending animateAwayRunnable post, so an earlier timer does not hide it.
        new AnimationBuilder().animateAway(ANIMATION_SNACKBAR_DURATION, null, binding.snackbarViewGroup)
                .setBottomAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        binding.snackbarViewGroup.setVisibility(View.INVISIBLE);
                    }
                }).perform();
    }

    /**
     * The end listener passes the same displayTime and event to the recursive call, so the new
     * snackbar keeps its own delay after the old one has been animated away.
     */
    private void animateIn(final long displayTime, final EVENT_UI_SHOW_SNACKBAR snackbarInfo) {
        Debug.info();
        if (isVisible()) {
            new AnimationBuilder().animateAway(ANIMATION_SNACKBAR_DURATION, null, binding.snackbarViewGroup)
                    .setBottomAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Debug.info();
                            binding.snackbarViewGroup.setVisibility(View.INVISIBLE);
                            animateIn(displayTime, snackbarInfo);
                        }
                    }).perform();
        } else {
            setupAttributes(snackbarInfo);
            new AnimationBuilder().animateIn(ANIMATION_SNACKBAR_DURATION, null, binding.snackbarViewGroup)
                    .setBottomAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            Debug.info();
                            binding.snackbarViewGroup.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Debug.info();
                            if (displayTime > 0) {
                                mHandler.postDelayed(animateAwayRunnable, displayTime);
                            }
                        }
                    }).perform();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Debug.info();
        super.onCreate(savedInstanceState);
        mBus.register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.snackbar_layout, container, false);
        return binding.getRoot();
    }

    /**
     * Used only when the fragment is shown as a dialog: an AlertDialog with one positive button
     * whose handler is empty, so a click just closes the dialog the way AlertDialog buttons do by
     * default.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton("help", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //do nothing.
            }
        });
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Debug.info();
        mBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Everything is hidden and both button listeners are cleared first, so a button missing from
     * this event does not keep the previous snackbar's action. The text always shows; each button
     * shows only when its listener is non-null. For example, an event with only an action-1
     * listener shows the text and bttButton1.
     */
    public void setupAttributes(EVENT_UI_SHOW_SNACKBAR snackbarInfo) {
        binding.textField.setVisibility(View.GONE);
        binding.bttButton1.setVisibility(View.GONE);
        binding.bttButton1.setOnClickListener(null);

        binding.bttButton2.setVisibility(View.GONE);
        binding.bttButton2.setOnClickListener(null);

        if (binding.textField != null) {
            binding.textField.setVisibility(View.VISIBLE);
            binding.textField.setText(snackbarInfo.getPresentationMessage());
            binding.textField.setTextColor(snackbarInfo.getMainMessageTextColour());
        }

        if (binding.bttButton1 != null && snackbarInfo.getOnClickListenerAction1() != null) {
            binding.bttButton1.setVisibility(View.VISIBLE);
            binding.bttButton1.setOnClickListener(snackbarInfo.getOnClickListenerAction1());
            binding.bttButton1.setTextColor(snackbarInfo.getAction1TextColour());
            binding.bttButton1.setText(snackbarInfo.getTextAction1());
        }

        if (binding.bttButton2 != null && snackbarInfo.getOnClickListenerAction2() != null) {
            binding.bttButton2.setVisibility(View.VISIBLE);
            binding.bttButton2.setOnClickListener(snackbarInfo.getOnClickListenerAction2());
            binding.bttButton2.setTextColor(snackbarInfo.getAction2TextColour());
            binding.bttButton2.setText(snackbarInfo.getTextAction2());
        }
    }

    /**
     * -2 gives 0 (stays until hidden), -1 gives 5000 ms, and any other value, including 0 or a
     * positive number, gives 10000 ms.
     */
    private long getSnackbarTimeDuration(EVENT_UI_SHOW_SNACKBAR snackbarInfo) {
        switch (snackbarInfo.getDisplayTime()) {
            case -2:
                return SNACK_VISUALISATION_INDEFINATE; //Indefinite
            case -1:
                return SNACK_VISUALISATION_SHORT;  //Short
            default:
                return SNACK_VISUALISATION_LONG; //Long
        }
    }

    @Subscribe
    public void handleUIShowSnackBar(final EVENT_UI_SHOW_SNACKBAR snackbarInfo) {
        Debug.info();
        final long displayTime = getSnackbarTimeDuration(snackbarInfo);
        mHandler.removeCallbacks(animateAwayRunnable);
        animateIn(displayTime, snackbarInfo);
    }

    @Subscribe
    public void handleUIHideSnackBar(EVENT_UI_HIDE_SNACKBAR hideSnackBar) {
        Debug.info();
        animateAway();
    }
}

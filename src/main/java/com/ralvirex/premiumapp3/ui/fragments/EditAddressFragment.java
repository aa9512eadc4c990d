/*
 * Shows an overlay for editing the pickup address that seems to grow out of a point on screen.
 * show() packs the address and four floats into the arguments, and onCreate reads them back.
 * onViewCreated centres a radial gradient at the ratio point, fills the field with the address's
 * first line and scales the overlay in around the pixel point. When the keyboard's Done action
 * fires, the text before the first comma becomes the address's first line and an
 * EVENT_ADDRESS_AVAILABLE is built from it. The Done action, the back key and the clear button on
 * an empty field all end in close(). close() posts EVENT_BACK_BUTTON_PRESSED, sets the manual-pop
 * flag, animates away and hides the keyboard. BackAnimationListener pops the fragment only if that
 * flag is still set when the fade ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.EditAddressBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_ADDRESS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_BACK_BUTTON_PRESSED;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

public class EditAddressFragment extends BaseFragment {


    private static final int ANIMATION_DURATION_MS = 300;

    private static final String FRAGMENT_TAG = "EditAddressFragment";
    /**
     * Names the back stack entry, while FRAGMENT_TAG tags the fragment; removeFragment pops by
     * this name.
     */
    private static final String SCREEN_NAME = PresentationController.ScreenSets.EDIT_ADDRESS_SCREEN.toString();

    /**
     * Argument keys, written in show() and read back in onCreate.
     */
    private static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    private static final String CENTRE_X = "CENTRE_X";
    private static final String CENTRE_Y = "CENTRE_Y";
    private static final String CENTRE_X_RATIO = "CENTRE_X_RATIO";
    private static final String CENTRE_Y_RATIO = "CENTRE_Y_RATIO";


    private EditAddressBinding binding;
    /**
     * Pivot point in pixels, relative to the animated view, for the scale animations.
     */
    private float centreX;
    private float centreY;
    /**
     * Fractions of the view size (0 to 1) passed to setGradientCenter; for example, 0.5 and 0.5
     * put the gradient in the middle.
     */
    private float centreXRatio;
    private float centreYRatio;
    /**
     * Changed in place by the Done handler, which overwrites its first address line.
     */
    private Address mCurrentAddress;

    public static void show(PresentationController presentationController, Address currentAddress, float centreX, float centreY, float centreXRatio, float centreYRatio) {
        // Sized for the five entries below.
        Bundle args = new Bundle(5);
        args.putParcelable(CURRENT_ADDRESS, currentAddress);
        args.putFloat(CENTRE_X, centreX);
        args.putFloat(CENTRE_Y, centreY);
        args.putFloat(CENTRE_X_RATIO, centreXRatio);
        args.putFloat(CENTRE_Y_RATIO, centreYRatio);

        Fragment fragment = new EditAddressFragment();
        fragment.setArguments(args);
        presentationController.showFragment(fragment);
    }

    /**
     * The first tap on the clear button empties the field, and a tap on an already empty field
     * closes the screen.
     */
    public void clearPickupText() {
        if (binding.txtPickupAddress.getText().toString().isEmpty()) {
            close();
        } else {
            binding.txtPickupAddress.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // show() must pass a non-null address, because onViewCreated calls getAddressLine(0) on it
        // without a null check.
        mCurrentAddress = bundle.getParcelable(CURRENT_ADDRESS);
        // A missing float key reads as 0.
        centreX = getArguments().getFloat(CENTRE_X);
        centreY = getArguments().getFloat(CENTRE_Y);
        centreXRatio = getArguments().getFloat(CENTRE_X_RATIO);
        centreYRatio = getArguments().getFloat(CENTRE_Y_RATIO);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.edit_address, container, false);

        mRootView = binding.getRoot();
        return super.onCreateView(layoutInflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();
        // The cast requires radial_fade to be a gradient shape drawable; only its centre is moved,
        // to the ratios passed in.
        GradientDrawable background = (GradientDrawable) getResources().getDrawable(R.drawable.radial_fade);
        background.setGradientCenter(centreXRatio, centreYRatio);
        binding.seethroughview.setBackground(background);
        binding.bttRightEmbeddedIconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearPickupText();
            }
        });
        binding.txtPickupAddress.requestFocus();
        String address = mCurrentAddress.getAddressLine(0);
        binding.txtPickupAddress.setText(address);
        // Puts the cursor at the start; the digit check below can replace this selection.
        binding.txtPickupAddress.setSelection(0);
        binding.txtPickupAddress.setBackKeyListener(this);
        binding.txtPickupAddress.setOnEditorActionListener(txtPickupAddressOnEditHandler);
        // If the editable pickup address has a number in it, select that number.
        // Otherwise make sure the text starts with a space
        if (Utility.containsDigit(address)){
            binding.txtPickupAddress.setSelection(Utility.findFirstAndLastDigit(address));
        } else if (!Utility.containsSpaceAsFirstCharacter(binding.txtPickupAddress)){
            // Replaces the text with a version whose first character is a space; the Done handler
            // trims that space off again before storing.
            binding.txtPickupAddress.setText(Utility.addSpaceAsFirstCharacter(binding.txtPickupAddress));
        }
        // Runs last, after the background and text are in place, so the first frame already shows
        // them.
        animateIn();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresentationController.showKeyboard(binding.txtPickupAddress);
    }

    private void animateIn() {
        // Shrinks the overlay from twice its size to its normal size around (centreX, centreY),
        // slowing toward the end; with a pivot of (540, 960), that point stays fixed while the
        // rest contracts toward it.
        ScaleAnimation pickupButtonInAnimation = new ScaleAnimation(2, 1, 2, 1, centreX, centreY);
        pickupButtonInAnimation.setInterpolator(new DecelerateInterpolator());
        pickupButtonInAnimation.setDuration(ANIMATION_DURATION_MS);
        binding.seethroughview.startAnimation(pickupButtonInAnimation);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(ANIMATION_DURATION_MS);
        // fillAfter keeps the pickup button at alpha 0 after the 300 ms; without it the button
        // would reappear once the animation ends.
        fadeOut.setFillAfter(true);
        binding.pickupButton.pickupButtonLayout.startAnimation(fadeOut);
    }

    private void animateAway() {
        // Mirrors animateIn: it grows from 1x to 2x around the same pivot, speeding up, while the
        // pickup button fades back in.
        ScaleAnimation pickupButtonAwayAnimation = new ScaleAnimation(1, 2, 1, 2, centreX, centreY);
        pickupButtonAwayAnimation.setInterpolator(new AccelerateInterpolator());
        pickupButtonAwayAnimation.setDuration(ANIMATION_DURATION_MS);
        binding.seethroughview.startAnimation(pickupButtonAwayAnimation);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(ANIMATION_DURATION_MS);
        binding.pickupButton.pickupButtonLayout.startAnimation(fadeIn);

        // The fade of the overlay carries BackAnimationListener, so the pop waits until this fade
        // has finished.
        new AnimationBuilder()
                .fadeOut(ANIMATION_DURATION_MS, binding.seethroughview, null)
                .setTopAnimationListener(new BackAnimationListener())
                .perform();
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        if (isVisible()) {
            close();
        }
    }

    private void close() {
        // The bus post and the manual-pop flag come before the animation starts, so both are
        // already set when BackAnimationListener checks the flag at the end of the fade.
        mBus.post(new EVENT_BACK_BUTTON_PRESSED());
        mPresentationController.setManualPopBackStack();
        animateAway();
        mPresentationController.hideKeyboard(binding.txtPickupAddress);
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        return fragmentManager.beginTransaction().
                addToBackStack(SCREEN_NAME)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager manager) {
        // POP_BACK_STACK_INCLUSIVE removes the entry named SCREEN_NAME and every entry above it.
        manager.popBackStack(SCREEN_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    static class BackAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Pops only while the controller still reports a manual pop; otherwise the end of the
            // fade leaves the back stack alone.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        // Hides the keyboard again here, which also covers teardowns that do not pass through
        // close().
        mPresentationController.hideKeyboard(binding.txtPickupAddress);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Debug.info();
    }

    @Override
    public void onResume() {
        super.onResume();
        new EVENT_SHOW_VEHICLE_MARKER(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        new EVENT_HIDE_VEHICLE_MARKER(false);
    }

    /**
     * Returns false in every case, so the editor action is never reported as consumed.
     */
    private TextView.OnEditorActionListener txtPickupAddressOnEditHandler = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action is handled; other actions fall through to the return.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String pickupText = binding.txtPickupAddress.getText().toString();
                // The flag changes only when the text differs from the original first line: it
                // becomes true when the text is non-blank and false when it is blank.
                if (!pickupText.equals(mCurrentAddress.getAddressLine(0))) {
                    BookingFragment.isBookingPickupEdited = !pickupText.trim().isEmpty();
                }
                if (!pickupText.trim().isEmpty()) {
                    // Splits on a comma followed by at most one whitespace character; "12 High St,
                    // Leeds" gives ["12 High St", "Leeds"], and only the first part is kept. Text
                    // such as ", Leeds" gives an empty first part, so the address line becomes "".
                    String[] addressTextArray = pickupText.split(",\\s?");
                    if (addressTextArray.length > 0) {
                        mCurrentAddress.setAddressLine(0, addressTextArray[0].trim());
                        new EVENT_ADDRESS_AVAILABLE(mCurrentAddress, true, true, false, false);
                    }
                }
                // Closes through the same visibility-checked path as the back key.
                EditAddressFragment.this.onBackKeyPressed();
            }
            return false;
        }
    };
}

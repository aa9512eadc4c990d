/*
 * Lets the user enter an account id and password, validate them with the server and save the
 * account. The button and the keyboard Done key both call validateAndSaveAccount, and the results
 * come back as EventBus events handled by the @Subscribe methods. A validation response with
 * non-empty content leads to a save call that passes that content; a bad response or any
 * validation or save error shows the same warning dialog. A saved account animates the screen out
 * and then pops to the payment method list. The back key marks the pop as manual and animates out,
 * and BackAnimationListener does the pop when the animation ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.AddAccountScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_ACCOUNT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_ACCOUNT_RESPONSE;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class AddAccountFragment extends BaseFragment
{

    /**
     * Used as the back stack entry name, the fragment tag, and the tag BackAnimationListener pops
     * by.
     */
    private static final String FRAGMENT_TAG = "AddAccountFragment";
    /**
     * Shared by the slide-in and slide-out animations.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Set in onCreateView; every later view access goes through it.
     */
    private AddAccountScreenBinding binding;

    public static void show(final PresentationController presentationController)
    {
        final AddAccountFragment fragment = new AddAccountFragment();
        presentationController.showFragment(fragment);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The action bar title uses the same string resource as the error dialogs.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.add_account_error_title));
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replacing inside fragment_container and adding to the back stack means a pop restores
        // the screen that was there before.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        // Pops only the top back stack entry, so this works only while this fragment is on top.
        fragmentManager.popBackStack();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_account_screen, container, false);
        // mRootView must be set before super.onCreateView, whose return value becomes the
        // fragment's view and which the animations and keyboard hiding use.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Set up the preamble text and the input listeners.
        binding.lblAccountPreamble.setText(String.format(getString(R.string.add_account_preamble), Settings.getInstance().getAppTitle()));
        binding.txtAccountPassword.setOnEditorActionListener(mEditorActionListener);
        binding.bttAddAccount.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                validateAndSaveAccount();
            }
        });

        // Runs on each view creation, including when the fragment returns from the back stack.
        animateIn();

    }

    @Override
    public void onBackKeyPressed()
    {
        // When the fragment is not visible the key is ignored, so no pop happens from here.
        if (isVisible())
        {
            // Let the PresentationController pop this fragment from the backstack
            // once the animation has finished.
            mPresentationController.setManualPopBackStack();

            // Perform the fragment animation.
            animateAway();
        }
    }

    /**
     * The result is not returned here; it arrives later through the validate events handled below.
     */
    private void validateAndSaveAccount()
    {
        ServiceAPI.validateAndSaveAccount(binding.txtAccountId.getText().toString(), binding.txtAccountPassword.getText().toString());
        Utility.hideKeyboard(mRootView);
    }

    /* UI - Event Handlers */

    /**
     * Handles the "Done" key on the keyboard by hiding the keyboard
     * and validating the account.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener()
    {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            // If it's pressed, remove keyboard and validate.
            if (actionId == EditorInfo.IME_ACTION_DONE)
            {
                mPresentationController.hideKeyboard(v);
                validateAndSaveAccount();
            }
            return false;
        }
    };

    /* Animations */

    private void animateIn()
    {
        // Animate the screen overlay in.
        Debug.info();
        new AnimationBuilder()
                .animateFromRight(ANIMATION_DURATION_MS, mRootView)
                .withAlpha()
                .perform();
    }

    /**
     * The listener is attached so its onAnimationEnd runs once the slide-out finishes, which is
     * where each caller's navigation happens.
     */
    private void animateAway(AnimationListener animationListener)
    {
        Debug.info();
        new AnimationBuilder()
                .animateToRight(ANIMATION_DURATION_MS, mRootView)
                .withAlpha()
                .setTopAnimationListener(animationListener)
                .perform();
    }

    private void animateAway()
    {
        // Animate the screen overlay away.
        animateAway(new BackAnimationListener());
    }

    /* EventBus Handlers */

    @Subscribe
    public void handleValidateAccountResponse(EVENT_VALIDATE_ACCOUNT_RESPONSE response)
    {
        // Saving needs a non-null response, a non-null payload and non-empty content; the id and
        // password are read again from the fields at this point, not taken from the validation
        // request.
        if (response != null && response.getValidateAccount().payload != null && !Utility.isNullOrEmpty(response.getValidateAccount().payload.content))
            ServiceAPI.saveAccount(binding.txtAccountId.getText().toString(), binding.txtAccountPassword.getText().toString(), response.getValidateAccount().payload.content);
        else
            new EVENT_UI_SHOW_MESSAGE_DIALOG(
                    R.string.add_account_error_title,
                    R.string.add_account_invalid_account,
                    R.string.add_account_error_close,
                    CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Subscribe
    public void handleValidateAccountError(EVENT_VALIDATE_ACCOUNT_ERROR error)
    {
        // A failed validation request shows the same warning as a rejected account.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.add_account_error_title,
                R.string.add_account_invalid_account,
                R.string.add_account_error_close,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Subscribe
    public void handleSaveAccountError(EVENT_SAVE_ACCOUNT_ERROR error)
    {
        // A failed save also shows the invalid account warning, so the user cannot tell it apart
        // from a validation failure.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.add_account_error_title,
                R.string.add_account_invalid_account,
                R.string.add_account_error_close,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Subscribe
    public void handleSaveAccount(EVENT_SAVE_ACCOUNT_RESPONSE response)
    {
        // On success the screen slides out first, and the pop to the payment method list happens
        // only when the animation ends.
        animateAway(new SaveAccountAnimationListener());
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    /* Animation Listener */

    static class SaveAccountAnimationListener extends AnimationListener
    {
        /**
         * Static, so it reaches the controller through its singleton instead of the fragment's
         * field.
         */
        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().popToPaymentMethodList();
        }
    }

    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            // The pop runs only when onBackKeyPressed has set the manual pop flag before
            // animating.
            if (PresentationController.getInstance().isManualPopBackStack())
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
        }
    }

}

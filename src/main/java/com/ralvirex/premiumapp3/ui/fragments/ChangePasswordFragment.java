/*
 * Lets the user change their password. Save checks, in order, that the new password is non-empty,
 * that it matches its confirmation, and that the MD5 hash of the entered current password equals
 * the stored auto-login password; only then is ServiceAPI.changePassword called. A wrong current
 * password shows the waiting screen for a second and then an error dialog. An
 * EVENT_CHANGE_PASSWORD_RESPONSE from the event bus stores the hash of the new password and shows
 * a success dialog whose confirmation leaves the screen. Every exit slides the screen out to the
 * right and pops the back stack only when the animation ends.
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
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ChangePasswordScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_CHANGE_PASSWORD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The slide-in and the slide-out both use this duration, so the two animations last equally
     * long.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * This is the back-stack entry name and the fragment tag, and the static TopAnimationListener
     * reads it because it holds no fragment instance.
     */
    private static String FRAGMENT_TAG = "ChangePasswordFragment";
    private ChangePasswordScreenBinding binding;

    /**
     * This is the delay in milliseconds between showing the waiting screen and showing the
     * wrong-password dialog.
     */
    private static final int PASSWORD_DELAY_DURATION_MS = 1000;

    /**
     * A new instance with no arguments bundle is handed to the controller, so the fragment starts
     * with no passed-in state.
     */
    public static void show(PresentationController controller) {
        ChangePasswordFragment fragment = new ChangePasswordFragment();
        controller.showFragment(fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The event is constructed and never kept, so any effect comes from its constructor; it
        // carries the change-password button text as the title.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.user_profile_change_password_button_text));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        animateIn();

        // Both buttons route to onClick, which tells them apart by view id.
        binding.bttCancel.setOnClickListener(this);
        binding.bttSave.setOnClickListener(this);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding has to be set here because onViewCreated, onClick and the animations all
        // read it later.
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // This replaces whatever is in fragment_container and records the change under
        // FRAGMENT_TAG, so a back-stack pop brings back the previous screen.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);

    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // This pops the top back-stack entry, whichever it is, rather than popping by tag.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {

            case R.id.bttCancel:
                // Cancel leaves through the same animated exit as the back key.
                onBackKeyPressed();
                break;

            case R.id.bttSave:

                // The keyboard is hidden before any dialog or waiting screen appears.
                Utility.hideKeyboard(mRootView);

                // Only the hash of the entered current password is computed, and it is compared
                // with the stored value, so both sides must come from Utility.getMD5String.
                String enteredCurrentPassword = Utility.getMD5String(binding.txtCurrentPassword.getText().toString());

                // Only the first failing check reports. For example, new "abc" with confirm "abd"
                // shows the mismatch dialog and never looks at the current password.
                if (binding.txtNewPassword.length() == 0)
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.password_error, R.string.change_password_empty_password_message, R.string.change_password_dialogue_ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);

                else if (!binding.txtNewPassword.getText().toString().equals(binding.txtConfirmPassword.getText().toString()))
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.password_error, R.string.change_password_no_match_title, R.string.change_password_dialogue_ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);

                else if (Prefs.getInstance().getAutoLoginPassword().equals(enteredCurrentPassword))

                    ServiceAPI.changePassword(Utility.getMD5String(binding.txtNewPassword.getText().toString()), binding.txtNewPassword.getText().toString());

                else
                {

                    // For a wrong current password nothing is sent; the user sees the waiting
                    // screen for PASSWORD_DELAY_DURATION_MS, then the error.
                    mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);

                    // The runnable is posted on the root view, so it runs on the UI thread once
                    // the delay has passed.
                    mRootView.postDelayed(new Runnable() {

                                              @Override
                                              public void run() {
                                                  // The waiting screen is dismissed before the error
                                                  // dialog is raised, so the two are not shown
                                                  // together.
                                                  mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);

                                                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.password_error, R.string.invalid_password, R.string.change_password_dialogue_ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                                            }
                    }, PASSWORD_DELAY_DURATION_MS);
                }
        }
    }

    private void animateIn() {

        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.changePasswordScreen).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        // The pop happens in the listener, not here, so the screen is removed only after the
        // slide-out finishes.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.changePasswordScreen).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Presses are ignored while the fragment is not visible, so a press after leaving does not
        // start a second exit.
        if (isVisible()) {
            // The flag is set before the animation starts, so TopAnimationListener finds it set
            // when the animation ends.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Being static, the listener keeps no reference to the fragment; it reaches the controller
     * through its singleton and names the entry by FRAGMENT_TAG.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // If the manual-pop flag is not set when the animation ends, nothing is popped.
            if (PresentationController.getInstance().isManualPopBackStack())
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
        }
    }

    /**
     * The response is never inspected, so the stored password is replaced whatever the event
     * contains.
     */
    @Subscribe
    public void handleChangePasswordResult(EVENT_CHANGE_PASSWORD_RESPONSE response) {

        // The hash comes from re-reading the new-password field, so the field must still hold the
        // text that was sent.
        Prefs.getInstance().setAutoLoginPassword(Utility.getMD5String(binding.txtNewPassword.getText().toString()));

        new EVENT_UI_SHOW_MESSAGE_DIALOG(ApplicationInstance.getContext().getString(R.string.event_save_success_title),
                ApplicationInstance.getContext().getString(R.string.event_save_success_password_msg),
                ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
                CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED,
                new CustomMessageDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String dialogTag) {
                        // Confirming the success dialog leaves through the same animated exit as
                        // Cancel.
                        onBackKeyPressed();
                    }
                });
    }

    @Override
    public Object getBusContext() {
        // This returns the fragment itself, which holds the @Subscribe handler above.
        return this;
    }
}

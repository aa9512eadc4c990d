/*
 * Runs the sign-in screen. It has an email field with autocomplete suggestions from device
 * accounts and a password field, and it enables the sign-in button only when both fields are
 * non-empty. On click it sends the email and an MD5 hash of the password through ServiceAPI. The
 * result comes back as an EVENT_LOGIN_RESPONSE to the @Subscribe handler, which either finishes
 * login or builds a warning dialog event. A static flag, set in show and cleared in onDestroy,
 * stops a second instance being shown while one exists.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LoginBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_LOGIN_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.AutoCompleteAdapter;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;

import org.greenrobot.eventbus.Subscribe;

public class LoginFragment extends BaseFragment implements TextWatcher, View.OnClickListener
{
    private static final String FRAGMENT_TAG = LoginFragment.class.getSimpleName();

    /**
     * The cap passed to Utility.getEmailAccounts when filling the autocomplete suggestions.
     */
    private static final int    MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS    =   3;
    /**
     * A static flag shared by every instance. It is set when show adds a fragment and cleared in
     * onDestroy, so show calls in between do nothing.
     */
    private static boolean      mFragmentShown                          =   false;

    private LoginBinding binding;

    public LoginFragment() {}

    public static void show(PresentationController presentationController)
    {
        if(!mFragmentShown) {
            presentationController.showFragment(new LoginFragment());
            mFragmentShown = true;
        }
    }

    @Override
    public void onClick(View view)
    {
        Debug.dumpResourceId(view.getId());
        switch (view.getId()) {
            case R.id.bttSignInButton:
                // The login flag is set on ApplicationInstance before the request goes out.
                ApplicationInstance.setLogin();
                // The password is hashed with Utility.getMD5String first, so the raw text is not
                // handed to ServiceAPI.
                ServiceAPI.sendLoginRequest(this.binding.txtEmailAddress.getText().toString(),
                        Utility.getMD5String(this.binding.txtPassword.getText().toString()));
                break;

            case R.id.txtForgottenPassword:
                // The dialog work is queued first, and the email request is sent right after, even
                // when the email field is empty. The dialog's subtext covers that case.
                presentForgottonPasswordDialog();
                ServiceAPI.sendPasswordEmail(this.binding.txtEmailAddress.getText().toString());
                break;
        }
    }

    private void presentForgottonPasswordDialog()
    {
        // new Handler() binds to the calling thread's Looper, so the runnable runs on that thread
        // after the current click handling returns.
        Handler handler = new Handler();
        handler.post( new Runnable()
        {
            public void run()
            {
                Debug.info();
                // An empty email field selects the "no email specified" subtext. Otherwise the
                // forgotten-password subtext is used.
                int subTextId = (binding.txtEmailAddress.getText().toString().isEmpty() ?
                        R.string.event_info_dialog_subtext_no_email_specified :
                        R.string.event_info_dialog_subtext_forgotten_password);

                EVENT_UI_SHOW_MESSAGE_DIALOG uiEvent = new EVENT_UI_SHOW_MESSAGE_DIALOG(
                        R.string.event_info_dialog_maintext_forgotten_password,
                        subTextId,
                        R.string.event_info_dialog_ok_button_text,
                        CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
            }
        });
    }

    /**
     * Paired with removeBlockSignInAction. mTextWatcher is the one place that calls either of
     * them.
     */
    private void performBlockSignInAction()
    {
        this.binding.bttSignInButton.setEnabled(false);
    }

    private void removeBlockSignInAction()
    {
        this.binding.bttSignInButton.setEnabled(true);
    }

    /**
     * Attached to both the email and the password field. Any change in either field re-evaluates
     * the button state.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            // If either field is empty, the button is disabled. For example, an email with an
            // empty password leaves it disabled. Before the first edit, the layout's own setting
            // applies.
            if(binding.txtEmailAddress.getText().length() == 0 || binding.txtPassword.getText().length() == 0)
            {
                Debug.info("sign in button disabled");
                performBlockSignInAction();
            }
            else
            {
                Debug.info("sign button enabled ");
                removeBlockSignInAction();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Attached to the password field. Next, Send and Done submit by clicking the sign-in button,
     * and Done also hides the keyboard first. It returns true only when the click happened, so a
     * disabled button leaves the IME's default handling in place.
     */
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mPresentationController.hideKeyboard(v);
                }
                if (binding.bttSignInButton.isEnabled()) {
                    binding.bttSignInButton.performClick();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the view itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.login, container, false);

        this.mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Load in city image from web
        binding.cityImage.setImageAlpha(50);
        Utility.LoadImageFromWeb(getContext(),
                Settings.getInstance().getPrimaryBGImage(),
                Settings.getInstance().getEmphasisBGColour(),
                screenWidth,
                screenHeight,
                binding.cityImage,
                Utility.Gravity.BOTTOMCENTRE,
                false);


        // Setup the sign in button
        binding.bttSignInButton.setOnClickListener(this);

        binding.txtForgottenPassword.setOnClickListener(this);

        // A threshold of 1 shows suggestions after the first character typed.
        binding.txtEmailAddress.setThreshold(1);
        // The fragment's own TextWatcher only switches the email field's typeface. It is separate
        // from mTextWatcher, which is added below.
        binding.txtEmailAddress.addTextChangedListener(this);

        // At most MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS device addresses are offered as
        // suggestions.
        binding.txtEmailAddress.setAdapter(new AutoCompleteAdapter(Utility.getEmailAccounts(MAX_NUMBER_OF_ALLOWED_EMAIL_ACCOUNTS)));
        binding.txtEmailAddress.addTextChangedListener(mTextWatcher);

        binding.txtPassword.setOnEditorActionListener(mEditorActionListener);
        binding.txtPassword.addTextChangedListener(mTextWatcher);
    }

    @Override
    public String getFragmentTag()
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        Debug.info();
        // Clearing the static flag lets a later show call create a new login fragment.
        mFragmentShown = false;
        super.onDestroy();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // The fragment is replaced into the shared container and recorded on the back stack under
        // FRAGMENT_TAG, with the same fades on entry and on pop.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(
                        R.anim.fade_in2,
                        R.anim.fade_out2,
                        R.anim.fade_in2,
                        R.anim.fade_out2)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry, which is this fragment when it was the last one shown.
        fragmentManager.popBackStack();
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    /**
     * Only the email field registers this watcher. Its text is bold while empty and normal once
     * anything is typed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        Debug.info();
        if (s.toString().length() > 0) {
            binding.txtEmailAddress.setTypeface(null, Typeface.NORMAL);
        } else {
            binding.txtEmailAddress.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    /**
     * Handles the login result in three branches. Success finishes login. A timeout logs a failed
     * attempt and builds a connection-error dialog event. Version-out-of-date does nothing here.
     * Any other status is treated as incorrect credentials.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void handleLoginEvent(EVENT_LOGIN_RESPONSE eventLoginResponse)
    {
        Debug.info("Login status was : " + eventLoginResponse.getLoginStatus());

        if (eventLoginResponse.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_SUCCESSFUL)
        {
            // Hide the keyboard if it's showing
            Utility.hideKeyboard(getView());

            // Request initial UI state on login
            ServiceAPI.sendUIStateRequest();

            // Pops every fragment, so the landing and login screens leave the back stack after a
            // successful login.
            mPresentationController.popAllFragments();

            // The Crashlytics user is taken from the profile: the full name as the user name, the
            // user name as the email, and the numeric id as a string identifier.
            Crashlytics.setUserName(eventLoginResponse.getUserProfile().getFullName());
            Crashlytics.setUserEmail(eventLoginResponse.getUserProfile().getUserName());
            Crashlytics.setUserIdentifier(String.valueOf(eventLoginResponse.getUserProfile().getUserId()));

            Answers.getInstance().logLogin(new LoginEvent()
                    .putMethod("SIGN_IN")
                    .putSuccess(true));
        }
        else
        {
            // Both timeout and version-out-of-date enter this branch, but the inner check leaves
            // out the out-of-date case, so only a timeout is logged and gets a dialog.
            if ((eventLoginResponse.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_TIME_OUT) ||
                    (eventLoginResponse.getLoginStatus() == EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE))
            {
                if (eventLoginResponse.getLoginStatus() != EVENT_LOGIN_RESPONSE.LoginStatus.LOGIN_VERSION_OUT_OF_DATE)
                {
                    Answers.getInstance().logLogin(new LoginEvent()
                            .putMethod("SIGN_IN")
                            .putSuccess(false));

                    EVENT_UI_SHOW_MESSAGE_DIALOG uiEvent = new EVENT_UI_SHOW_MESSAGE_DIALOG(
                            R.string.landing_page_option_login,
                            R.string.connection_error,
                            R.string.event_error_dialog_ok_button_text,
                            CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                }
            }
            else
            {
                // The work is posted without a delay to the current thread's queue, so it runs
                // after this event handler has returned.
                Debug.info("setting up post delayed...");
                Handler handler = new Handler();
                handler.post( new Runnable() {
                    public void run() {
                        Debug.info();

                        Answers.getInstance().logLogin(new LoginEvent()
                                .putMethod("SIGN_IN")
                                .putSuccess(false));

                        EVENT_UI_SHOW_MESSAGE_DIALOG uiEvent = new EVENT_UI_SHOW_MESSAGE_DIALOG(
                                R.string.event_error_dialog_maintext_login_credentials_incorrect,
                                R.string.event_error_dialog_subtext_login_credentials_incorrect,
                                R.string.event_error_dialog_ok_button_text,
                                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
                    }
                });
            }
        }
    }


}

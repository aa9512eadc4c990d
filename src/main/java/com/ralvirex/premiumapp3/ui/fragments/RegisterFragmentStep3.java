/*
 * The third registration step collects the confirmation code the user received, and in email
 * validation mode it shows the address the code was sent to. onCreateView inflates the data
 * binding, and onViewCreated then wires the code field and both buttons to this fragment.
 * Confirming, either by button or by the keyboard Done action, copies the entered code into
 * mParameters and creates a CODE_CONFIRM navigation event carrying that bundle. "Code not
 * received" clears the field and creates a CODE_NOT_RECEIVED event with the same bundle.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.Register3Binding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.utils.Settings;

public class RegisterFragmentStep3 extends BaseChildFragment implements View.OnClickListener {

    /**
     * This is null until onCreateView runs, so any callback that can arrive earlier has to check
     * it first.
     */
    private Register3Binding binding;

    View mRootView;

    // parameters bundle
    private Bundle mParameters = new Bundle();

    // validation method
    private TranslatedSettings.ValidationMethod validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();

    // check on key press
    private TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Done is routed through the confirm button's performClick so that it follows the same
            // onClick path as a tap. Other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.bttConfirm.performClick();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Add to parameters bundle
     */
    private void addToParameters()
    {
        // The bundle is recreated if it was cleared, so the code can always be stored.
        if (mParameters == null)
        {
            mParameters = new Bundle();
        }

        // user entered confirmation code
        if (binding.txtConfirmationCode != null) {
            // The code is read as plain text at the moment of confirming, with no validation or
            // trimming here.
            Register.putUserEnteredConfirmationCode(mParameters, binding.txtConfirmationCode.getText().toString());
        }
    }

    /**
     * Click listener for buttons
     */
    public void onClick(View v) {
        if (v != null) {
            Debug.dumpResourceId(v.getId());
            switch (v.getId()) {
                case R.id.bttCodeNotReceived: {
                    // Only the field is cleared. mParameters is passed on as it is, so it still
                    // holds whatever an earlier confirm stored in it.
                    binding.txtConfirmationCode.setText("");
                    new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.CODE_NOT_RECEIVED, mParameters);
                    break;
                }
                case R.id.bttConfirm: {
                    // The code must be copied into the bundle before the event is created, or the
                    // event would carry a stale or missing code.
                    addToParameters();
                    new EVENT_REGISTER_NAVIGATION_EVENT(EVENT_REGISTER_NAVIGATION_EVENT.NAVIGATION_EVENT.CODE_CONFIRM, mParameters);
                    break;
                }
            }
        }

    }

    /**
     * Create fragment
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Debug.info();
    }

    /**
     * Inflate UI
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.register3, container, false);
        mRootView = this.binding.getRoot();
        return mRootView;
    }

    /**
     * Handle ViewPager virtualisation rules and populate email account
     */
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before onCreateView, when binding is still null. The preamble
        // is updated only when the page becomes visible, so the email is read fresh from the
        // parent each time the page is shown. The cast requires the parent fragment to be a
        // RegisterFragment.
        if (binding != null && isVisibleToUser) {
            if (validationMethod.isEmail()) {
                // update sub-text with account to which the email is sent
                this.binding.txtConfirmationCodePreamble.setText(String.format(getString(R.string.registration_screen_confirmation_code_emailed), ((RegisterFragment)this.getParentFragment()).getEmail()));
            }
        }
    }

    /**
     * Register UI event listeners
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // pull in on key board press
        this.binding.txtConfirmationCode.setOnEditorActionListener(mEditorActionListener);

        // reset the typeface once text is entered
        this.binding.txtConfirmationCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // nothing to do
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The style is switched to normal only when there is text. Deleting all the text
                // does not restore the previous typeface.
                if (s.length() != 0) {
                    RegisterFragmentStep3.this.binding.txtConfirmationCode.setTypeface(null, Typeface.NORMAL);
                }
            }

        });

        // listeners
        this.binding.bttCodeNotReceived.setOnClickListener(this);
        // Both buttons share onClick, which tells them apart by view id.
        this.binding.bttConfirm.setOnClickListener(this);
    }

}

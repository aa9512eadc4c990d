/*
 * Runs one animated in-place message dialog that is driven by show and hide events on the shared
 * main-thread bus. A show event fills the reused layout in setupAttributes and fades the main
 * holder in. A hide event, the back key, the confirm rule or the cancel button fades it out. The
 * DIALOG_STATE field tracks each fade. When a show event arrives during a fade-out, its info is
 * parked in newTransitionDialogInfo and the state is flipped to SHOWING. The fade-out listener
 * then fires the old dialog's cancel callback and posts a delayed re-show instead of hiding the
 * root. Optional text entry sets the input type and length filter, and a minimum length gates the
 * confirm button.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBinding;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

import org.greenrobot.eventbus.Subscribe;

public class CustomMessageDialogFragment extends DialogFragment implements View.OnKeyListener, TextWatcher, View.OnFocusChangeListener {
    /**
     * Used as the length of both fades and as the delay before a queued dialog is shown after a
     * fade-out ends.
     */
    private static final int DIALOG_ANIMATION_DURATION = 300;

    /**
     * HIDDEN after onCreate; SHOWING during a fade-in or while a dialog is queued behind a
     * fade-out; SHOWN once the fade-in ends; HIDING from hideDialog until the fade-out ends.
     */
    enum DIALOG_STATE {
        SHOWING,
        SHOWN,
        HIDING,
        HIDDEN
    }

    public enum DIALOG_STYLE {
        ONE_BUTTON,
        TWO_BUTTON;
    }

    public enum DIALOG_PURPOSE {
        QUESTION,
        TICKED,
        WARNING,
        INFORMATION
    }

    private DIALOG_STATE currentState;

    /**
     * Dialog queued while a fade-out runs. It is cleared when a fade-in or a normal fade-out
     * completes, or when a show event is handled directly.
     */
    private EVENT_UI_SHOW_MESSAGE_DIALOG newTransitionDialogInfo;

    private boolean mIsTextEntry;
    /**
     * Exact length the entry must have before confirm is accepted; 0 accepts any length, including
     * empty.
     */
    private int mTextMinRequiredLength;
    /**
     * Copied from hideDialog's argument by fadeOut and read by fadeOutListener to decide whether
     * the cancel listener runs; setupAttributes resets it to false for each new dialog.
     */
    private boolean mIsCancel;

    private OnConfirmListener mOnConfirmListener;
    private OnCancelListener mOnCancelListener;

    private MainThreadBus mBus = ApplicationInstance.mBus;
    private View mRootView;

    private FragmentCustomSingleDialogBinding binding;

    public interface OnConfirmListener {
        void onConfirm(String param);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBus.register(this);
        // Starting at HIDDEN makes the first show event go straight to showDialog rather than
        // being queued.
        currentState = DIALOG_STATE.HIDDEN;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_single_dialog, container, false);
        mRootView = binding.getRoot();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPressed();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the cancel button passes true; the back key and the hide event pass false,
                // so neither of them calls the cancel listener.
                hideDialog(true);  //Cancel
            }
        });
    }

    /**
     * Reads the entry before hiding, because hideDialog clears the edit field. The dialog closes
     * only if it has no text entry, has no minimum length, or the entry length equals the minimum
     * exactly. With a minimum of 4, "123" leaves it open and "1234" closes it and calls
     * onConfirm("1234"). Dialogs without text entry pass "" to the listener.
     */
    public void confirmPressed() {
        String result = binding.editTextView.getText().toString();
        hideKeyboard();
        if (!mIsTextEntry || mTextMinRequiredLength == 0
                || binding.editTextView.length() == mTextMinRequiredLength) {
            hideDialog(false);
            if (mOnConfirmListener != null) {
                if (!mIsTextEntry) {
                    result = "";
                }
                mOnConfirmListener.onConfirm(result);
            }
        }
    }

    /**
     * On fade-in end, the dialog is marked SHOWN and any queued info is dropped. For text entry it
     * focuses the field and opens the keyboard, skipping the keyboard when the fragment has no
     * context.
     */
    AnimationListener fadeInListener = new AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            currentState = DIALOG_STATE.SHOWN;
            newTransitionDialogInfo = null;
            if (mIsTextEntry) {
                binding.editTextView.requestFocus();
                if (getContext() != null) {
                    PresentationController.getInstance().showKeyboard(binding.editTextView);
                }
            }
        }
    };

    private void fadeOut(boolean cancel) {
        // The fade-out only starts while the fragment is on screen. If it is not, fadeOutListener
        // never runs, so the state is set to HIDDEN here and the cancel listener is not called.
        if (isVisible() && !isHidden()) {
            mIsCancel = cancel;
            new AnimationBuilder().fadeOut(DIALOG_ANIMATION_DURATION, binding.mainHolder, null)
                    .setTopAnimationListener(fadeOutListener).perform();
        } else {
            currentState = DIALOG_STATE.HIDDEN;
        }
    }

    /**
     * Posted 300 ms after a fade-out ends while a show was queued. It shows the queued info only
     * if the state is still SHOWING, so a hideDialog call in the meantime (which sets HIDING)
     * drops the queued dialog.
     */
    Runnable animTransitionDelayed = new Runnable() {

        @Override
        public void run() {
            if (currentState == DIALOG_STATE.SHOWING) {
                showDialog(newTransitionDialogInfo);
            }
        }
    };

    /**
     * The HIDING branch is a normal close: the root goes GONE and the holder INVISIBLE. The
     * SHOWING branch means a show event arrived mid fade-out: the root stays visible, the old
     * dialog's cancel callback still runs, and the new dialog is shown after the delay.
     */
    AnimationListener fadeOutListener = new AnimationListener() {

        @Override
        public void onAnimationEnd(Animation animation) {
            super.onAnimationEnd(animation);
            if (currentState == DIALOG_STATE.HIDING) {
                currentState = DIALOG_STATE.HIDDEN;
                newTransitionDialogInfo = null;
                mRootView.setVisibility(View.GONE);
                binding.mainHolder.setVisibility(View.INVISIBLE);
                if (mIsCancel && mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
            } else if (currentState == DIALOG_STATE.SHOWING) {
                if (mIsCancel && mOnCancelListener != null) {
                    mOnCancelListener.onCancel();
                }
                // Handler() attaches to the looper of the thread running this animation callback.
                Handler handler = new Handler();
                handler.postDelayed(animTransitionDelayed, DIALOG_ANIMATION_DURATION);
            }
        }
    };

    /**
     * The same views are reused for every dialog, so each toggle is set for both of its cases,
     * leaving nothing over from the previous dialog's configuration.
     */
    private void setupAttributes(EVENT_UI_SHOW_MESSAGE_DIALOG dialogInfo) {
        mIsCancel = false;
        // The background gets this key listener and the focus (at the end of this method), so back
        // and enter work when the text field is hidden.
        binding.background.setOnKeyListener(this);
        binding.mainHolder.setVisibility(View.VISIBLE);

        binding.titleTextView.setText(dialogInfo.getTitle());

        switch (dialogInfo.getPurpose()) {
            case QUESTION:
                binding.textMainIcon.setText(R.string.icon_ic_fa_question);
                break;
            case TICKED:
                binding.textMainIcon.setText(R.string.icon_check_mark);
                break;
            case WARNING:
                binding.textMainIcon.setText(R.string.icon_ic_fa_problem_tri);
                break;
            case INFORMATION:
                binding.textMainIcon.setText(R.string.icon_ic_fa_info);
                break;
        }

        binding.messageTextView.setText(dialogInfo.getMessage());

        // A message that is empty after setText collapses the scroll area instead of leaving blank
        // space.
        binding.messageScrollView.setVisibility((binding.messageTextView.length() > 0) ?
                View.VISIBLE : View.GONE);

        mIsTextEntry = dialogInfo.isTextEntry();
        if (mIsTextEntry) {
            // Class and variation are OR-ed together; for example, a numeric secure entry becomes
            // TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD, and a plain text entry is just
            // TYPE_CLASS_TEXT.
            int input;
            if (dialogInfo.isNumericEntry()) {
                input = InputType.TYPE_CLASS_NUMBER;
                if (dialogInfo.isSecureTextEntry()) {
                    input |= InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                }
            } else {
                input = InputType.TYPE_CLASS_TEXT;
                if (dialogInfo.isSecureTextEntry()) {
                    input |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
            }
            binding.editTextView.setInputType(input);
            binding.editTextView.setHint(dialogInfo.getTextEntryPlaceholder());
            binding.editTextView.setVisibility(View.VISIBLE);
            binding.editTextView.setOnKeyListener(this);
            binding.editTextView.setOnFocusChangeListener(this);
            mTextMinRequiredLength = dialogInfo.getMinRequiredTextLength();
            // With a minimum, confirm starts disabled at half alpha and the watcher enables it.
            // Without one, the watcher is removed so an earlier dialog's gating no longer applies.
            if (mTextMinRequiredLength > 0) {
                binding.confirmButton.setAlpha(0.5f);
                binding.confirmButton.setEnabled(false);
                binding.editTextView.addTextChangedListener(this);
            } else {
                binding.confirmButton.setAlpha(1.0f);
                binding.confirmButton.setEnabled(true);
                binding.editTextView.removeTextChangedListener(this);
            }
            int maxTextLength = dialogInfo.getMaxTextLength();
            // A maximum of 0 or less installs an empty filter array, removing any cap set by a
            // previous dialog.
            if (maxTextLength > 0) {
                binding.editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
            } else {
                binding.editTextView.setFilters(new InputFilter[]{});
            }
        } else {
            mTextMinRequiredLength = 0;
            binding.confirmButton.setAlpha(1.0f);
            binding.confirmButton.setEnabled(true);
            binding.editTextView.setHint(null);
            binding.editTextView.setVisibility(View.GONE);
            binding.editTextView.setOnKeyListener(null);
            binding.editTextView.setOnFocusChangeListener(null);
        }

        binding.confirmButton.setText(dialogInfo.getConfirmString());
        mOnConfirmListener = dialogInfo.getConfirmListener();

        binding.cancelButton.setText(dialogInfo.getCancelString());
        binding.cancelButton.setVisibility(dialogInfo.getStyle() == DIALOG_STYLE.ONE_BUTTON ?
                View.GONE : View.VISIBLE);
        mOnCancelListener = dialogInfo.getCancelListener();

        binding.background.requestFocus();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-up is handled, so one press acts once. Back closes without the cancel callback,
        // and enter goes through the same length rule as the confirm button.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hideDialog(false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                confirmPressed();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (!b) {
            hideKeyboard();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Enables confirm only at the exact minimum length. With a minimum of 6, five characters keep
     * it disabled and six enable it. Also runs when hideDialog clears the text, which disables the
     * button again.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.length() == mTextMinRequiredLength) {
            binding.confirmButton.setAlpha(1.0f);
            binding.confirmButton.setEnabled(true);
        } else {
            binding.confirmButton.setAlpha(0.5f);
            binding.confirmButton.setEnabled(false);
        }
    }

    @Subscribe
    public void handleUIShowDialog(EVENT_UI_SHOW_MESSAGE_DIALOG dialogInfo) {
        if (currentState != DIALOG_STATE.HIDING) {
            this.newTransitionDialogInfo = null;
            showDialog(dialogInfo);
        } else {
            currentState = DIALOG_STATE.SHOWING;
            this.newTransitionDialogInfo = dialogInfo;
        }
    }

    /**
     * Null info is ignored, which is what happens when animTransitionDelayed finds nothing queued.
     */
    private void showDialog(EVENT_UI_SHOW_MESSAGE_DIALOG dialogInfo) {
        if (dialogInfo != null) {
            setupAttributes(dialogInfo);
            currentState = DIALOG_STATE.SHOWING;
            hideKeyboard();
            binding.background.setVisibility(View.VISIBLE);
            mRootView.setVisibility(View.VISIBLE);
            new AnimationBuilder().fadeIn(DIALOG_ANIMATION_DURATION, binding.mainHolder, null)
                    .setTopAnimationListener(fadeInListener).perform();
        }
    }

    @Subscribe
    public void handleUIHideDialog(EVENT_UI_HIDE_MESSAGE_DIALOG hideDialog) {
        hideDialog(false);
    }

    /**
     * HIDING is set before the fade starts so fadeOutListener takes its normal-close branch; if
     * the fragment is not visible, fadeOut drops the state straight to HIDDEN.
     */
    public void hideDialog(boolean isCancelled) {
        currentState = DIALOG_STATE.HIDING;
        binding.background.setVisibility(View.INVISIBLE);
        binding.editTextView.setText("");
        fadeOut(isCancelled);
    }

    /**
     * Acts only while an activity and a view exist; the keyboard is hidden through the edit field
     * whichever view has focus.
     */
    public void hideKeyboard() {
        FragmentActivity activity = getActivity();
        View focusedView = getView();
        if (activity != null && focusedView != null) {
            PresentationController.getInstance().hideKeyboard(binding.editTextView);
        }
    }

    /**
     * SHOWING also covers a dialog queued behind a running fade-out.
     */
    public boolean isShowing() {
        return currentState == DIALOG_STATE.SHOWN || currentState == DIALOG_STATE.SHOWING;
    }
}

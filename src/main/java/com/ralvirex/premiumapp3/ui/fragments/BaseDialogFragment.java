/*
 * Base for dialog fragments that talk over the shared event bus and show an AlertDialog wrapped
 * around a subclass-supplied mRootView with an emphasis-coloured title. Bus registration follows
 * one of two lifetimes chosen by a flag: visible-only (onStart to onStop) or whole-life (onCreate
 * to onDestroy). Subclasses supply the title, fragment tag, transaction, removal and bus context.
 * The back key dismisses the dialog through a BackKeyPressedObserver created with the view.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedObserver;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.Settings;

public abstract class BaseDialogFragment extends DialogFragment
        implements BackKeyPressedListener, ParameterInterface {
    protected MainThreadBus mBus = ApplicationInstance.mBus;
    protected PresentationController mPresentationController;

    protected Bundle mParameters;


    /**
     * Read when the dialog is built, so a subclass must assign it before onCreateDialog runs.
     */
    protected View mRootView;

    //When true the bus stays registered from onCreate to onDestroy, so the dialog receives events while not showing
    private boolean mBusRegisterBackgroundEvents = false;
    private BackKeyPressedObserver mBackKeyPressedObserver;

    public abstract void removeFragment(FragmentManager fragmentManager);

    public abstract FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager);

    public abstract String getFragmentTag();


    public abstract Object getBusContext();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onCreate(savedInstanceState);
        mParameters = getArguments();
        // Whole-life mode registers here and unregisters in onDestroy; visible-only mode uses
        // onStart and onStop instead.
        if (mBusRegisterBackgroundEvents)
            mBus.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresentationController = PresentationController.getInstance();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so each start and stop cycle registers exactly
        // once.
        if (!mBusRegisterBackgroundEvents)
            mBus.register(this);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        if (!mBusRegisterBackgroundEvents)
            mBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBusRegisterBackgroundEvents)
            mBus.unregister(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SpannableString title = new SpannableString(getDialogTitle());
        // getDialogTitle is called twice, so it must return the same text both times or the span
        // range will not match the string.
        title.setSpan(new ForegroundColorSpan(Settings.getInstance().getEmphasisBGColour()), 0, getDialogTitle().length(), 0);
        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(mRootView)
                .setTitle(title)
                .create();

        // getWindow may be null. The resulting NullPointerException is logged, and the dialog is
        // still returned without the custom animation and background.
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.cancel_dialog_animations;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.booking_list_screen_shape_round_rect);


        } catch (NullPointerException e) {
            Log.e("ERROR", e.getLocalizedMessage());
        }

        // Hook for subclasses, run after styling and before the dialog is returned; empty by
        // default.
        onDialogCreated(dialog, mRootView);
        return dialog;
    }

    public void onDialogCreated(Dialog dialog, View rootView) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The observer exists only between onCreateView and onDestroyView, so a subclass
        // overriding onCreateView must call super or the cleanup below will fail.
        mBackKeyPressedObserver = new BackKeyPressedObserver(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mBackKeyPressedObserver.cleanup(this);
    }

    public abstract String getDialogTitle();

    /**
     * Must be set before onCreate and left unchanged afterwards, so that each register call has a
     * matching unregister.
     */
    public void setBusRegisterBackgroundEvents(boolean busRegisterBackgroundEvents) {
        mBusRegisterBackgroundEvents = busRegisterBackgroundEvents;
    }

    @Override
    public void onBackKeyPressed() {
        // Back key handling default: simply dismiss the dialog.
        dismiss();
    }
}

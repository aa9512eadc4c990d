package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

/**
 * Base Fragment layer with the support of the Event Bus system, which use to communicate between
 * the Presentation and Service layer.
 * Note! This class best to extend by a Fragment which will work in the same of their parent
 * Activity life cycle.
 *
 * @see MainThreadBus
 * @see BaseFragment
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Registration is tied to onStart and onStop, so events arriving while stopped are not
     * delivered here.
     */
    protected MainThreadBus mBus = ApplicationInstance.mBus;
    protected PresentationController mPresentationController = null;
    protected Bundle mParameters;

    protected Bundle getParameters() {
        // Never returns null; without arguments callers get a fresh empty Bundle, and writes to it
        // are not kept.
        return (mParameters == null) ? new Bundle() : mParameters;
    }

    protected PresentationController getPresentationController() {
        return mPresentationController;
    }


    /**
     * Returns the application context, so it is non-null even when detached but unsuitable for
     * themed inflation or dialogs.
     */
    @Override
    public Context getContext() {
        return ApplicationInstance.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onCreate(savedInstanceState);
        mParameters = getArguments();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Debug.info();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Debug.info();
        // Set here rather than onCreate, so it is null until the activity is created.
        mPresentationController = PresentationController.getInstance();
        super.onActivityCreated(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onStart() {
        Debug.info();
        mBus.register(this);
        super.onStart();
    }

    @CallSuper
    @Override
    public void onResume() {
        Debug.info();
        super.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        Debug.info();
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        Debug.info();
        mBus.unregister(this);
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        Debug.info();
        super.onDestroyView();
    }
}

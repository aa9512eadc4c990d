/*
 * Abstract base for the app's fragments that ties EventBus registration and back-key handling to
 * the fragment lifecycle. The background-events flag picks the registration window: when it is
 * set, the fragment stays registered from onCreate to onDestroy; otherwise it is registered only
 * from onStart to onStop. Subclasses inflate their layout into mRootView before calling
 * super.onCreateView, which returns that view and creates the back-key observer that onDestroyView
 * later cleans up. The presentation controller is only fetched in onActivityCreated, so it is null
 * before then.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedObserver;
import com.ralvirex.premiumapp3.ui.interfaces.ParameterInterface;
import com.ralvirex.premiumapp3.utils.MainThreadBus;

public abstract class BaseFragment extends Fragment implements ParameterInterface, BackKeyPressedListener, Handler.Callback
{
    protected MainThreadBus      mBus = ApplicationInstance.mBus;
    protected View               mRootView;
    protected PresentationController mPresentationController = null;
    /**
     * Filled from getArguments in onCreate, so it is null when the fragment was created without
     * arguments.
     */
    protected Bundle             mParameters;
    protected String             FRAGMENT_TAG; // this needs to be set in each derived class

    protected int ANIMATION_DURATION_MS = 250;

    private BackKeyPressedObserver backKeyPressedObserver;
    private boolean                mBusRegisterBackgroundEvents = false;

    protected PresentationController getPresentationController()
    {
        return mPresentationController;
    }

    protected Bundle getParameters()
    {
        // Returns a fresh empty Bundle on each call when there are no arguments, so any values put
        // into it are not kept.
        if (mParameters == null)
            return new Bundle();

        return mParameters;
    }

    public Context getContext()
    {
        // Returns the context held by ApplicationInstance instead of the host's, so callers do not
        // depend on the fragment being attached.
        return ApplicationInstance.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        super.onCreate(savedInstanceState);
        mParameters = getArguments();
        // The flag is read here and again in onStart, onStop and onDestroy. It must be set before
        // onCreate and left unchanged afterwards, or the register and unregister calls no longer
        // pair up.
        if (mBusRegisterBackgroundEvents)
        {
            mBus.register(this);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Debug.info();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        Debug.info();
        // A new observer is made on every view creation and is released by the cleanup in
        // onDestroyView.
        backKeyPressedObserver = new BackKeyPressedObserver(this);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        Debug.info();

        // Assigned before super, so a subclass override that calls super first already sees the
        // controller set.
        mPresentationController = PresentationController.getInstance();

        super.onActivityCreated(savedInstanceState);
    }

    public void setBusRegisterBackgroundEvents(boolean flag)
    {
        // Call this right after construction, before onCreate, for it to govern the fragment's
        // whole registration window.
        mBusRegisterBackgroundEvents = flag;
    }

    @Override
    public void onStart()
    {
        Debug.info();

        if (!mBusRegisterBackgroundEvents)
        {
            mBus.register(this);
        }
        super.onStart();
    }

    @Override
    public void onResume()
    {
        Debug.info();
        super.onResume();
    }

    @Override
    public void onPause()
    {
        Debug.info();
        super.onPause();
    }

    @Override
    public void onStop()
    {
        Debug.info();

        if (!mBusRegisterBackgroundEvents)
        {
            mBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        Debug.info();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView()
    {
        Debug.info();
        super.onDestroyView();
        // This relies on onCreateView having run, since the observer is only created there.
        backKeyPressedObserver.cleanup(this);
    }

    @Override
    public void onDestroy()
    {
        Debug.info();
        if (mBusRegisterBackgroundEvents)
        {
            mBus.unregister(this);
        }
        super.onDestroy();
    }

    public abstract String getFragmentTag();

    public boolean isBackable()
    {
        return true;
    }

    public void onBackKeyPressed()
    {
        Debug.info();
    }

    @Override
    public abstract FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager);

    // overridden to return the EventBus context of the derived class
    public abstract Object getBusContext();

    @Override
    public boolean handleMessage(Message msg)
    {
       // Returning false tells the Handler that the message was not handled here.
       return false;
    }
}

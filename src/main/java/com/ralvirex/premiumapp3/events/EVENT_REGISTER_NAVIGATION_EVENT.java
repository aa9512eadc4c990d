/*
 * Carries one registration navigation step and the parameters gathered so far over the application
 * bus. Constructing it posts it at once.
 */
package com.ralvirex.premiumapp3.events;

import android.os.Bundle;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published by the registration steps to move the registration pager, carrying the parameters
 * gathered so far.
 */
public class EVENT_REGISTER_NAVIGATION_EVENT {

    public enum NAVIGATION_EVENT {
        PREVIOUS_DIRECTION,
        NEXT_DIRECTION,
        SUBMIT,
        CODE_CONFIRM,
        CODE_NOT_RECEIVED
    }

    private final NAVIGATION_EVENT mNavigationEvent;
    private final Bundle mParameters;

    public EVENT_REGISTER_NAVIGATION_EVENT(NAVIGATION_EVENT navigationEvent, Bundle parameters) {
        mNavigationEvent = navigationEvent;
        // The bundle is stored as passed, not copied, so later changes by the sender are visible
        // to subscribers.
        mParameters = parameters;

        // This is posted last, after both fields are assigned, so subscribers see the step and its
        // parameters.
        ApplicationInstance.mBus.post(this);
    }

    public NAVIGATION_EVENT getNavigationEvent() {
        return mNavigationEvent;
    }

    public Bundle getParameters() {
        return mParameters;
    }
}

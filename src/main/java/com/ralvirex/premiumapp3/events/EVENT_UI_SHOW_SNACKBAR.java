/*
 * Fluent builder for a snackbar request: a constructor fixes the message and display time, chained
 * setters add colours and up to two actions, and build posts the instance to the bus. Unlike most
 * events here it does not post on construction, so setters must run before build for the posted
 * event to carry them. Colours left unset stay 0, and action texts and listeners stay null.
 */
package com.ralvirex.premiumapp3.events;

import android.support.annotation.StringRes;
import android.view.View.OnClickListener;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_UI_SHOW_SNACKBAR {

    private int     mSnackBarTimeLimit;
    private int     mAction1TextColour;
    private int     mAction2TextColour;
    private int     mMainMessageTextColour;
    private String  mActionText1;
    private String  mActionText2;

    private String  mPresentationMessage;
    private OnClickListener mOnClickListener1;
    private OnClickListener mOnClickListener2;

    public EVENT_UI_SHOW_SNACKBAR(String presentationMessage, int showTime)
    {
        // Explicit nulls mark both actions as absent until setAction1 or setAction2 is called.
        mOnClickListener1 = null;
        mOnClickListener2 = null;
        mPresentationMessage = presentationMessage;
        mSnackBarTimeLimit = showTime;
    }

    /**
     * Resolves the string resource at once through the application context, so only the text is
     * stored.
     */
    public EVENT_UI_SHOW_SNACKBAR(@StringRes int presentationMessage, int showTime)
    {
        this(ApplicationInstance.getContext().getResources().getString(presentationMessage),  showTime);
    }

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    public EVENT_UI_SHOW_SNACKBAR setAction1TextColor(int color)
    {
        mAction1TextColour = color;
        return this;
    }

    public EVENT_UI_SHOW_SNACKBAR setAction2TextColor(int color)
    {
        mAction2TextColour = color;
        return this;
    }

    public int getMainMessageTextColour()
    {
        return mMainMessageTextColour;
    }

    public EVENT_UI_SHOW_SNACKBAR setMainMessageTextColour(int color)
    {
        mMainMessageTextColour = color;
        return this;
    }

    public OnClickListener getOnClickListenerAction1()
    {
        return mOnClickListener1;
    }

    public OnClickListener getOnClickListenerAction2()
    {
        return mOnClickListener2;
    }

    public int getAction1TextColour() {
        return mAction1TextColour;
    }

    public int getAction2TextColour() {
        return mAction2TextColour;
    }

    public String getTextAction1()
    {
        return mActionText1;
    }

    public String getTextAction2()
    {
        return mActionText2;
    }

    /**
     * Text and listener are stored as a pair, and a second call replaces both.
     */
    public EVENT_UI_SHOW_SNACKBAR setAction1(String action1, OnClickListener listener)
    {
        mOnClickListener1 = listener;
        mActionText1 = action1;
        return this;
    }

    public EVENT_UI_SHOW_SNACKBAR setAction1(@StringRes int action1, OnClickListener listener)
    {
        return setAction1(ApplicationInstance.getContext().getResources().getString(action1),
                 listener);
    }

    public EVENT_UI_SHOW_SNACKBAR setAction2(String action2, OnClickListener listener)
    {
        mOnClickListener2 = listener;
        mActionText2 = action2;
        return this;
    }

    public EVENT_UI_SHOW_SNACKBAR setAction2(@StringRes int action2, OnClickListener listener)
    {

        return setAction2(ApplicationInstance.getContext().getResources().getString(action2),
                listener);
    }

    /**
     * Posting happens only here; setters called afterwards still change the object that was
     * posted.
     */
    public void build()
    {
        ApplicationInstance.mBus.post(this);
    }

    public String getPresentationMessage()
    {
        return mPresentationMessage;
    }

    public int getDisplayTime()
    {
        return mSnackBarTimeLimit;
    }
}

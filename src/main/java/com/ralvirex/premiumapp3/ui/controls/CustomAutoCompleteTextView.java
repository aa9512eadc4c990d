/*
 * A text entry field with an autocomplete drop-down whose background, text, hint and popup colours
 * can be looked up by key in the Settings singleton, and whose font can be loaded from an asset
 * named in XML. When the XML marks it dynamic, init stores the preference keys, registers with the
 * application event bus and applies the colours at once. Later preference-updated or
 * preference-downloaded events reapply them through performUpdate. Detaching from the window
 * unregisters from the bus and removes the attach listener, and a back-key listener fires once per
 * assignment, before the input method handles the key.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.ui.interfaces.BackKeyPressedListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("AppCompatCustomView")
public class CustomAutoCompleteTextView extends AutoCompleteTextView implements View.OnAttachStateChangeListener {

    /**
     * One-shot callback: onKeyPreIme clears it after it fires, so it must be set again to hear the
     * next back press.
     */
    BackKeyPressedListener mBackKeyPressedListener;

    /**
     * Stops init from registering on the bus twice and tells cleanUp whether there is a
     * registration to release.
     */
    boolean mBusRegistered = false;
    boolean mDynamicPreferencesEnabled = false;
    String mDynamicPreferencesName = null;
    /**
     * Each key stays null unless the XML supplies it, and performUpdate skips every value whose
     * key is null.
     */
    String mDynamicPreferenceTextColour = null;
    String mDynamicPreferenceTextHintColour = null;
    String mDynamicPreferenceBackgroundColour = null;
    String mDynamicPreferencePopupBackground = null;
    /**
     * When true, the current background drawable is tinted instead of being replaced by a flat
     * colour.
     */
    boolean mDynamicPreferenceUseCurrentBackgroundDrawable = false;

    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // set custom font.
        init(attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setBackgroundColourAttribute(int colour)
    {
        // The SRC colour filter paints the colour in place of the drawable's own pixels but keeps
        // the same drawable object, which setBackground then reapplies.
        if (mDynamicPreferenceUseCurrentBackgroundDrawable)
        {
            Drawable backgroundDrawable = getBackground();
            backgroundDrawable.setColorFilter(colour, PorterDuff.Mode.SRC);
            setBackground(backgroundDrawable);
        }
        else
        {
            setBackgroundColor(colour);
        }
    }
    private void setForegroundTextColour(int colour)
    {
        setTextColor(colour);
    }
    private void performUpdate() {

        // Skipped when isInEditMode() is true, as in the layout editor preview, so Settings is
        // never queried there.
        if (!isInEditMode())
        {
            long timerStart = Debug.StopWatchStart();
            if (mDynamicPreferenceBackgroundColour != null)
            {
                // Each value is looked up by its key on every call, so a later preferences event
                // picks up whatever Settings holds at that moment.
                int colour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
                Debug.info("setting background colour = " + colour);
                setBackgroundColourAttribute(colour);
            }

            if (mDynamicPreferenceTextColour != null)
            {
                int colour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextColour);
                setForegroundTextColour(colour);
                Debug.info("setting foreground colour = " + colour);
            }

            if (mDynamicPreferenceTextHintColour != null)
            {
                int colour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextHintColour);
                setHintTextColor(colour);
                Debug.info("setting text hint colour = " + colour);
            }

            if (mDynamicPreferencePopupBackground != null)
            {
                int colour = Settings.getInstance().getDynamicIntValue(mDynamicPreferencePopupBackground);
                // The drop-down takes a Drawable rather than a colour int, so the colour is
                // wrapped in a ColorDrawable.
                ColorDrawable dropDrawable = new ColorDrawable(colour);
                setDropDownBackgroundDrawable(dropDrawable);
                Debug.info("setting text hint colour = " + colour);
            }

            Debug.StopWatchStop("update took :  ms", timerStart);
        }
    }

    private void cleanUp()
    {
        if (mBusRegistered)
        {
            // After unregistering, the @Subscribe handlers below are no longer called for this
            // view.
            ApplicationInstance.mBus.unregister(this);
        }
        removeOnAttachStateChangeListener(this);
    }

    private void init(AttributeSet attrs) {
        if (attrs!=null) {
            // Every attribute read happens before the TypedArray is recycled at the end of this
            // block.
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.ralvirex.premiumapp3.R.styleable.CustomView);
            String fontName = a.getString(11);
            String textStyle = a.getString(12);
            boolean isDynamic = a.getBoolean(1, false);

            if (isDynamic)
            {
                // Registration happens here at inflation rather than on attach; cleanUp releases
                // it on detach.
                if (!mBusRegistered)
                {
                    addOnAttachStateChangeListener(this);
                    ApplicationInstance.mBus.register(this);
                    mBusRegistered = true;
                }

                mDynamicPreferencesEnabled = true;
                mDynamicPreferenceTextColour = a.getString(6);
                mDynamicPreferenceTextHintColour = a.getString(7);
                mDynamicPreferenceBackgroundColour = a.getString(0);
                mDynamicPreferencePopupBackground = a.getString(4);
                mDynamicPreferenceUseCurrentBackgroundDrawable = a.getBoolean(8, false);

                mDynamicPreferencesName = a.getString(3);

                // Applies the colours straight away, so the view is drawn with the current
                // preferences before any event arrives.
                performUpdate();
            }

            if (fontName != null) {
                // The font is loaded from the app assets under fonts/, so a name of "x.ttf" loads
                // "fonts/x.ttf".
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                // The match is exact and case-sensitive: "bold" gives Typeface.BOLD, while "Bold"
                // or null gives the plain typeface.
                if (textStyle != null && textStyle.contentEquals("bold"))
                    setTypeface(myTypeface, Typeface.BOLD);
                else
                    setTypeface(myTypeface);
            }
            a.recycle();
        }
    }

    @Subscribe
    public void handlePreferencesUpdates(EVENT_APP_PREFERENCES_UPDATED event)
    {
        // Both handlers do the same work: they reapply the colours and invalidate, so the view
        // redraws with them.
        if (mDynamicPreferencesEnabled)
        {
            performUpdate();
            invalidate();
        }
    }

    @Subscribe
    public void handlePreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event)
    {
        if (mDynamicPreferencesEnabled)
        {
            performUpdate();
            invalidate();
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // This is where the bus registration made in init is released.
        cleanUp();
    }



    public void setBackKeyListener(BackKeyPressedListener listener)
    {
       mBackKeyPressedListener = listener;
    }

    public void setSelection(Utility.FirstAndLastResult firstAndLastResult)
    {
        // Selects from firstDigitIndex to lastDigitIndex of the given result, passed as start and
        // stop to the standard setSelection.
        super.setSelection(firstAndLastResult.firstDigitIndex, firstAndLastResult.lastDigitIndex);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // This runs before the input method sees the key, so the listener also hears back presses
        // that would otherwise only close the soft keyboard.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (mBackKeyPressedListener != null)
            {
                mBackKeyPressedListener.onBackKeyPressed();
                mBackKeyPressedListener = null;
            }
        }

        // The key is still passed on, so the default back handling, such as hiding the keyboard,
        // still takes place.
        return super.onKeyPreIme(keyCode, event);
    }
}

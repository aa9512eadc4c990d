package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.feeddata.Icon;
import com.ralvirex.premiumapp3.utils.Settings;

import org.greenrobot.eventbus.Subscribe;

/**
 * Button that can take its text, colours, background and icon glyph from dynamic preferences,
 * read from the CustomView attributes like CustomTextView. It re-applies them on preference
 * events and whenever its drawable state changes.
 */
@SuppressLint("AppCompatCustomView")
public class CustomButton extends Button implements View.OnAttachStateChangeListener {

    boolean mBusRegistered = false;
    boolean mDynamicPreferencesEnabled = false;
    String mDynamicPreferencesName = null;
    String mDynamicPreferenceTextColour = null;
    String mDynamicPreferenceTextHintColour = null;
    String mDynamicPreferenceBackgroundColour = null;
    String mDynamicPreferenceText = null;
    String mDynamicPreferenceIconName = null;
    boolean mDynamicPreferenceUseCurrentBackgroundDrawable = false;
    Typeface mTypeface = null;

    public CustomButton(Context context) {
        super(context);
        init(null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void setBackgroundColourAttribute(int colour) {
        if (mDynamicPreferenceUseCurrentBackgroundDrawable) {
            // Tints the active state of the background, so pressed and normal states both follow
            // the preference colour.
            Drawable drawableCurrent = this.getBackground().getCurrent();

            if (drawableCurrent == null)
                drawableCurrent = this.getBackground();

            if (drawableCurrent instanceof LayerDrawable) {
                Drawable drawableBackground = ((LayerDrawable) drawableCurrent).findDrawableByLayerId(R.id.background);
                if (drawableBackground != null)
                    drawableBackground.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
            } else {
                if (drawableCurrent != null)
                    drawableCurrent.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
            }
        } else {
            this.setBackgroundColor(colour);
        }
    }

    /**
     * A press swaps in another state drawable, which is not tinted yet, so the background colour
     * is re-applied on every state change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mDynamicPreferenceBackgroundColour != null) {
            int backgroundColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
            setBackgroundColourAttribute(backgroundColour);
        }
    }

    private void performUpdate() {
        long startTime = Debug.StopWatchStart();

        if (mDynamicPreferenceBackgroundColour != null) {
            int backgroundColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
            Debug.info("setting background colour = " + backgroundColour);
            setBackgroundColourAttribute(backgroundColour);
        }

        if (mDynamicPreferenceTextColour != null) {
            int textColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextColour);
            setTextColor(textColour);
            Debug.info("setting foreground colour = " + textColour);
        }

        if (mDynamicPreferenceTextHintColour != null) {
            int textHintColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextHintColour);
            setHintTextColor(textHintColour);
            Debug.info("setting text hint colour = " + textHintColour);
        }

        if (mDynamicPreferenceText != null) {
            String text = Settings.getInstance().getDynamicStringValue(mDynamicPreferenceText);
            setText(text);
            Debug.info("setting text = " + text);
        }

        // A found icon replaces the text with its glyph in the icon's font.
        if (mDynamicPreferenceIconName != null) {
            Icon icon = Settings.getInstance().getDynamicIconValue(mDynamicPreferenceIconName);

            if (icon != null) {
                setText(icon.getCodeChar());
                setDynamicFont(icon.getFont(), null);
            }
        }

        Debug.StopWatchStop("update took :  ms", startTime);
    }

    private void cleanUp() {
        if (mBusRegistered) {
            ApplicationInstance.mBus.unregister(this);
        }
        removeOnAttachStateChangeListener(this);
    }

    private void init(AttributeSet attrs) {
        if ((attrs != null) && !this.isInEditMode()) {
            TypedArray attributeSet = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView);
            String fontName = attributeSet.getString(11);
            String fontStyle = attributeSet.getString(12);

            boolean dpEnabled = attributeSet.getBoolean(1, false);

            if (dpEnabled) {
                if (!mBusRegistered) {
                    this.addOnAttachStateChangeListener(this);
                    ApplicationInstance.mBus.register(this);
                    mBusRegistered = true;
                }

                mDynamicPreferencesEnabled = true;
                mDynamicPreferenceText = attributeSet.getString(5);
                mDynamicPreferenceTextColour = attributeSet.getString(6);
                mDynamicPreferenceTextHintColour = attributeSet.getString(7);
                mDynamicPreferenceBackgroundColour = attributeSet.getString(0);
                mDynamicPreferenceUseCurrentBackgroundDrawable = attributeSet.getBoolean(8, false);
                mDynamicPreferencesName = attributeSet.getString(3);
                mDynamicPreferenceIconName = attributeSet.getString(2);

                performUpdate();
            }

            setDynamicFont(fontName, fontStyle);

            attributeSet.recycle();
        }
    }

    private void setDynamicFont(String fontName, String fontStyle) {
        if (fontName != null) {
            // Hyphens become underscores, so "open-sans.ttf" loads "fonts/open_sans.ttf".
            String newFontName = fontName.replace("-", "_");

            Typeface dynamicFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + newFontName);

            if (fontStyle != null && fontStyle.contentEquals("bold")) {
                this.setTypeface(dynamicFont, Typeface.BOLD);
            } else {
                this.setTypeface(dynamicFont);
            }
            this.mTypeface = dynamicFont;
        }
    }

    @Subscribe
    public void handlePreferencesUpdates(EVENT_APP_PREFERENCES_UPDATED event) {
        if (mDynamicPreferencesEnabled) {
            performUpdate();
            invalidate();
        }
    }

    @Subscribe
    public void handlePreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED event) {
        if (mDynamicPreferencesEnabled) {
            performUpdate();
            invalidate();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        cleanUp();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }
}

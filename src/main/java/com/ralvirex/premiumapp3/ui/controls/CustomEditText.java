/*
 * An EditText that can take its background, text and hint colours from named preference keys
 * looked up in Settings, and can load a typeface from the app's assets. Every constructor calls
 * init, which reads the CustomView attributes, stores the preference keys, applies the colours
 * once through performUpdate and then sets the font. Colours are applied only during init; the
 * attach-state listener added there only removes itself when the view is detached.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.utils.Settings;

@SuppressLint("AppCompatCustomView")
public class CustomEditText extends EditText implements View.OnAttachStateChangeListener {

    boolean mBusRegistered = false;
    boolean mDynamicPreferencesEnabled = false;
    /**
     * Preference key names read from the layout attributes; a null key leaves that property as the
     * layout or theme set it.
     */
    String mDynamicPreferencesName = null;
    String mDynamicPreferenceTextColour = null;
    String mDynamicPreferenceTextHintColour = null;
    String mDynamicPreferenceBackgroundColour = null;
    /**
     * When true, the existing background drawable is colour-filtered instead of being swapped for
     * a plain colour.
     */
    boolean mDynamicPreferenceUseCurrentBackgroundDrawable = false;
    /**
     * Keeps a reference to the typeface loaded in init.
     */
    Typeface mTypeface = null;

    public CustomEditText(Context context) {
        super(context);
        init(null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * In filter mode the view must already have a background, because getBackground() is
     * dereferenced directly. Otherwise setBackgroundColor makes the background a flat colour.
     */
    private void setBackgroundColourAttribute(int colour) {
        if (mDynamicPreferenceUseCurrentBackgroundDrawable) {
            Drawable drawableCurrent = this.getBackground();
            // PorterDuff SRC replaces the drawable's pixels with the colour across its drawn area,
            // so any transparency in the drawable is filled as well.
            drawableCurrent.setColorFilter(colour, android.graphics.PorterDuff.Mode.SRC);
            this.setBackground(drawableCurrent);
        } else {
            this.setBackgroundColor(colour);
        }
    }

    private void setHintTextColour(int colour) {
        setHintTextColor(colour);
    }

    private void setForegroundTextColour(int colour) {
        setTextColor(colour);
    }

    /**
     * Splits on the pipe character and strips every space, not just the ones at the ends. For
     * example, "a | b c|d " gives ["a", "bc", "d"].
     */
    private String[] parseField(String field) {
        String[] result = field.split("\\|");

        for (int i = 0; i < result.length; i++) {
            result[i] = result[i].replace(" ", "");
        }
        return result;
    }

    /**
     * Each property is applied only when its key is non-null, and its value comes from Settings by
     * that key. The stopwatch times the whole pass for the debug log.
     */
    private void performUpdate() {
        long startTime = Debug.StopWatchStart();

        // In the layout editor's preview, no Settings lookups happen and the view keeps its XML
        // appearance.
        if (this.isInEditMode()) {
            return;
        }

        if (mDynamicPreferenceBackgroundColour != null) {
            int backgroundColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
            Debug.info("setting background colour = " + backgroundColour);
            setBackgroundColourAttribute(backgroundColour);
        }

        if (mDynamicPreferenceTextColour != null) {
            int textColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextColour);
            setForegroundTextColour(textColour);
            Debug.info("setting foreground colour = " + textColour);
        }

        if (mDynamicPreferenceTextHintColour != null) {
            int textHintColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceTextHintColour);
            setHintTextColour(textHintColour);
            Debug.info("setting text hint colour = " + textHintColour);
        }

        Debug.StopWatchStop("update took :  ms", startTime);
    }

    private void cleanUp() {
        removeOnAttachStateChangeListener(this);
    }

    /**
     * A null attrs, as from the code-only constructor, skips everything and leaves the platform
     * defaults. Attributes are read from the CustomView styleable by index.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributeSet = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView);
            String fontName = attributeSet.getString(11);
            String fontStyle = attributeSet.getString(12);

            boolean dpEnabled = attributeSet.getBoolean(1, false);

            if (dpEnabled) {
                if (!mBusRegistered) {
                    this.addOnAttachStateChangeListener(this);
                }

                mDynamicPreferencesEnabled = true;
                mDynamicPreferenceTextColour = attributeSet.getString(6);
                mDynamicPreferenceTextHintColour = attributeSet.getString(7);
                mDynamicPreferenceBackgroundColour = attributeSet.getString(0);
                mDynamicPreferenceUseCurrentBackgroundDrawable = attributeSet.getBoolean(8, false);
                mDynamicPreferencesName = attributeSet.getString(3);

                // This runs only after all keys are stored, because performUpdate reads them.
                performUpdate();
            }

            // The font is loaded from assets/fonts/<name>. Bold is used only when the style is
            // exactly "bold", since contentEquals is case-sensitive; any other value gives the
            // normal face.
            if (fontName != null) {
                Typeface dynamicFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);

                if (fontStyle != null && fontStyle.contentEquals("bold")) {
                    this.setTypeface(dynamicFont, Typeface.BOLD);
                } else {
                    this.setTypeface(dynamicFont);
                }
                mTypeface = dynamicFont;
            }

            // The TypedArray is returned to the pool after its last read and must not be touched
            // afterwards.
            attributeSet.recycle();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching removes this listener, so later attach and detach cycles of this view no
        // longer call back here.
        Debug.info();
        cleanUp();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }
}

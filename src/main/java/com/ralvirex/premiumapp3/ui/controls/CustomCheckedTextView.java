/*
 * A checked text view whose colours, text and font can be set from XML attributes, with the colour
 * and text values looked up by key in the Settings singleton. init reads the attributes and, when
 * the view is marked dynamic, stores the keys and calls performUpdate once. Because the view does
 * not register for preference events, later preference changes are not applied to this instance,
 * and the loaded typeface is kept in mTypeface.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.utils.Settings;

@SuppressLint("AppCompatCustomView")
public class CustomCheckedTextView extends CheckedTextView {

    boolean mDynamicPreferencesEnabled = false;
    String mDynamicPreferencesName = null;
    String mDynamicPreferenceTextColour = null;
    String mDynamicPreferenceTextHintColour = null;
    String mDynamicPreferenceBackgroundColour = null;
    String mDynamicPreferenceText = null;
    boolean mDynamicPreferenceUseCurrentBackgroundDrawable = false;
    /**
     * Holds the typeface loaded from assets, or null when no font name was given.
     */
    Typeface mTypeface = null;

    public CustomCheckedTextView(Context context) {
        super(context);
        // With null attributes init does nothing, so a view built this way keeps its default
        // styling.
        init(null);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // set custom font.
        init(attrs);
    }

    public CustomCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // set custom font.
        init(attrs);
    }

    private void setBackgroundColourAttribute(int colour)
    {
        // When true, the existing background drawable is tinted with an SRC colour filter instead
        // of being replaced by a flat colour.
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
    private void setHintTextColour(int colour)
    {
        setHintTextColor(colour);
    }

    private void setForegroundTextColour(int colour)
    {
        setTextColor(colour);
    }

    private String[] parseField(String field)
    {
        // split takes a regex, so the pipe is escaped; every space is then removed, so "red | dark
        // blue" gives ["red", "darkblue"].
        String[] modifiedStrings = field.split("\\|");
        for (int i=0; i< modifiedStrings.length;i++)
        {
            modifiedStrings[i] = modifiedStrings[i].replace(" ", "");
        }

        return modifiedStrings;
    }


    private void performUpdate() {

        // There is no isInEditMode() check here, so this also runs in the layout editor.
        long timerStart = Debug.StopWatchStart();
        if (mDynamicPreferenceBackgroundColour != null)
        {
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
            setHintTextColour(colour);
            Debug.info("setting text hint colour = " + colour);
        }

        if (mDynamicPreferenceText != null)
        {
            // The text is a string preference looked up by key, and it replaces whatever text the
            // layout set.
            String text = Settings.getInstance().getDynamicStringValue(mDynamicPreferenceText);
            setText(text);
            Debug.info("setting text = " + text);
        }


        Debug.StopWatchStop("update took :  ms", timerStart);

    }

    private void init(AttributeSet attrs) {
        if (attrs!=null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, com.ralvirex.premiumapp3.R.styleable.CustomView);
            String fontName = a.getString(11);
            String textStyle = a.getString(12);
            boolean isDynamic = a.getBoolean(1, false);

            if (isDynamic)
            {
                mDynamicPreferencesEnabled = true;
                mDynamicPreferenceText = a.getString(5);
                mDynamicPreferenceTextColour = a.getString(6);
                mDynamicPreferenceTextHintColour = a.getString(7);
                mDynamicPreferenceBackgroundColour = a.getString(0);
                mDynamicPreferenceUseCurrentBackgroundDrawable = a.getBoolean(8, false);

                mDynamicPreferencesName = a.getString(3);

                // Applied once, at inflation; later preference changes are not picked up by this
                // instance.
                performUpdate();
            }

            if (fontName != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);
                // The match is exact and case-sensitive, so only "bold" selects Typeface.BOLD.
                if (textStyle != null && textStyle.contentEquals("bold"))
                    setTypeface(myTypeface, Typeface.BOLD);
                else
                    setTypeface(myTypeface);

                mTypeface = myTypeface;
            }
            // The TypedArray is recycled only after every attribute has been read.
            a.recycle();
        }
    }

}

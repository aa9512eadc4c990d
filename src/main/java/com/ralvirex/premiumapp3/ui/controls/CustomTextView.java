/*
 * A TextView styled from named preferences: background, text and hint colours, its text, or an
 * icon glyph drawn in the icon's font, plus an optional font from assets. Every constructor calls
 * init. Outside the layout editor, init reads the CustomView attributes, subscribes to the
 * application event bus, applies everything once through performUpdate and then loads the layout
 * font. Preference events rerun performUpdate. drawableStateChanged reapplies only the background
 * colour each time the drawable state changes. The bus subscription is dropped on detach and
 * restored on attach, tracked by mBusRegistered.
 */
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.feeddata.Icon;
import com.ralvirex.premiumapp3.utils.Settings;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("AppCompatCustomView")
public class CustomTextView extends TextView implements View.OnAttachStateChangeListener {

    boolean mBusRegistered = false;
    boolean mDynamicPreferencesEnabled = false;
    String mDynamicPreferencesName = null;
    String mDynamicPreferenceTextColour = null;
    String mDynamicPreferenceTextHintColour = null;
    String mDynamicPreferenceBackgroundColour = null;
    /**
     * Key whose string value from Settings becomes the view's text.
     */
    String mDynamicPreferenceText = null;
    /**
     * Key of an Icon in Settings. When the icon is found, its glyph replaces the text and its font
     * replaces the typeface.
     */
    String mDynamicPreferenceIconName = null;
    boolean mDynamicPreferenceUseCurrentBackgroundDrawable = false;
    Typeface mTypeface = null;

    public CustomTextView(Context context) {
        super(context);
        init(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * In filter mode, the colour goes on the drawable chosen for the current state, which
     * getCurrent returns, for example the selected child of a StateListDrawable. If that drawable
     * is a LayerDrawable, only its background layer is filtered. The background is filtered in
     * place and never set again.
     */
    private void setBackgroundColourAttribute(int colour) {
        if (mDynamicPreferenceUseCurrentBackgroundDrawable) {
            // For a plain drawable, getCurrent returns the drawable itself. This line needs a
            // non-null background.
            Drawable drawableCurrent = this.getBackground().getCurrent();

            if (drawableCurrent == null)
                drawableCurrent = this.getBackground();

            if (drawableCurrent instanceof LayerDrawable) {
                setLayerDrawableBackgroundColourAttribute((LayerDrawable) drawableCurrent, colour);
            } else {
                if (drawableCurrent != null)
                    drawableCurrent.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
            }
        } else {
            this.setBackgroundColor(colour);
        }
    }

    /**
     * The filter is set on the current child rather than on the container. A press or focus change
     * that selects another child would therefore show it untinted, so the colour is applied again
     * after super updates the state. This costs a Settings lookup on every state change.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mDynamicPreferenceBackgroundColour != null) {
            int backgroundColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
            Debug.info("setting background colour = " + backgroundColour);
            setBackgroundColourAttribute(backgroundColour);
        }
    }

    /**
     * Only the layer with id R.id.background is tinted, so other layers such as a border keep
     * their colours. Without such a layer, nothing changes.
     */
    private void setLayerDrawableBackgroundColourAttribute(LayerDrawable drawable, int colour) {
        Drawable drawableBackground = drawable.findDrawableByLayerId(R.id.background);

        if (drawableBackground != null)
            drawableBackground.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
    }


    private void setHintTextColour(int colour) {
        setHintTextColor(colour);
    }

    private void setForegroundTextColour(int colour) {
        setTextColor(colour);
    }

    /**
     * Splits on the pipe character and strips every space. For example, " x|y z " gives ["x",
     * "yz"].
     */
    private String[] parseField(String field) {
        String[] result = field.split("\\|");

        for (int i = 0; i < result.length; i++) {
            result[i] = result[i].replace(" ", "");
        }
        return result;
    }

    /**
     * The icon step runs after the text step. With both keys set, the text is first set from
     * Settings and then overwritten by the icon glyph, so the icon wins.
     */
    private void performUpdate() {
        long startTime = Debug.StopWatchStart();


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

        if (mDynamicPreferenceText != null) {
            String text = Settings.getInstance().getDynamicStringValue(mDynamicPreferenceText);
            setText(text);
            Debug.info("setting text = " + text);
        }

        if (mDynamicPreferenceIconName != null) {
            Icon icon = Settings.getInstance().getDynamicIconValue(mDynamicPreferenceIconName);

            if (icon != null) {
                setText(icon.getCodeChar());
                // A null style gives the normal face of the icon's font.
                setDynamicFont(icon.getFont(), null);
            }
        }

        Debug.StopWatchStop("update took :  ms", startTime);
    }

    private void cleanUp() {
        if (mBusRegistered) {
            ApplicationInstance.mBus.unregister(this);
            mBusRegistered = false;
        }
    }

    private void init(AttributeSet attrs) {

        // In the layout editor's preview, nothing is registered, looked up or loaded, including
        // the font.
        if ((attrs != null) && !this.isInEditMode()) {
            TypedArray attributeSet = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView);
            String fontName = attributeSet.getString(11);
            String fontStyle = attributeSet.getString(12);

            boolean dpEnabled = attributeSet.getBoolean(1, false);

            if (dpEnabled) {
                // Registers on the bus only once. The attach listener added here lets detach and
                // attach drop and restore the subscription.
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

                // This runs only after every key is stored, because performUpdate reads them.
                performUpdate();
            }

            // Runs after performUpdate, so a layout font replaces an icon font set just above.
            // Later preference events rerun performUpdate without this call, and the icon font
            // then wins again.
            setDynamicFont(fontName, fontStyle);

            // The TypedArray is returned to the pool after its last read.
            attributeSet.recycle();
        }
    }

    /**
     * Every hyphen becomes an underscore before the asset lookup, so "My-Font.ttf" loads
     * fonts/My_Font.ttf. A null name leaves the typeface unchanged. Bold is applied only for the
     * exact string "bold".
     */
    private void setDynamicFont(String fontName, String fontStyle) {
        if (fontName != null) {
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

    /**
     * Reruns every preference step and redraws, but only if init enabled dynamic preferences.
     */
    @Subscribe
    public void handlePreferencesUpdates(EVENT_APP_PREFERENCES_UPDATED event) {

        if (mDynamicPreferencesEnabled) {
            performUpdate();
            invalidate();
        }

    }


    /**
     * Reacts to downloaded preferences exactly as it does to updated ones.
     */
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
        // Restores the subscription after a re-attach. The flag prevents the duplicate
        // registration that EventBus would reject.
        if (!mBusRegistered) {
            ApplicationInstance.mBus.register(this);
            mBusRegistered = true;
        }
    }
}

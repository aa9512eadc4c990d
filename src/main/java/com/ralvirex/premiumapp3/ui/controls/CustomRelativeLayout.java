/*
 * A RelativeLayout whose background follows app preferences: either a colour looked up by a key
 * from the layout, or a top-to-bottom gradient built from fixed preference keys. The two-argument
 * constructor, which XML inflation uses, calls init. init reads the CustomView attributes,
 * subscribes to the application event bus and applies the background once. Each
 * preferences-updated or preferences-downloaded event, and each forceUIUpdate call, reruns
 * performUpdate and redraws. The bus subscription follows window attachment: it is dropped on
 * detach and restored on attach.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UPDATED;
import com.ralvirex.premiumapp3.utils.Settings;

import org.greenrobot.eventbus.Subscribe;

public class CustomRelativeLayout extends RelativeLayout implements View.OnAttachStateChangeListener {

    /**
     * True while this view is registered on ApplicationInstance.mBus. It guards against a second
     * register or unregister.
     */
    boolean mBusRegistered = false;
    /**
     * Set only in init. Both event handlers do nothing while it is false.
     */
    boolean mDynamicPreferencesEnabled = false;
    private String mDynamicPreferenceBackgroundColour;
    private boolean mDynamicPreferenceUseCurrentBackgroundDrawable;
    private boolean mDynamicPreferenceUseGradientFill;
    private boolean mDynamicPreferenceUseSecondaryGradientFill;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * PorterDuff SRC_IN keeps the drawable's alpha shape and paints it in the colour, so a rounded
     * shape stays rounded but turns that colour. This path needs an existing background.
     */
    private void setBackgroundColourAttribute(int colour) {
        if (mDynamicPreferenceUseCurrentBackgroundDrawable) {
            Drawable drawableCurrent = this.getBackground();
            drawableCurrent.setColorFilter(colour, PorterDuff.Mode.SRC_IN);
            this.setBackground(drawableCurrent);
        } else {
            this.setBackgroundColor(colour);
        }
    }

    /**
     * The steps run in order: colour, then primary gradient, then secondary gradient. Each later
     * step that runs replaces the background the earlier one set, so with both gradient flags on,
     * the secondary gradient is what shows.
     */
    private void performUpdate() {
        long startTime = Debug.StopWatchStart();
        if (mDynamicPreferenceBackgroundColour != null) {
            int backgroundColour = Settings.getInstance().getDynamicIntValue(mDynamicPreferenceBackgroundColour);
            Debug.info("setting background colour = " + backgroundColour);
            setBackgroundColourAttribute(backgroundColour);
        }

        if (mDynamicPreferenceUseGradientFill) {
            int startColour = Settings.getInstance().getDynamicIntValue("primaryBGGradientStartColour");
            int endColour = Settings.getInstance().getDynamicIntValue("primaryBGGradientEndColour");

            Debug.info("Gradient Start Colour = " + startColour + " endcolour ="+endColour);
            // TOP_BOTTOM puts the first colour at the top edge and blends to the second at the
            // bottom.
            GradientDrawable gDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{startColour, endColour});
            setBackground(gDrawable);
        }
        if (mDynamicPreferenceUseSecondaryGradientFill) {
            int startColour = Settings.getInstance().getDynamicIntValue("secondaryBGGradientStartColour");
            int endColour = Settings.getInstance().getDynamicIntValue("secondaryBGGradientStartColour");

            Debug.info("Gradient Start Colour = " + startColour + " endcolour ="+endColour);
            GradientDrawable gDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{startColour, endColour});
            setBackground(gDrawable);
        }

        Debug.StopWatchStop("update took :  ms", startTime);
    }

    /**
     * Unregisters only when mBusRegistered is true, which init sets when it registers, so the
     * bus subscription ends on detach; onViewAttachedToWindow starts it again on re-attach.
     */
    private void cleanUp() {
        if (mBusRegistered) {
            ApplicationInstance.mBus.unregister(this);
            mBusRegistered = false;
        }
    }

    private void init(AttributeSet attrs) {

        // In the layout editor's preview, nothing is registered or looked up, so only the XML
        // background shows.
        if (attrs != null && !this.isInEditMode()) {
            TypedArray attributeSet = getContext().obtainStyledAttributes(attrs, R.styleable.CustomView);

            boolean dpEnabled = attributeSet.getBoolean(1, false);

            if (dpEnabled) {
                // The attach listener is added together with the first registration, so the detach
                // and attach callbacks can drop and restore the subscription later.
                if (!mBusRegistered) {
                    this.addOnAttachStateChangeListener(this);
                    ApplicationInstance.mBus.register(this);
                    mBusRegistered = true;
                }

                mDynamicPreferencesEnabled = true;
                mDynamicPreferenceBackgroundColour = attributeSet.getString(0);
                mDynamicPreferenceUseCurrentBackgroundDrawable = attributeSet.getBoolean(8, false);
                mDynamicPreferenceUseGradientFill = attributeSet.getBoolean(9, false);
                mDynamicPreferenceUseSecondaryGradientFill = attributeSet.getBoolean(10, false);
                // This runs after every flag and key is stored, because performUpdate reads them
                // all.
                performUpdate();
            }
        }
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the event. Because
     * it changes the view, the event needs to be posted on the main thread.
     */
    @Subscribe
    public void handlePreferencesUpdates(EVENT_APP_PREFERENCES_UPDATED event) {

        if (mDynamicPreferencesEnabled) {
            performUpdate();
            // Requests a redraw so the new background is painted.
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
        // Restores the subscription after a re-attach. The flag prevents registering twice, which
        // EventBus rejects with an exception.
        if (!mBusRegistered) {
            ApplicationInstance.mBus.register(this);
            mBusRegistered = true;
        }
    }

    /**
     * For callers that change settings without posting an event. Unlike the event handlers, it
     * applies even when dynamic preferences were never enabled.
     */
    public void forceUIUpdate() {
        Debug.info();
        performUpdate();
        invalidate();
    }
}

/*
 * A FrameLayout that reports every touch event to a single stored listener before normal dispatch.
 * When zoom is off, it takes over multi-finger gestures from its children.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvirex.premiumapp3.debug.Debug;

public class FrameLayoutTouchWrapper extends FrameLayout {

    private boolean mEnableZoom = false;
    View.OnTouchListener mListener;

    public FrameLayoutTouchWrapper(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        // ACTION_MASK removes the pointer-index bits, so a second finger's down event matches
        // ACTION_POINTER_DOWN whichever pointer it is.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Debug.info();
                // Returning true when zoom is off intercepts the gesture: the child receives
                // ACTION_CANCEL and the rest of the stream goes to this layout.
                return !mEnableZoom;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {

        // The listener's return value is ignored. It sees every event, including ones a child goes
        // on to consume.
        if (mListener != null)
            mListener.onTouch(this, event);

        return super.dispatchTouchEvent(event);
    }

    public void setEnableZoom(boolean enableZoom) {
        this.mEnableZoom = enableZoom;
    }

    public boolean isZoomEnabled() {
        return this.mEnableZoom;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        // Kept in this field instead of being passed to View, so the standard onTouch path never
        // calls it; only dispatchTouchEvent does. A null clears it.
        this.mListener = touchListener;
    }
}

package com.ralvirex.premiumapp3.ui.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping is locked, so its pages only change through setCurrentItem, e.g. after a
 * registration page has checked its fields.
 */
public class LockableViewPager extends ViewPager {

    /**
     * Starts locked, so swiping is off from construction.
     */
    private boolean mSwipeLocked = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While locked, touches go to the page's own views and are never taken for a swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture with the page's children, e.g. form fields and
        // buttons.
        return !mSwipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here also ignores drags that start on the pager itself.
        return !mSwipeLocked && super.onTouchEvent(event);
    }
}

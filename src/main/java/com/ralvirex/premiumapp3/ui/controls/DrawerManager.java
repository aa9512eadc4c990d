/*
 * Controls the left drawer of a DrawerLayout: opening, closing, locking, and deciding whether a
 * back press closes it. setup must be called first with a non-null layout, because the other
 * methods use it directly. setup also installs this object as the drawer listener, and its
 * callbacks record whether the drawer is open. On every drawer state change, they ask
 * PresentationController to refresh the drawer options.
 */
package com.ralvirex.premiumapp3.ui.controls;

import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;

public class DrawerManager implements DrawerLayout.DrawerListener {

    public enum DrawerOpenedClosedState {OPEN, CLOSED}

    private DrawerLayout mDrawerLayout;
    private DrawerRecyclerView mDrawerRecyclerView;
    /**
     * Null until the first open or close callback, so back presses are not consumed before then.
     */
    private DrawerOpenedClosedState mDrawerOpenedClosedState;

    public void setup(DrawerLayout drawerLayout, DrawerRecyclerView drawerRecyclerView) {
        mDrawerLayout = drawerLayout;
        mDrawerRecyclerView = drawerRecyclerView;

        if (mDrawerLayout != null) {
            // Removing first keeps a repeated setup with the same layout from adding this listener
            // twice.
            mDrawerLayout.removeDrawerListener(this);
            mDrawerLayout.addDrawerListener(this);
        }
    }

    public DrawerRecyclerView getDrawerRecyclerView() {
        return mDrawerRecyclerView;
    }

    public void unlock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void lock() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Posted on the layout's message queue, so the action runs on the UI thread after the given
     * number of milliseconds. It closes the drawer and then locks it closed.
     */
    public void lockDrawerDelayed(int milliseconds) {
        mDrawerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDrawer();
                lock();
            }
        }, milliseconds);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeDrawer() {
        Debug.info();
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Gives the same answer as onBackPressed, but leaves the drawer as it is.
     */
    public boolean willWeConsumeBackPressedEvent() {
        if (mDrawerOpenedClosedState == DrawerOpenedClosedState.OPEN) {
            Debug.info();
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        boolean willConsume = false;

        if (mDrawerOpenedClosedState == DrawerOpenedClosedState.OPEN) {
            Debug.info();
            closeDrawer();
            willConsume = true;
        }

        return willConsume;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        Debug.info();
        mDrawerOpenedClosedState = DrawerOpenedClosedState.OPEN;
    }


    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        Debug.info();
        mDrawerOpenedClosedState = DrawerOpenedClosedState.CLOSED;
    }

    /**
     * Called for every transition among idle, dragging and settling, not only for full opens and
     * closes.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
        PresentationController.getInstance().setDrawerOptionsVisibility();
    }
}

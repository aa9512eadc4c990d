package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when a side-menu item is chosen, carrying its menu item id.
 */
public class EVENT_SHOW_NAVIGATION_SCREEN {

    /**
     * A menu item id, not a position in the menu.
     */
    private final int mMenuItem;

    public EVENT_SHOW_NAVIGATION_SCREEN(int menuItem) {
        mMenuItem = menuItem;

        ApplicationInstance.mBus.post(this);
    }

    public int getMenuItem() {
        return mMenuItem;
    }
}

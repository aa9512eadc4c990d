/*
 * Carries an action bar title and a search flag, and posts itself to the application bus the
 * moment either constructor runs.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_SET_ACTION_BAR_TITLE {
    private final String mActionBarTitle;
    private final boolean isSearch;

    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle) {
        mActionBarTitle = actionBarTitle;
        // The one-argument form always marks the title as not a search.
        isSearch = false;
        ApplicationInstance.mBus.post(this);
    }

    public EVENT_SET_ACTION_BAR_TITLE(String actionBarTitle, boolean search )
    {
        mActionBarTitle = actionBarTitle;
        isSearch = search;
        ApplicationInstance.mBus.post( this );
    }

    public boolean isSearch(){
        return isSearch;
    }

    public String getActionBarTitle() {
        return mActionBarTitle;
    }
}

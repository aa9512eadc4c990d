package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the snackbar to go away.
 */
public class EVENT_UI_HIDE_SNACKBAR {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_HIDE_SNACKBAR() {
        // Constructing the event is enough to send it.
        ApplicationInstance.mBus.post(this);
    }
}

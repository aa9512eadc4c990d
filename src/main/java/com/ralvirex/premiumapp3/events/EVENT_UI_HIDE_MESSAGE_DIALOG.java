package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks the message dialog to go away.
 */
public class EVENT_UI_HIDE_MESSAGE_DIALOG {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_UI_HIDE_MESSAGE_DIALOG() {
        // Constructing the event posts it. It names no dialog, so every listener reacts.
        ApplicationInstance.mBus.post(this);
    }
}

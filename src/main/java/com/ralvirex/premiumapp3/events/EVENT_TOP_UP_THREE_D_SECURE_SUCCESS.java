package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Sent when the 3-D Secure page authorised a loyalty top-up.
 */
public class EVENT_TOP_UP_THREE_D_SECURE_SUCCESS {

    /**
     * Fieldless event that posts itself on construction.
     */
    public EVENT_TOP_UP_THREE_D_SECURE_SUCCESS() {
        // Carries no data, so subscribers rely on state they already hold.
        ApplicationInstance.mBus.post(this);
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when a push message carrying a marketing message arrives while the app shows it
 * in-app.
 */
public class EVENT_MARKETING_MESSAGE_RECEIVED {

    /**
     * Passed through unchanged; no null or empty check is made here.
     */
    private final String mMarketingMessage;

    public EVENT_MARKETING_MESSAGE_RECEIVED(String marketingMessage) {
        mMarketingMessage = marketingMessage;

        // Stored before posting, so subscribers read the message rather than null.
        ApplicationInstance.mBus.post(this);
    }

    public String getMarketingMessage() {
        return mMarketingMessage;
    }
}

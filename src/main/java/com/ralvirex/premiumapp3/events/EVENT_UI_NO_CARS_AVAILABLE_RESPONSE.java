package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * The user's answer on the no-cars-available screen: true to book anyway, false to go back.
 */
public class EVENT_UI_NO_CARS_AVAILABLE_RESPONSE {

    private final boolean mResponse;

    public EVENT_UI_NO_CARS_AVAILABLE_RESPONSE(boolean response) {
        mResponse = response;

        // The answer is stored before posting, so subscribers never read the default false.
        ApplicationInstance.mBus.post(this);
    }

    public boolean getResponse() {
        return mResponse;
    }
}

/*
 * Wraps a Register result and logs through Debug.info when created. It passes profile, success and
 * error queries through to that result and does not post itself.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

/**
 * Register Event
 * Simple event, first data container, is the register response
 */
public class EVENT_REGISTER_RESPONSE {
    private final Register mRegister;


    public EVENT_REGISTER_RESPONSE(Register register) {
        super();
        Debug.info();

        mRegister = register;
    }

    /**
     * Every getter dereferences mRegister, so a null Register throws on first use.
     */
    public UserProfile getUserProfile() {
        return mRegister.getUserProfile();
    }

    public boolean isSuccess() {
        return mRegister.isSuccess();
    }

    public String getErrorCode() {
        return mRegister.getErrorCode();
    }
    public String getErrorDetails() {
        return mRegister.getErrorDetails();
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.SaveProfile;

/**
 * Published (by the service, not here) when the profile was saved.
 */
public class EVENT_SAVE_PROFILE_RESPONSE {

    /**
     * Holds the decoded reply of the profile save request.
     */
    private final SaveProfile mContent;

    public EVENT_SAVE_PROFILE_RESPONSE(SaveProfile content) {
        mContent = content;
    }
}

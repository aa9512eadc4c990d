package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.ChangePassword;

/**
 * Published (by the service, not here) when the password change was saved.
 */
public class EVENT_CHANGE_PASSWORD_RESPONSE {

    private final ChangePassword mContent;

    /**
     * content is the decoded reply of the password change request.
     */
    public EVENT_CHANGE_PASSWORD_RESPONSE(ChangePassword content) {
        mContent = content;
    }
}

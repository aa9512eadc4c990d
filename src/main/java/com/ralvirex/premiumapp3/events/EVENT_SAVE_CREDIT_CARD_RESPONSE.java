package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.SaveCreditCard;

/**
 * Published (by the service, not here) when a credit card was saved.
 */
public class EVENT_SAVE_CREDIT_CARD_RESPONSE {

    /**
     * Holds the decoded reply of the card save request.
     */
    private final SaveCreditCard mContent;

    public EVENT_SAVE_CREDIT_CARD_RESPONSE(SaveCreditCard content) {
        mContent = content;
    }
}

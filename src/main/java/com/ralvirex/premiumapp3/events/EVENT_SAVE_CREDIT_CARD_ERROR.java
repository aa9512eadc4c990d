/*
 * Carries a SaveCreditCard feed object unchanged, for the error case. The constructor does not
 * post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.SaveCreditCard;

public class EVENT_SAVE_CREDIT_CARD_ERROR {

    private SaveCreditCard mContent;

    public EVENT_SAVE_CREDIT_CARD_ERROR(SaveCreditCard _content) {
        mContent = _content;
    }

    public SaveCreditCard getContent() {
        return mContent;
    }


}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;

/**
 * A loyalty top-up that needs 3-D Secure; content holds the SagePay authorisation to go through.
 * Not posted here.
 */
public class EVENT_TOP_UP_THREE_D_SECURE {

    public final TopUpLoyaltyTransaction.TopUpLoyaltyTransactionResultContent content;

    public EVENT_TOP_UP_THREE_D_SECURE(TopUpLoyaltyTransaction result) {
        // Unwraps the reply here. A null result or payload throws at construction rather than in a
        // subscriber.
        this.content = result.payload.content;
    }
}

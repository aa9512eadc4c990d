/*
 * Keeps only the transactions content, taken out of the reply at construction.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;
import com.ralvirex.premiumapp3.feeddata.GetLoyaltyCardTransactionsFromDateResult;

public class EVENT_GET_LOYALTY_CARD_TRANSACTIONS {

    public final GetLoyaltyCardTransactionsFromDateResult.GetLoyaltyCardTransactionsContent content;

    public EVENT_GET_LOYALTY_CARD_TRANSACTIONS(GetLoyaltyCardTransactionsFromDate result) {
        // Reads the payload at once, so a null reply or payload throws here rather than later.
        this.content = result.payload.content;
    }


}

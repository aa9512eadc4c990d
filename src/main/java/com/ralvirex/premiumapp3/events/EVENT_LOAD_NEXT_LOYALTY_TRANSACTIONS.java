package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Asks for the next page of loyalty transactions as the list nears its end.
 */
public class EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS {

    public final int pageNumber;

    public EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS(int pageNumber) {
        this.pageNumber = pageNumber;

        // Each new event is posted on construction and asks for exactly one page.
        ApplicationInstance.mBus.post(this);
    }
}

package com.ralvirex.premiumapp3.events;

/**
 * Fieldless marker event; subscribers only learn that fetching the loyalty card transactions failed. Not posted here: the feed class
 * returns it for the service to post.
 */
public class EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR {
}

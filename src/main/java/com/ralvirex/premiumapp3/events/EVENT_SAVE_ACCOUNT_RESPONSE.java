package com.ralvirex.premiumapp3.events;

/**
 * Save Account event response
 */

public class EVENT_SAVE_ACCOUNT_RESPONSE {
}

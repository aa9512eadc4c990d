package com.ralvirex.premiumapp3.events;

/**
 * Save Account event error
 */

public class EVENT_SAVE_ACCOUNT_ERROR {
}

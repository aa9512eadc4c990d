/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE {
}

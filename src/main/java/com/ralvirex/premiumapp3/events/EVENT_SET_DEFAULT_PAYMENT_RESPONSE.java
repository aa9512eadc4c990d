package com.ralvirex.premiumapp3.events;

/**
 * This event is posted when user default payment method has changed
 */
public class EVENT_SET_DEFAULT_PAYMENT_RESPONSE
{
}

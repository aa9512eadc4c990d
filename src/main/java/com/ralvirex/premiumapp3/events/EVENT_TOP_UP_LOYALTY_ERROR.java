/*
 * Empty marker class with no fields, so its type alone signals meaning.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_TOP_UP_LOYALTY_ERROR
{
}

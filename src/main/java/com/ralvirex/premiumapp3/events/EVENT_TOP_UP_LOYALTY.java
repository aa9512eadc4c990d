/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_TOP_UP_LOYALTY
{
}

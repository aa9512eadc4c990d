/*
 * A data-free marker for a car location timeout; it does not post itself.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_GET_CAR_LOCATION_TIMEOUT {
}

/*
 * Empty class; receivers can tell it apart only by its type.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_REVERSE_GEOCODE_ERROR {
}

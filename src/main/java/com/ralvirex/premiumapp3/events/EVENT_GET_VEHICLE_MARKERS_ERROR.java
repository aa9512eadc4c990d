/*
 * Has no fields or methods, so an instance means something only through its type.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_GET_VEHICLE_MARKERS_ERROR {
}

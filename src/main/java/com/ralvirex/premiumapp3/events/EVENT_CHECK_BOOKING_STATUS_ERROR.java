package com.ralvirex.premiumapp3.events;

/**
 * Fieldless marker event; subscribers only learn that the booking status check failed. Not posted here: the feed class
 * returns it for the service to post.
 */
public class EVENT_CHECK_BOOKING_STATUS_ERROR {
}

package com.ralvirex.premiumapp3.events;

/**
 * Fieldless marker event; subscribers only learn that fetching the car details timed out. Not posted here: the feed class
 * returns it for the service to post.
 */
public class EVENT_GET_CAR_DETAILS_TIMEOUT {
}

/*
 * Reports a route lookup error and flags whether it came from an ETA request.
 */
package com.ralvirex.premiumapp3.events;

public class EVENT_GET_GOOGLE_ROUTE_ERROR {

    private final boolean eta;

    public EVENT_GET_GOOGLE_ROUTE_ERROR(boolean eta) {
        this.eta = eta;
    }

    public boolean isETA() {
        return eta;
    }
}

package com.ralvirex.premiumapp3;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import taxiserver.TaxiServer;

/**
 * Starts the stand-in booking server (stubs/taxiserver) on a free loopback port before the tests
 * and points the app's server setting at it.
 */
public class StandInServer extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        // Port 0 lets the server take any free port; the property has to be set before any test
        // starts the app.
        System.setProperty("premiumapp3.server", "http://127.0.0.1:" + TaxiServer.start(0));
    }
}

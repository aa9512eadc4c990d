package com.ralvirex.premiumapp3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With saved credentials, the next start logs in by itself and goes to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginStartTest {

    @Test
    public void savedCredentialsLogInAgainAndReachTheMap() throws Exception {
        // The whole check lives in onTheMap, which has to fail on its own when the map is not
        // reached.
        AppRunner.onTheMap("start@example.com");
    }
}

/*
 * Launches the app with no saved log-in and checks that its start ends on the landing page
 * fragment.
 */
package com.ralvirex.premiumapp3;

import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, from the launcher intent through the splash screen's downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void nobodyLoggedInReachesTheLandingPage() {
        MainActivity activity = AppRunner.launch();
        // The check goes by fragment name, so renaming LandingPageFragment breaks this test.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LandingPageFragment")));
    }
}

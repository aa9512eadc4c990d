/*
 * Saves credentials, raises the server's current version to 99.0 and launches. The test expects
 * the update-required view instead of the map, then taps the upgrade button and checks the store
 * intent.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With saved credentials and a server whose current version is newer than the app's, the
 * start's log-in is answered with an update, and the version-update-required screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateAtStartTest {

    @Test
    public void anOlderVersionShowsTheUpdateScreen() throws Exception {
        // Saved credentials make the launch log in by itself.
        AppRunner.signedUp("older@example.com", "secret1");
        AppRunner.server("control/version?current=99.0", "");
        MainActivity activity = AppRunner.launch();

        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.version_update_required) != null));
        assertTrue(AppRunner.texts(activity).toString(), AppRunner.texts(activity).contains("Update"));
        // The start must not continue to the map once an update is required.
        assertTrue(AppRunner.screens(activity).toString(), !AppRunner.screens(activity).contains("MapViewFragment"));

        activity.findViewById(R.id.bttUpgrade).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link carries the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }
}

/*
 * Opens Profile and then Settings from the map, and presses back three times. The first press
 * returns to the profile, leaving only the drawer and profile fragments. The second returns to the
 * map without finishing the activity. The third, from the map, finishes it.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The back key leaves one screen at a time, back to the map, and on the map ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BackKeyRuleTest {

    @Test
    public void backPopsOneScreenAtATimeThenFinishesOnTheMap() throws Exception {
        MainActivity activity = AppRunner.onTheMap("back@example.com");
        AppRunner.sideMenu(activity, "Profile");
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("UserProfileFragment")));
        activity.findViewById(R.id.bttSettings).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("ServiceSettingsFragment")));

        activity.onBackPressed();
        assertTrue(AppRunner.untilDrawn(activity, () -> !AppRunner.screens(activity).contains("ServiceSettingsFragment")));
        // The exact list proves that back removed only the settings fragment, not the profile
        // beneath it.
        assertEquals(List.of("DrawerFragment", "UserProfileFragment"), AppRunner.screens(activity));
        activity.onBackPressed();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("CurrentLocationFragment")));
        assertFalse(AppRunner.screens(activity).contains("UserProfileFragment"));
        // Checked before the last press so that finishing is shown to come from back on the map,
        // not from the press before it.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(AppRunner.until(activity::isFinishing));
    }
}

package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The side menu lists the items the settings allow, in the array's order, with the number
 * of bookings; the back key closes it first; the on-boarding item opens its page; log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SideMenuJobTest {

    @Test
    public void sideMenuShowsItemsAndBookingCountAndLogsOut() throws Exception {
        MainActivity activity = AppRunner.onTheMap("sidemenu@example.com");
        // This booking is the one the menu should count as 1 later on.
        AppRunner.book();
        // the bookings screen fetches the list, which counts the booking in the menu
        AppRunner.sideMenu(activity, "Bookings");
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Kestrelford Central Station")));
        activity.onBackPressed();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("CurrentLocationFragment")));

        AppRunner.openSideMenu(activity);
        List<String> texts = AppRunner.texts(activity);
        // tracking (no car on its way) and cities (not a national app) are hidden
        int bookings = texts.indexOf("Bookings");
        // The "1" is the booking count shown right after its item, and the six texts must keep the
        // array's order.
        assertEquals(List.of("Bookings", "1", "Wallet", "iGo Rewards", "Profile", "About"), texts.subList(bookings, bookings + 6));

        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // With the drawer open, back closes it and does not leave the screen, so the map stays and
        // the activity is not finishing.
        activity.onBackPressed();
        assertTrue(AppRunner.untilDrawn(activity, () -> !drawer.isDrawerOpen(Gravity.LEFT)));
        assertTrue(AppRunner.screens(activity).contains("CurrentLocationFragment"));
        assertFalse(activity.isFinishing());

        AppRunner.sideMenu(activity, "Drive for Kestrelford Cars");
        // This is null if the item started nothing, and then the next line throws.
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://kestrelford-cars.example/drivers", page.getDataString());

        AppRunner.openSideMenu(activity);
        activity.findViewById(R.id.btnSignOut).performClick();
        // the drawer closes and locks shortly after the screens are cleared
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("LandingPageFragment")
                && !drawer.isDrawerOpen(Gravity.LEFT)));
        // After log out the drawer is locked closed, so a swipe cannot reopen it on the landing
        // page.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        // Logging out clears the saved user name that the start would log in with.
        assertEquals("", Prefs.getInstance().getAutoLoginUserName());
    }
}

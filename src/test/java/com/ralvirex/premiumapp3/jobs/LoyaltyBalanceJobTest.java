/*
 * Checks the rewards balance reached from the booking screen. A card holder is made and topped up
 * by 7.5 through the server, with payments set to approve without 3-D Secure. Location is granted,
 * the device is placed by a simulated fix, and the app goes from the map to the booking screen.
 * Picking a destination from the add list brings up the promotions button, which opens
 * LoyaltyFragment showing the balance in pounds.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The balance screen: on the booking screen the rewards button (the app uses loyalty)
 * opens LoyaltyFragment, which shows the balance (GetLoyaltyCardTransactionsFromDate).
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyBalanceJobTest {

    @Test
    public void theBookingScreensRewardsButtonShowsTheBalance() throws Exception {
        String token = LoyaltyJobTest.cardHolder("balance@example.com");
        // The payment setting is made before the top-up so the server's payment step follows it.
        AppRunner.server("control/payments?approve=true&threeDSecure=false", "");
        LoyaltyJobTest.topUp(token, 7.5);
        // Granted before launch so the map can take up the simulated fix below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.0005);
        here.setLongitude(-0.4990);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Three seconds of run time let the app use the fix before the pick-up button is pressed.
        AppRunner.run(3000);

        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")));
        activity.findViewById(R.id.bttAddButtonIcon).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Market Square")));
        WalletJobTest.click(activity, "Market Square");
        // The promotions button is waited for on the booking screen itself, not only for the
        // screen to be back.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")
                && activity.findViewById(R.id.bttPromotions).isShown()));
        activity.findViewById(R.id.bttPromotions).performClick();
        // The 7.5 topped up above shows as £7.50.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyFragment")
                && AppRunner.texts(activity).contains("£7.50")));
    }
}

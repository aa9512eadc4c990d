/*
 * Checks the first-start location flow. The app on the map requests fine location, and while the
 * permission is not granted a simulated device fix leaves the pick-up unchanged. Once the shadow
 * grants the permission and the result is replayed into the activity, the same position becomes
 * the pick-up.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * The first start: without the location permission the app asks for it, and once the user
 * allows it the device location becomes the pick-up.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    @Test
    public void locationAllowedAtTheRequestBecomesThePickup() throws Exception {
        MainActivity activity = AppRunner.onTheMap("permission@example.com");
        assertTrue(AppRunner.until(() -> shadowOf(activity).getLastRequestedPermission() != null));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // One second of run time after the fix gives the app a chance to take it up; the pick-up
        // staying put shows the fix is ignored without permission.
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        AppRunner.run(1000);
        assertEquals("Market Square", PickupOnMapJobTest.pickup(activity));

        // The grant is made before the callback, so any permission check while the result is
        // handled sees it granted.
        PickupOnMapJobTest.grantLocation();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // The fix is simulated again because the one sent before the grant was not taken up.
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));
    }
}

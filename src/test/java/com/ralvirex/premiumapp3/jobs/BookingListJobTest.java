/*
 * Books a trip for a logged-in user, advances it once on the server, and follows it from the side
 * menu's booking list into its details. It checks the driver, car and booking number texts, one
 * route line and two markers on the details map, a dial intent for the driver's number, and that
 * the track button opens tracking. The click and find helpers locate a shown view by its text and
 * click the nearest ancestor that has a listener.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Side menu -> the booking list (GetAppBookingListForUser) -> the booking's details with
 * its route on the small map (GetAppBookingById, Route); call the driver; track the car from there.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingListJobTest {

    @Test
    public void bookingListShowsTheBookingItsDetailsAndRouteAndCallsTheDriver() throws Exception {
        MainActivity activity = AppRunner.onTheMap("bookings@example.com");
        int id = AppRunner.book();
        // One advance gives the booking a dispatched car with a driver, so the details show Car
        // dispatched and the call button dials the driver.
        AppRunner.server("control/advance?booking=" + id, "");

        AppRunner.sideMenu(activity, "Bookings");
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Kestrelford Central Station")));
        List<String> list = AppRunner.texts(activity);
        assertTrue(list.toString(), list.contains("Upcoming bookings") && list.contains("Market Square"));

        click(activity, "Kestrelford Central Station");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingDetailsMapViewChildFragment")
                && AppRunner.texts(activity).contains("Amir Hollis")));
        List<String> details = AppRunner.texts(activity);
        // The booking number shown is the server's id plus 1000, so id 5 shows as 1005.
        assertTrue(details.toString(), details.contains("Car dispatched") && details.contains(String.valueOf(1000 + id))
                && details.contains("Toyota") && details.contains("Track"));

        // The map is a child fragment of BookingDetailsFragment, so it has to be looked up through
        // that fragment's child manager.
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("BookingDetailsFragment").getChildFragmentManager().findFragmentById(R.id.location_map);
        GoogleMap[] googleMap = new GoogleMap[1];
        map.getMapAsync(m -> googleMap[0] = m);
        assertTrue(AppRunner.until(() -> googleMap[0] != null && googleMap[0].getPolylines().size() == 1
                && googleMap[0].getMarkers().size() == 2));

        activity.findViewById(R.id.bttCall).performClick();
        Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:07700900101", call.getDataString());

        activity.findViewById(R.id.btn_track_or_rate).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("TrackingFragment")));
    }

    private static void click(MainActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + AppRunner.texts(activity));
        }
        // A matched TextView may have no listener of its own, so this climbs to the nearest
        // ancestor that has one, stopping at the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Hidden views and all their children are skipped, so text on a screen covered by the
        // current one is not matched.
        if (!view.isShown()) {
            return null;
        }
        // Matches the trimmed text exactly, searching depth first, and returns the first hit.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Side menu -> track your car: the driver and car (GetCarDetails), the car on the map
 * (GetCarLocation) and its route to the pick-up, and from there to the destination once on board.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobTest {

    @Test
    public void trackingShowsTheDriverTheCarAndItsRoute() throws Exception {
        AppRunner.signedUp("tracking@example.com", "secret1");
        int id = AppRunner.book("tracking@example.com");
        // The booking is moved on at the server so that a driver and a car are assigned to track.
        AppRunner.server("control/advance?booking=" + id, "");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));

        AppRunner.sideMenu(activity, "Track your car");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("TrackingFragment")
                && AppRunner.texts(activity).contains("Amir Hollis")));
        assertTrue(AppRunner.texts(activity).contains("KF19 ABC"));

        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TrackingFragment").getChildFragmentManager().findFragmentById(R.id.location_map);
        // A one-element array lets the lambda store the map, since a lambda cannot assign a local.
        // The entry stays null until the map is ready.
        GoogleMap[] googleMap = new GoogleMap[1];
        map.getMapAsync(m -> googleMap[0] = m);
        // the pick-up and the car, and the car's route to the pick-up
        assertTrue(AppRunner.until(() -> googleMap[0] != null && googleMap[0].getPolylines().size() == 1
                && googleMap[0].getMarkers().size() == 2));
        // Index 1 is the car, because the pick-up marker comes first.
        Marker car = googleMap[0].getMarkers().get(1);
        LatLng first = car.getPosition();
        // the car drives on, and the next GetCarLocation moves it
        assertTrue(AppRunner.until(() -> !car.getPosition().equals(first)));

        // once the passenger is on board, the route runs from the pick-up to the destination
        AppRunner.server("control/advance?booking=" + id + "&status=PassengerOnBoard", "");
        // This polls until the single route is redrawn to end at the destination.
        assertTrue(AppRunner.until(() -> {
            List<LatLng> route = googleMap[0].getPolylines().get(0).getPoints();
            // The latitudes are doubles, so the end point is compared within 1e-6 and not exactly.
            return Math.abs(route.get(route.size() - 1).latitude - 53.0021) < 1e-6;
        }));
    }
}

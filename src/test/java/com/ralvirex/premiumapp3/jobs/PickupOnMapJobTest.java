package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.controls.Slider;
import com.ralvirex.premiumapp3.ui.fragments.MapViewBaseFragment;
import com.ralvirex.premiumapp3.ui.fragments.MapViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The pick-up on the map follows the device location (reverse geocoded), shows the cars
 * near it with their ETA on the pin, moves with a drag, comes back with the my-location button, can
 * be one of the popular places nearby, and the car-type slider shows that type's cars (or none).
 */
@RunWith(RobolectricTestRunner.class)
public class PickupOnMapJobTest {

    @Test
    public void pickupFollowsTheDeviceTheDragTheNearbyListAndTheCarType() throws Exception {
        grantLocation();
        MainActivity activity = AppRunner.onTheMap("pickup@example.com");
        GoogleMap map = map(activity);
        TextView myLocation = activity.findViewById(R.id.bttMyLocation);
        int followColour = ContextCompat.getColor(activity, R.color.main_screen_icon_my_location);
        int panColour = ContextCompat.getColor(activity, R.color.main_screen_icon_pan_mode);

        // the device is at 12 Mill Lane: the map follows it, with the cars near it and their ETA
        deviceAt(53.0060, -0.5150);
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(pickup(activity))));
        assertEquals(new LatLng(53.0060, -0.5150), map.getCameraPosition().target);
        assertTrue(AppRunner.until(() -> map.getMarkers().size() > 0 && etaShown(activity)));
        assertEquals(followColour, myLocation.getCurrentTextColor());

        // a drag north-east moves the pick-up to the university, off the device
        drag(activity, -70, 155);
        assertTrue(AppRunner.until(() -> "Kestrelford University".equals(pickup(activity))));
        assertEquals(panColour, myLocation.getCurrentTextColor());

        // my location brings it back
        myLocation.performClick();
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(pickup(activity))));
        assertEquals(new LatLng(53.0060, -0.5150), map.getCameraPosition().target);
        assertEquals(followColour, myLocation.getCurrentTextColor());

        // the search lists the popular places nearby; one becomes the pick-up
        activity.findViewById(R.id.bttSearchIcon).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).containsAll(Arrays.asList("Nearby", "Kestrelford University", "Grand Hotel"))));
        rowWith(activity, "Grand Hotel").performClick();
        assertTrue(AppRunner.until(() -> "Grand Hotel".equals(pickup(activity))));
        assertTrue(AppRunner.until(() -> new LatLng(53.0015, -0.5060).equals(map.getCameraPosition().target)));

        // the slider draws its car types; its thumb dragged to the people carrier (6 seats) stays
        // under the finger through a layout pass, and the server's people carriers near the pick-up show
        assertTrue(sliderLabels(activity).containsAll(Arrays.asList("Saloon", "Estate", "People carrier", "Executive")));
        Slider slider = activity.findViewById(R.id.vehicle_selector);
        View thumb = slider.getChildAt(0);
        touch(activity, MotionEvent.ACTION_DOWN, thumb.getX() + thumb.getWidth() / 2f);
        touch(activity, MotionEvent.ACTION_MOVE, nub(slider, 2));
        slider.requestLayout();
        assertTrue(AppRunner.until(() -> !slider.isLayoutRequested()));
        assertEquals(nub(slider, 2), thumb.getX() + thumb.getWidth() / 2f, 1);
        touch(activity, MotionEvent.ACTION_UP, nub(slider, 2));
        List<String> expected = serverCars(3, 53.0015, -0.5060);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("6") && positions(map).equals(expected)));
        assertTrue(AppRunner.until(() -> etaShown(activity)));

        // with no car on duty the cars go and the pin shows no ETA
        AppRunner.server("control/fleet?cars=0", "");
        carType(activity, 3);
        assertTrue(AppRunner.until(() -> map.getMarkers().isEmpty() && activity.findViewById(R.id.taxiIcon).getVisibility() == View.VISIBLE));
    }

    /** A tap on the car-type slider's nub at this index. */
    static void carType(MainActivity activity, int index) throws Exception {
        Slider slider = activity.findViewById(R.id.vehicle_selector);
        touch(activity, MotionEvent.ACTION_DOWN, nub(slider, index));
        touch(activity, MotionEvent.ACTION_UP, nub(slider, index));
    }

    /** A touch at this x on the car-type slider, through the window as a finger's. */
    static void touch(MainActivity activity, int action, float x) {
        Slider slider = activity.findViewById(R.id.vehicle_selector);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + slider.getHeight() / 2f, 0));
    }

    /** Where the slider's nub at this index is, across the slider. */
    static float nub(Slider slider, int index) throws Exception {
        return (int) get(slider, Slider.class, "sliderBarStartX") + index * (int) get(slider, Slider.class, "nubSpacing");
    }

    /** The texts the car-type slider draws when its bar is drawn. */
    static List<String> sliderLabels(MainActivity activity) {
        List<String> labels = new ArrayList<>();
        View bar = (View) activity.findViewById(R.id.vehicle_selector).getParent();
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                labels.add(text.substring(start, end));
            }
        });
        return labels;
    }

    /** The pick-up address shown (the pick-up screen's view is made again when it comes back). */
    static String pickup(MainActivity activity) {
        TextView text = activity.findViewById(R.id.txtPickupAddress);
        return text == null ? null : text.getText().toString();
    }

    /** The clickable row of the address list that shows this text. */
    static View rowWith(MainActivity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView line = row.findViewById(R.id.addressTextView);
            if (line != null && text.contentEquals(line.getText())) {
                return row.findViewById(R.id.rootView);
            }
        }
        throw new AssertionError("no row " + text + " in " + AppRunner.texts(activity));
    }

    static Object get(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The cars of this type the stand-in server reports around the point, as the app asks. */
    static List<String> serverCars(int spec, double lat, double lng) throws Exception {
        JsonObject answer = JsonParser.parseString(AppRunner.server("TaxiProApi.svc/GetVehicleMarkers", "{\"latitude\":" + lat
                + ",\"longitude\":" + lng + ",\"vehicleSpecification\":" + spec + ",\"radius\":10000,\"number\":5}")).getAsJsonObject();
        List<String> cars = new ArrayList<>();
        for (JsonElement car : answer.getAsJsonObject("GetVehicleMarkersResult").getAsJsonObject("Content").getAsJsonArray("VehicleMarkers")) {
            cars.add(String.format(Locale.UK, "%.5f,%.5f", car.getAsJsonObject().get("Latitude").getAsDouble(), car.getAsJsonObject().get("Longitude").getAsDouble()));
        }
        Collections.sort(cars);
        return cars;
    }

    static List<String> positions(GoogleMap map) {
        List<String> cars = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            cars.add(String.format(Locale.UK, "%.5f,%.5f", marker.getPosition().latitude, marker.getPosition().longitude));
        }
        Collections.sort(cars);
        return cars;
    }

    static boolean etaShown(MainActivity activity) {
        return activity.findViewById(R.id.spinnerGraphic).getVisibility() != View.VISIBLE
                && activity.findViewById(R.id.personIcon).getVisibility() == View.GONE
                && activity.findViewById(R.id.taxiIcon).getVisibility() == View.GONE;
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    static MapViewFragment mapFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapViewFragment) {
                return (MapViewFragment) fragment;
            }
        }
        throw new AssertionError("no map");
    }

    static GoogleMap map(MainActivity activity) throws Exception {
        Field field = MapViewBaseFragment.class.getDeclaredField("mMap");
        field.setAccessible(true);
        return (GoogleMap) field.get(mapFragment(activity));
    }

    /** A finger drag on the map by dx, dy pixels, in steps. */
    static void drag(MainActivity activity, float dx, float dy) {
        View view = mapFragment(activity).getView();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}

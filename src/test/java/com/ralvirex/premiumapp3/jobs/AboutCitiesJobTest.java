/*
 * Switches the server into national-app mode, then drives the about screen and the cities list
 * through the side menu. It checks the operator address and a single map marker, then that each
 * contact button starts an intent with the expected action and data. Finally it returns to the map
 * and reads the cities in list order.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * The about screen (operator, address, map with its marker; call, e-mail, web and social
 * links) and the list of cities covered (shown in the side menu of a national app).
 */
@RunWith(RobolectricTestRunner.class)
public class AboutCitiesJobTest {

    @Test
    public void aboutLinksAndCitiesList() throws Exception {
        // Set before reaching the map so that the app, as a national app, offers Cities in its
        // side menu.
        AppRunner.server("control/preference?name=nationalApp&value=true", "");
        MainActivity activity = AppRunner.onTheMap("about@example.com");
        AppRunner.sideMenu(activity, "About");
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("AboutMapFragment")));
        assertTrue(AppRunner.texts(activity).contains("1 Market Square\nOld Town\nKestrelford KF1 1AB"));
        Fragment about = activity.getSupportFragmentManager().findFragmentByTag("AboutFragment");
        // A one-element array lets the getMapAsync lambda hand the map out, since a lambda can
        // only capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) about.getChildFragmentManager().findFragmentById(R.id.about_map)).getMapAsync(m -> map[0] = m);
        assertTrue(AppRunner.until(() -> map[0] != null && map[0].getMarkers().size() == 1));
        // The tolerance of 1e-6 absorbs floating-point error in the stored latitude.
        assertEquals(53.0021, map[0].getMarkers().get(0).getPosition().latitude, 1e-6);

        // The application shadow records started activities, and getNextStartedActivity reads them
        // back in click order.
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.bttPhone).performClick();
        Intent call = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:01632960000", call.getDataString());
        activity.findViewById(R.id.bttEmail).performClick();
        // The e-mail button starts a chooser, so the SENDTO intent is read from the chooser's
        // EXTRA_INTENT.
        Intent email = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // For a mailto URI the scheme-specific part is the bare address.
        assertEquals("bookings@kestrelford-cars.example", email.getData().getSchemeSpecificPart());
        activity.findViewById(R.id.bttWebsite).performClick();
        assertEquals("https://kestrelford-cars.example", app.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.bttFacebook).performClick();
        assertEquals("https://facebook.example/kestrelfordcars", app.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.bttTwitter).performClick();
        assertEquals("https://twitter.example/kestrelfordcars", app.getNextStartedActivity().getDataString());

        // Back from the about screen lands on the map's CurrentLocationFragment, from where the
        // side menu can open Cities.
        activity.onBackPressed();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("CurrentLocationFragment")));
        AppRunner.sideMenu(activity, "Cities");
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("CitiesListFragment")));
        List<String> texts = AppRunner.texts(activity);
        // Checks, in order, the four texts starting at the first Kestrelford; Wexshire occurs
        // twice, so repeated names stay in the list.
        assertEquals(List.of("Kestrelford", "Wexshire", "Fenby", "Wexshire"), texts.subList(texts.indexOf("Kestrelford"), texts.indexOf("Kestrelford") + 4));
    }
}

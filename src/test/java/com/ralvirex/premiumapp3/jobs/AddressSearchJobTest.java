/*
 * Creates a user on the server with one confirmed booking to a known destination and saved
 * auto-login credentials. It then starts the app at a fixed device position and opens the
 * destination search from the booking screen. Before any query, the recent destination and popular
 * places must show. A query replaces them with results in which 3 Bell Street appears twice, and
 * picking the later row makes it the destination. The private helpers call the server's JSON API
 * and scan the attached rows of the destination list.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The destination search offers the recent destinations (GetAppRecents) and the popular
 * places; a typed query lists the addresses (AppGetAddressesByQuery) and the suggestions
 * (Autocomplete), and a suggestion's position (AddressDetail) makes it the destination.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchJobTest {

    @Test
    public void destinationFromTheRecentsPopularAndSearchedPlaces() throws Exception {
        signedUpWithATripTo("{\"FirstLine\":\"Riverside Shopping Centre\",\"SecondLine\":\"5 Quay Street\",\"Latitude\":52.9975,\"Longitude\":-0.4920}");
        // Location permission is granted before launch so the map can follow the device position
        // set once the map screen shows.
        PickupOnMapJobTest.grantLocation();
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        // The pick-up text 12 Mill Lane shows that the app has resolved the device position before
        // the booking screen is opened.
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));

        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")));
        activity.findViewById(R.id.bttAddButtonIcon).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).containsAll(Arrays.asList(
                "Recent destinations", "Riverside Shopping Centre", "5 Quay Street", "Popular places", "Market Square"))));

        SearchView search = activity.findViewById(R.id.my_awesome_search_view);
        search.setQuery("bell st", false);
        // Two rows are expected, one from the server's address list and one from the suggestions,
        // both reading 3 Bell Street.
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Search results") && rows(activity, "3 Bell Street") == 2));
        assertTrue(!AppRunner.texts(activity).contains("Recent destinations"));

        // the suggestion (listed after the server's own addresses) has no position until looked up
        lastRow(activity, "3 Bell Street").performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).contains("3 Bell Street")));
    }

    /** A user made on the stand-in server with one booking to this destination, logged in at the next start. */
    private static void signedUpWithATripTo(String destination) throws Exception {
        // The password is hashed with MD5 here and saved as the hash, because the app sends the
        // hash in place of the password.
        String email = "search@example.com", hash = Utility.getMD5String("secret1");
        JsonObject user = content(AppRunner.server("TaxiProApi.svc/Register", "{\"email\":\"" + email
                + "\",\"fullName\":\"Test Rider\",\"password\":\"" + hash + "\",\"phoneNo\":\"07700900123\",\"countrycode\":\"44\"}"), "Register");
        // Builds the token JSON member once for the offer search and confirmation calls below.
        String token = "\"token\":\"" + user.get("Token").getAsString() + "\"";
        JsonObject offer = content(AppRunner.server("TaxiProApi.svc/SearchBestOfferPapp3", "{" + token
                + ",\"pickupAddress\":{\"FirstLine\":\"Kestrelford Central Station\",\"Latitude\":53.0005,\"Longitude\":-0.4990}"
                + ",\"destinationAddress\":" + destination
                + ",\"vehicleSpecification\":1,\"bookingType\":1,\"paymentType\":{\"Type\":1,\"Id\":0}}"), "SearchBestOfferPapp3");
        // Confirming the offer turns it into the user's booking, which makes its destination a
        // recent one.
        AppRunner.server("TaxiProApi.svc/AppConfirmOffer", "{" + token + ",\"offerId\":" + offer.get("OfferId").getAsInt() + "}");
        // With these preferences set, the next launch logs this user in by itself and goes to the
        // map.
        Prefs.getInstance().setAutoLoginUserName(email);
        Prefs.getInstance().setAutoLoginPassword(hash);
    }

    private static JsonObject content(String answer, String method) {
        // Each answer wraps its payload as {MethodResult: {Content: ...}}; for Register that is
        // RegisterResult.Content.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject(method + "Result").getAsJsonObject("Content");
    }

    /**
     * Only rows attached to the RecyclerView are counted, so rows scrolled out of view are missed.
     */
    private static int rows(MainActivity activity, String text) {
        int count = 0;
        RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.addressTextView);
            if (line != null && text.contentEquals(line.getText())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps overwriting found, so it returns the rootView of the last matching row, or null when
     * no row matches.
     */
    private static View lastRow(MainActivity activity, String text) {
        View found = null;
        RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.addressTextView);
            if (line != null && text.contentEquals(line.getText())) {
                found = list.getChildAt(i).findViewById(R.id.rootView);
            }
        }
        return found;
    }
}

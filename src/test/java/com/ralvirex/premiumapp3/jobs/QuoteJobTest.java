package com.ralvirex.premiumapp3.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The booking screen's quote for the journey (SearchBestOfferPapp3) and its route on the map,
 * and its options: a note for the driver, a card chosen to pay with a tip, a promotion code.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobTest {

    static final String STATION = "Kestrelford Central Station";
    static final String HOSPITAL = "Kestrelford General Hospital";

    @Test
    public void quoteForTheJourneyFollowsTheChosenOptions() throws Exception {
        // With loyalty off, the promotions button opens the promotion screen.
        AppRunner.server("control/preference?name=useLoyalty&value=false", "");
        MainActivity activity = toBookingScreen("quote@example.com", HOSPITAL);
        String cash = price(1, 0, null);
        await(activity, () -> AppRunner.texts(activity).contains(cash + " (fixed)"));
        GoogleMap[] map = new GoogleMap[1];
        activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SupportMapFragment)
                .forEach(f -> ((SupportMapFragment) f).getMapAsync(m -> map[0] = m));
        await(activity, () -> map[0] != null && map[0].getPolylines().size() == 1);

        activity.findViewById(R.id.bttNotesButton).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("DriverNotesFragment"));
        ((EditText) activity.findViewById(R.id.txtDriverNote)).setText("Ring at the side door");
        activity.findViewById(R.id.bttSaveNote).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment"));

        int card = addCard("4111111111111111");
        activity.findViewById(R.id.bttSelectPaymentMethod).performClick();
        await(activity, () -> AppRunner.texts(activity).contains("**** **** **** 1111"));
        activity.findViewById(R.id.gratuityButton3).performClick();
        click(activity, "**** **** **** 1111");
        String byCard = price(2, card, null);
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).containsAll(List.of("**** 1111", byCard + " (fixed)", "15% tip")));

        activity.findViewById(R.id.bttPromotions).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("PromotionFragment"));
        ((EditText) activity.findViewById(R.id.txtPromotionCode)).setText("kestrel3");
        activity.findViewById(R.id.bttSavePromotion).performClick();
        String discounted = price(2, card, "KESTREL3");
        await(activity, () -> AppRunner.texts(activity).containsAll(List.of(
                "Your promotion code has been applied.", byCard, discounted + " (fixed)")));
    }

    /**
     * Launches the app for a new user at Kestrelford Central Station and goes to the booking
     * screen as a user does: the pick-up button on the map, then the destination from the
     * popular places of the add-destination screen.
     */
    static MainActivity toBookingScreen(String email, String destination) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = AppRunner.onTheMap(email);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.0005);
        here.setLongitude(-0.4990);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(here);
        await(activity, () -> AppRunner.texts(activity).contains(STATION));
        activity.findViewById(R.id.bttPickupButton).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment"));
        activity.findViewById(R.id.bttAddButtonIcon).performClick();
        await(activity, () -> AppRunner.texts(activity).contains(destination));
        click(activity, destination);
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).contains(destination));
        return activity;
    }

    /**
     * The stand-in's price, as the booking screen writes it, of a saloon from the station to the
     * hospital paid with the given method.
     */
    static String price(int payType, int payId, String promotionCode) throws IOException {
        JsonObject content = call("SearchBestOfferPapp3", "\"pickupAddress\":{\"Latitude\":53.0005,\"Longitude\":-0.4990}"
                + ",\"destinationAddress\":{\"Latitude\":53.0120,\"Longitude\":-0.5010},\"vehicleSpecification\":1"
                + ",\"bookingType\":1,\"paymentType\":{\"Type\":" + payType + ",\"Id\":" + payId + "}"
                + (promotionCode == null ? "" : ",\"loyaltyCardNumber\":\"" + promotionCode + "\""))
                .getAsJsonObject("Content");
        return String.format("£%.2f", content.get("Price").getAsDouble());
    }

    /** A card put in the user's wallet on the stand-in; returns its id. */
    static int addCard(String number) throws IOException {
        return call("SaveCreditCardUsingTransaction", "\"creditCardNumber\":\"" + number
                + "\",\"expirationMonth\":\"12\",\"expirationYear\":\"2030\",\"creditCardType\":\"VISA\"").get("Content").getAsInt();
    }

    /** A call of the logged-in user to the stand-in server; returns its result object. */
    static JsonObject call(String method, String fields) throws IOException {
        String answer = AppRunner.server("TaxiProApi.svc/" + method, "{\"token\":\"" + UserProfile.getSecureToken() + "\"," + fields + "}");
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject(method + "Result");
    }

    /** Runs the app until the condition holds, or fails with what the screen shows. */
    static void await(MainActivity activity, BooleanSupplier condition) {
        if (!AppRunner.until(condition)) {
            throw new AssertionError("screens " + AppRunner.screens(activity) + ", texts " + AppRunner.texts(activity));
        }
    }

    /** Taps the shown view with this text (or the clickable view holding it). */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void click(MainActivity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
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

/*
 * Walks a card booking through the 3-D Secure path. The test adds a driver note and pays with a
 * new card via payByNewCard. It then sets the server's payment control to approve and to ask for
 * 3-D Secure, places the booking with placeCardBooking and passes the issuer step with issuerPage.
 * The three helpers are package-level and ConfirmErrorRulesTest calls them in the same order, so
 * what they wait for matters to both tests. The final checks read the newest booking from
 * GetAppBookingListForUser and compare its status, note, payment type and tip with what the
 * screens were given.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.HOSPITAL;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.call;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A card booking whose card issuer asks for 3-D Secure: the security code, the card
 * authorisation page (ThreeDSecureFragment), then the confirmation screen (AppConfirmOffer).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingJobTest {

    @Test
    public void cardBookingGoesThroughThreeDSecureToTheConfirmation() throws Exception {
        MainActivity activity = QuoteJobTest.toBookingScreen("confirm@example.com", HOSPITAL);
        activity.findViewById(R.id.bttNotesButton).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("DriverNotesFragment"));
        ((EditText) activity.findViewById(R.id.txtDriverNote)).setText("Ring at the side door");
        activity.findViewById(R.id.bttSaveNote).performClick();
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment"));
        payByNewCard(activity);
        // The payment switch is set after the card is chosen and before Book is tapped; it decides
        // how the server answers the payment, so it must be in place when placeCardBooking runs.
        AppRunner.server("control/payments?approve=true&threeDSecure=true", "");

        placeCardBooking(activity);
        await(activity, () -> AppRunner.screens(activity).contains("ThreeDSecureFragment"));
        activity.findViewById(R.id.bttContinue).performClick();
        issuerPage(activity);
        await(activity, () -> AppRunner.screens(activity).contains("BookingConfirmationFragment")
                && AppRunner.texts(activity).contains(HOSPITAL));

        // Entry 0 of page 1 is taken as the booking just made, which relies on this account having
        // no other booking.
        JsonObject booking = call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content").get(0).getAsJsonObject();
        assertEquals("CONFIRMED", booking.get("Status").getAsString());
        assertEquals("Ring at the side door", booking.get("PickupMessage").getAsString());
        assertEquals(2, booking.get("PaymentType").getAsInt());
        // 15.0 matches the 15% tip button chosen in payByNewCard; the delta of 0 demands an exact
        // value.
        assertEquals(15.0, booking.getAsJsonObject("Gratuity").get("Value").getAsDouble(), 0);
    }

    /** Puts a card in the wallet and chooses it on the booking screen, with a 15% tip. */
    static void payByNewCard(MainActivity activity) throws IOException {
        QuoteJobTest.addCard("4111111111111111");
        activity.findViewById(R.id.bttSelectPaymentMethod).performClick();
        // Waiting for the masked number makes sure the list shows the card added through the API
        // before it is tapped.
        await(activity, () -> AppRunner.texts(activity).contains("**** **** **** 1111"));
        activity.findViewById(R.id.gratuityButton3).performClick();
        click(activity, "**** **** **** 1111");
        // The wait covers the return to the booking screen, the card and tip summaries and a text
        // ending in "(fixed)", so callers start from a fully updated booking screen.
        await(activity, () -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).containsAll(List.of("**** 1111", "15% tip"))
                && AppRunner.texts(activity).stream().anyMatch(text -> text.endsWith("(fixed)")));
    }

    /** Taps Book and gives the card's security code. */
    static void placeCardBooking(MainActivity activity) {
        activity.findViewById(R.id.bttPlaceBooking).performClick();
        // The security code goes into the prompt's edit field and is confirmed with its confirm
        // button; callers then wait for whatever screen the payment leads to.
        await(activity, () -> AppRunner.texts(activity).contains("Please enter the 3-digit security code from the back of your card."));
        ((EditText) activity.findViewById(R.id.editTextView)).setText("123");
        activity.findViewById(R.id.confirmButton).performClick();
    }

    /**
     * The card issuer's page, as a browser shows it: the form the app posted to the post page of
     * the booking's 3-D Secure answer is sent, and the page the issuer's answer leads to is
     * reported to the screen's web view client.
     */
    static void issuerPage(MainActivity activity) throws IOException {
        WebView webView = activity.findViewById(R.id.wv3DSecurePage);
        // The 3-D Secure answer is read from the newest booking in the list, so issuerPage must
        // run after placeCardBooking has created it.
        JsonObject secure = call("GetAppBookingListForUser", "\"page\":1").getAsJsonArray("Content").get(0)
                .getAsJsonObject().getAsJsonObject("ThreeDAuthResult");
        HttpURLConnection page = (HttpURLConnection) new URL(secure.get("ThreeDSecurePostPge").getAsString()).openConnection();
        page.setRequestMethod("POST");
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(("PaReq=" + secure.get("PaReq").getAsString() + "&AcsUrl=" + secure.get("AcsUrl").getAsString()).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response is what sends the POST; the body itself is not needed, only the URL
        // that getURL reports afterwards.
        page.getInputStream().close();
        // The web view here loads no pages itself, so the client's onPageFinished is called
        // directly to tell the screen which page finished.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page.getURL().toString());
    }
}

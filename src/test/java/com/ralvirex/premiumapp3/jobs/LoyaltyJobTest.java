/*
 * Builds a rider with a default card and 61 one-pound top-ups made straight through the server,
 * then opens the loyalty list from the side menu. It scrolls the list to its end until all 61 rows
 * are loaded, while a subscriber on the app's event bus records each next-page request. It then
 * tops up 5 through LoyaltyTopUpFragment, answering the CV2 prompt, and checks that the list comes
 * back with a balance of 66 and a 62nd row. cardHolder and topUp are shared with the other loyalty
 * tests.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.events.EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side menu -> loyalty: the balance and the transactions page by page
 * (GetLoyaltyCardTransactionsFromDate); top up from the default card with its CV2
 * (TopUpLoyaltyWithCreditCardTransaction), and the list shows the new balance.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobTest {

    @Test
    public void transactionsArePagedAndATopUpRaisesTheBalance() throws Exception {
        String email = "loyalty@example.com";
        String token = cardHolder(email);
        AppRunner.server("control/payments?approve=true&threeDSecure=false", "");
        // 61 top-ups of 1 give 61 rows and £61.00; with pages of 30 that is 30, 30 and 1, so two
        // loads follow the first, numbered 1 and 2 as asserted below.
        for (int i = 0; i < 61; i++) {
            topUp(token, 1);
        }
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));

        PageRequests pages = new PageRequests();
        // Registered before the list opens, so every page request the list posts is recorded.
        ApplicationInstance.mBus.register(pages);
        AppRunner.sideMenu(activity, "iGo Rewards");
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("£61.00")));
        RecyclerView list = activity.findViewById(R.id.loyaltyRecyclerView);
        // pages of 30 follow as the list is scrolled to its end, and none after the last
        assertTrue(AppRunner.until(() -> {
            // Each poll scrolls to the current last row, so every pass can trigger the next page
            // until the count reaches 61.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 61;
        }));
        // Going back to the top and then to the last row once all rows are in checks that reaching
        // the end again asks for no further page.
        list.scrollToPosition(0);
        AppRunner.run(300);
        list.scrollToPosition(60);
        AppRunner.run(1000);
        // A list compare, so the order of the requests and any repeat both count.
        assertEquals(Arrays.asList(1, 2), pages.requested);
        assertEquals(61, list.getAdapter().getItemCount());

        activity.findViewById(R.id.btnTopUp).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyTopUpFragment")));
        // The default card shows masked, with only its last four digits.
        assertTrue(AppRunner.texts(activity).contains("**** **** **** 1111"));
        ((EditText) activity.findViewById(R.id.currencyEditText)).setText("5");
        ((EditText) activity.findViewById(R.id.userEmailEditText)).setText(email);
        // Confirm is pressed only once the card owner's name has appeared for the entered e-mail.
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Rewards card of Test Rider")));
        activity.findViewById(R.id.btnConfirm).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Please enter the 3-digit security code from the back of your card.")));
        ((EditText) activity.findViewById(R.id.editTextView)).setText("123");
        WalletJobTest.click(activity, "OK");
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your top-up was successful.")));
        WalletJobTest.click(activity, "OK");
        // 61 plus the 5 just topped up gives £66.00.
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyListFragment")
                && AppRunner.texts(activity).contains("£66.00")));
        RecyclerView shown = activity.findViewById(R.id.loyaltyRecyclerView);
        shown.scrollToPosition(shown.getAdapter().getItemCount() - 1);
        // Scrolling to the end loads the last page, where the new top-up makes a 62nd row.
        assertTrue(AppRunner.until(() -> shown.getAdapter().getItemCount() == 62));
    }

    /** The pages the loyalty list asks for beyond the first. */
    public static class PageRequests {
        /**
         * Page numbers in the order onNextPage receives them.
         */
        final List<Integer> requested = new ArrayList<>();

        @Subscribe
        public void onNextPage(EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS event) {
            requested.add(event.pageNumber);
        }
    }

    /**
     * Signs up a rider whose saved credentials log in at the next start, with a Visa card ending
     * 1111 as the default payment method; returns a session token of theirs.
     */
    static String cardHolder(String email) throws IOException {
        // Logs in through the server with the MD5 password and reads the token from
        // LoginResult.Content.Token. It saves the card, takes the new card's id from the result's
        // Content, and makes it the default with payment type 2 and that id.
        AppRunner.signedUp(email, "secret1");
        String login = AppRunner.server("TaxiProApi.svc/Login", "{\"userName\":\"" + email + "\",\"password\":\""
                + Utility.getMD5String("secret1") + "\",\"appVersion\":\"32.1.2.0\"}");
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("LoginResult")
                .getAsJsonObject("Content").get("Token").getAsString();
        String card = AppRunner.server("TaxiProApi.svc/SaveCreditCardUsingTransaction", "{\"token\":\"" + token
                + "\",\"creditCardNumber\":\"4111111111111111\",\"expirationMonth\":\"12\",\"expirationYear\":\"2030\",\"creditCardType\":\"VISA\"}");
        int id = JsonParser.parseString(card).getAsJsonObject().getAsJsonObject("SaveCreditCardUsingTransactionResult")
                .get("Content").getAsInt();
        AppRunner.server("TaxiProApi.svc/SetAppDefaultPaymentMethod", "{\"token\":\"" + token
                + "\",\"paymentType\":{\"Type\":2,\"Id\":" + id + "}}");
        return token;
    }

    static void topUp(String token, double amount) throws IOException {
        String cards = AppRunner.server("TaxiProApi.svc/GetPaymentMethods", "{\"token\":\"" + token + "\"}");
        // Takes the entry at index 1 of the payment methods and uses its PaymentMethodId.Id; with
        // fewer than two methods get(1) throws.
        int id = JsonParser.parseString(cards).getAsJsonObject().getAsJsonObject("GetPaymentMethodsResult")
                .getAsJsonArray("Content").get(1).getAsJsonObject().getAsJsonObject("PaymentMethodId").get("Id").getAsInt();
        // amount is joined in as a Java double, so 1 is sent as 1.0 and 7.5 as 7.5.
        AppRunner.server("TaxiProApi.svc/TopUpLoyaltyWithCreditCardTransaction", "{\"token\":\"" + token
                + "\",\"amount\":" + amount + ",\"creditCardId\":\"" + id + "\"}");
    }
}

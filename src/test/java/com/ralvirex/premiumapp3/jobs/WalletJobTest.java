/*
 * Signs in to the map and adds an account payment method on the server, then opens the wallet and
 * checks which row's tick is visible. A tap on the Acme row moves the tick to it. A long press and
 * OK remove it, which moves the tick back to cash and removes the method from the server's
 * GetPaymentMethods reply. row, ticked, click and find search only the views currently shown.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet from the side menu lists the payment methods (GetPaymentMethods); a tap makes
 * one the default (SetAppDefaultPaymentMethod), a long press removes it (AppDeletePaymentMethod),
 * and the add button opens SelectAddPaymentFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    @Test
    public void walletSetsTheDefaultRemovesAMethodAndOffersToAddOne() throws Exception {
        MainActivity activity = AppRunner.onTheMap("wallet@example.com");
        // The account is added with the signed-in user's token, so it appears in this user's
        // wallet.
        AppRunner.server("TaxiProApi.svc/SaveNonPurseBookingAccount", "{\"token\":\"" + UserProfile.getSecureToken()
                + "\",\"cabExchangeIdentifer\":\"ACME100\",\"password\":\"acme-rides\",\"accountName\":\"Acme Widgets Ltd\"}");

        AppRunner.sideMenu(activity, "Wallet");
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Acme Widgets Ltd")));
        RecyclerView list = activity.findViewById(R.id.payment_recycler_view);
        // Cash is the default before any change.
        assertTrue(ticked(list, "Pay with cash"));

        row(list, "Acme Widgets Ltd").performClick();
        // The tick must move: Acme gets it and cash loses it.
        assertTrue(AppRunner.until(() -> ticked(list, "Acme Widgets Ltd") && !ticked(list, "Pay with cash")));

        row(list, "Acme Widgets Ltd").performLongClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("CustomMessageDialogFragment")));
        click(activity, "OK");
        // Removing the default leaves cash ticked again.
        assertTrue(AppRunner.until(() -> !AppRunner.texts(activity).contains("Acme Widgets Ltd") && ticked(list, "Pay with cash")));
        // The server's own reply must no longer name the account.
        assertFalse(AppRunner.server("TaxiProApi.svc/GetPaymentMethods", "{\"token\":\"" + UserProfile.getSecureToken() + "\"}")
                .contains("Acme"));

        activity.findViewById(R.id.bttAddPaymentButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectAddPaymentFragment")));
    }

    /** The list row that shows this text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out as RecyclerView children are searched, so an off-screen row
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Fails instead of returning null, so callers can click the result directly.
        throw new AssertionError("no row " + text);
    }

    private static boolean ticked(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (find(child, text) != null) {
                // Reads the tick inside the matched row. If no row has the text the result is
                // false, so polling with until keeps waiting.
                return child.findViewById(R.id.tick).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** Taps the shown button or text with this label (or the row holding it). */
    static void click(MainActivity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        if (view == null) {
            // A missing label fails with the currently visible texts in the message.
            throw new AssertionError("no " + label + " in " + AppRunner.texts(activity));
        }
        // Climbs to the first ancestor with a click listener, such as the row holding a plain
        // text.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        // String.valueOf turns a null text into "null", and trimming lets padded labels match.
        if (view instanceof TextView && label.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

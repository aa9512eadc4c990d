/*
 * Sets up three bookings for one user on the server: one stays confirmed, one is advanced four
 * times to completed, and one is cancelled. It then starts the app and opens the booking list. It
 * checks the last text of each of the five rows, the strike-through on the cancelled pick-up only,
 * and that calling from the confirmed booking dials the operator. The h800dp qualifier makes the
 * screen tall enough for all five rows to be laid out.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The booking list puts upcoming bookings under their own header before the past ones, whatever
 * the server's order, marks cancelled (struck through) and completed ones; a booking without a car
 * yet calls the operator, not a driver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class BookingListRulesTest {

    /**
     * One user owns every booking made here, so all three land in the same list.
     */
    private static final String EMAIL = "listrules@example.com";

    @Test
    public void upcomingBookingsComeFirstAndAConfirmedBookingCallsTheOperator() throws Exception {
        AppRunner.signedUp(EMAIL, "secret1");
        int confirmed = AppRunner.book(EMAIL);
        int completed = AppRunner.book(EMAIL);
        // Four advances take a booking from confirmed to completed, whereas a single advance gives
        // a dispatched car.
        for (int i = 0; i < 4; i++) {
            AppRunner.server("control/advance?booking=" + completed, "");
        }
        int cancelled = AppRunner.book(EMAIL);
        AppRunner.server("control/advance?booking=" + cancelled + "&status=CANCELLED", "");
        // Launched only after all three bookings reach their final state, so the first fetch
        // already sees them.
        MainActivity activity = AppRunner.launch();
        // the journey completed unrated asks for its rating at the start; the user leaves it
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingCompletedFragment")));
        activity.onBackPressed();
        assertTrue(AppRunner.until(() -> !AppRunner.screens(activity).contains("BookingCompletedFragment")));

        AppRunner.sideMenu(activity, "Bookings");
        // Five children means two headers and three bookings; the recycler is null until the list
        // screen shows, hence the null check.
        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.booking_list_recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.booking_list_recycler_view)).getChildCount() == 5));
        RecyclerView list = activity.findViewById(R.id.booking_list_recycler_view);
        // the server lists the newest first: cancelled, completed, then confirmed
        List<String> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            // The last non-empty text of a row is its status mark, or the title for a header row.
            marks.add(texts.get(texts.size() - 1));
        }
        // The confirmed booking, though last from the server, comes first under Upcoming bookings;
        // the cancelled and completed ones follow in the server's order.
        assertEquals(Arrays.asList("Upcoming bookings", "→◷", "Past bookings", "✗", "✓"), marks);
        // Row 3 is the cancelled booking: header, confirmed, header, cancelled, completed.
        TextView cancelledPickup = (TextView) find(list.getChildAt(3), "Kestrelford Central Station");
        assertTrue((cancelledPickup.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView completedPickup = (TextView) find(list.getChildAt(4), "Kestrelford Central Station");
        assertEquals(0, completedPickup.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        // Row 1 is the confirmed booking; it has no car yet, so its call button dials the operator
        // number.
        click(list.getChildAt(1));
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingDetailsFragment")
                && AppRunner.texts(activity).contains(String.valueOf(1000 + confirmed))));
        activity.findViewById(R.id.bttCall).performClick();
        Intent call = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:01632960000", call.getDataString());
    }

    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void texts(View view, List<String> texts) {
        // Collects the trimmed non-empty texts depth first, so the last entry comes from the row's
        // deepest, last view.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        // Hidden views are skipped, so only visible text can match.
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

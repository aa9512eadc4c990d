/*
 * Drives a dispatched booking through cancellation: the test signs a user in, books, moves the
 * booking on once on the server, then opens the reasons dialog with askToCancel and taps a reason.
 * askToCancel, texts and status are package-level helpers that CancelRefusedRuleTest also calls,
 * so a change to what they wait for changes both tests. reasons finds the dialog by its fragment
 * tag and texts walks that dialog window's view tree. status reads the booking's state back
 * through QuoteJobTest's API helper, so the result is checked on the server rather than on screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.STATION;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.await;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.call;
import static com.ralvirex.premiumapp3.jobs.QuoteJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A dispatched booking is cancelled from its details: the reasons offered after dispatch,
 * then AppCancelBooking.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelBookingJobTest {

    @Test
    public void dispatchedBookingIsCancelledWithAReason() throws Exception {
        MainActivity activity = AppRunner.onTheMap("cancel@example.com");
        int id = AppRunner.book();
        // This one advance must come before askToCancel, because the reasons the dialog offers
        // depend on whether the booking has been dispatched.
        AppRunner.server("control/advance?booking=" + id, "");
        View reasons = askToCancel(activity);
        assertTrue(texts(reasons).contains("The car is taking too long"));
        click(reasons, "My plans have changed");
        // Waiting for the details screen to close keeps the status read below from running before
        // the app has acted on the chosen reason.
        await(activity, () -> !AppRunner.screens(activity).contains("BookingDetailsFragment"));
        assertEquals("CANCELLED", status(id));
    }

    /** Opens the booking from the side menu's booking list and taps Cancel; returns the reasons shown. */
    static View askToCancel(MainActivity activity) {
        AppRunner.sideMenu(activity, "Bookings");
        await(activity, () -> AppRunner.texts(activity).contains(STATION));
        click(activity, STATION);
        await(activity, () -> AppRunner.screens(activity).contains("BookingDetailsFragment"));
        activity.findViewById(R.id.bttCancelBooking).performClick();
        // The size check asks for more than one visible text, so a dialog that exists but does not
        // yet show its reasons keeps the wait going.
        await(activity, () -> reasons(activity) != null && texts(reasons(activity)).size() > 1);
        return reasons(activity);
    }

    private static View reasons(MainActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RequestCancellationFragment");
        // Returns null both when no fragment has the tag and when the fragment has no dialog yet,
        // which is what lets askToCancel poll it; the decor view is the root of the dialog's own
        // window.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    /** The texts shown in a window other than the activity's, such as a dialog's. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // isShown is true only if the view and each of its ancestors are visible, so hidden labels
        // never reach the assertions; empty texts are skipped.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString().trim());
        }
        // A hidden group's children are skipped as a whole; the walk is depth-first, so texts come
        // back in layout order.
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Reads Content.Status from the GetAppBookingById reply; if Content or Status is missing, Gson
     * returns null and this throws a NullPointerException rather than failing an assert.
     */
    static String status(int id) throws IOException {
        return call("GetAppBookingById", "\"bookingId\":" + id).getAsJsonObject("Content").get("Status").getAsString();
    }
}

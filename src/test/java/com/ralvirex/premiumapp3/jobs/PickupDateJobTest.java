/*
 * Sets the pick-up time on the booking screen four ways, each through SelectPickupDateFragment
 * opened from the pick-up date button. The four are a day, hour and minute picked from three
 * lists, the now button, the 30-minute button, and a time picked for today that has already come.
 * when reads the shown time only while BookingFragment is up and returns null otherwise, so each
 * wait passes only once the booking screen is back with the expected text.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Locale;

/**
 * The booking's pick-up time is now, in a few minutes, or a day, hour and minute picked
 * from the lists; a time that has already come counts as now.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupDateJobTest {

    @Test
    public void pickupTimeIsNowOrALaterDateAndTime() throws Exception {
        PickupOnMapJobTest.grantLocation();
        MainActivity activity = AppRunner.onTheMap("when@example.com");
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));
        activity.findViewById(R.id.bttPickupButton).performClick();
        assertTrue(AppRunner.until(() -> "Now".equals(when(activity))));

        // tomorrow at 10:30
        open(activity);
        ((ListView) activity.findViewById(R.id.listDates)).setItemChecked(1, true);
        ((ListView) activity.findViewById(R.id.listHours)).setItemChecked(10, true);
        ((ListView) activity.findViewById(R.id.listMinutes)).setItemChecked(6, true);
        // The lists index the day from today at 0, the hour as it is, and minutes in fives, so 1,
        // 10 and 6 give tomorrow at 10:30; only the time part is checked.
        activity.findViewById(R.id.btnSetDate).performClick();
        assertTrue(AppRunner.until(() -> when(activity) != null && when(activity).contains("10:30")));

        // now
        open(activity);
        activity.findViewById(R.id.btnASAP).performClick();
        assertTrue(AppRunner.until(() -> "Now".equals(when(activity))));

        // in half an hour
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 30);
        // The minute is taken before the click, so the screen may show the next minute if the
        // clock ticks over in between, and both are accepted; the modulo wraps a :59 to :00.
        String minute = String.format(Locale.UK, ":%02d", soon.get(Calendar.MINUTE));
        String nextMinute = String.format(Locale.UK, ":%02d", (soon.get(Calendar.MINUTE) + 1) % 60);
        open(activity);
        activity.findViewById(R.id.btn30Mins).performClick();
        assertTrue(AppRunner.until(() -> when(activity) != null && (when(activity).contains(minute) || when(activity).contains(nextMinute))));

        // today at the hour and the five minutes just gone: too soon, so now
        Calendar now = Calendar.getInstance();
        open(activity);
        ((ListView) activity.findViewById(R.id.listDates)).setItemChecked(0, true);
        ((ListView) activity.findViewById(R.id.listHours)).setItemChecked(now.get(Calendar.HOUR_OF_DAY), true);
        ((ListView) activity.findViewById(R.id.listMinutes)).setItemChecked(now.get(Calendar.MINUTE) / 5, true);
        // Minute index now/5 rounds down to the five-minute step at or before now: at 14:37 the
        // picks are hour 14 and index 7, which is 14:35, already gone, so the screen must show
        // Now.
        activity.findViewById(R.id.btnSetDate).performClick();
        assertTrue(AppRunner.until(() -> "Now".equals(when(activity))));
    }

    private static void open(MainActivity activity) {
        activity.findViewById(R.id.bttPickupDate).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectPickupDateFragment")));
    }

    /** The pick-up time the booking screen shows. */
    private static String when(MainActivity activity) {
        // Null while another screen is up, so a wait never reads the field of a screen being left.
        if (!AppRunner.screens(activity).contains("BookingFragment")) {
            return null;
        }
        TextView text = activity.findViewById(R.id.txtPickupDate);
        // Also null when the field is not in the view tree.
        return text == null ? null : text.getText().toString();
    }
}

/*
 * Starts from a known pick-up on the map, picks an airport from the search list and then works the
 * flight screen. It enters a past arrival date first, then today, then an airline prefix whose
 * completion list is read through the adapter, and finally chooses a flight. The last checks are
 * that the booking screen shows the airport's terminal and a time half an hour after landing:
 * 12:20 plus 30 minutes gives 12:50. sameDayInAnEarlierMonth and choices help with the date and
 * the completion list.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ListAdapter;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * An airport in the pick-up search opens the flight pick-up; a past day is refused, the
 * airline code typed (GetAirlines) lists that airline's arrivals of the day
 * (GetFlightsByAirportAndAirline), and the chosen flight makes the terminal the pick-up, half an
 * hour after landing.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightPickupJobTest {

    @Test
    public void anArrivingFlightIsThePickupAtItsTerminal() throws Exception {
        PickupOnMapJobTest.grantLocation();
        MainActivity activity = AppRunner.onTheMap("flight@example.com");
        PickupOnMapJobTest.deviceAt(53.0060, -0.5150);
        assertTrue(AppRunner.until(() -> "12 Mill Lane".equals(PickupOnMapJobTest.pickup(activity))));

        activity.findViewById(R.id.bttSearchIcon).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).containsAll(Arrays.asList("Airports", "Kestrelford International Airport", "Wexshire Airfield"))));
        PickupOnMapJobTest.rowWith(activity, "Kestrelford International Airport").performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("SelectFlightPickupFragment")));

        // a past day (on today's day of the month) is refused with a warning
        DatePicker date = activity.findViewById(R.id.calArrivalDate);
        Calendar past = sameDayInAnEarlierMonth();
        date.updateDate(past.get(Calendar.YEAR), past.get(Calendar.MONTH), past.get(Calendar.DAY_OF_MONTH));
        AutoCompleteTextView flight = activity.findViewById(R.id.txtFlightNumber);
        flight.requestFocus();
        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.dateWarning).isShown()));

        // today's flights
        activity.findViewById(R.id.txtPickupDate).performClick();
        Calendar today = Calendar.getInstance();
        date.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // The picker is set to today between two taps on the date field. The warning going away
        // shows the screen has taken the new date before the airline is typed.
        activity.findViewById(R.id.txtPickupDate).performClick();
        assertTrue(AppRunner.until(() -> !activity.findViewById(R.id.dateWarning).isShown()));
        flight.setText("KX");
        // The list must hold exactly these three flights in this order; list equality checks both.
        assertTrue(AppRunner.until(() -> flight.isPopupShowing() && choices(flight).equals(Arrays.asList("KX101", "KX117", "KX135"))));

        // The index is looked up in the adapter's current list, so performCompletion picks KX117
        // itself.
        flight.setListSelection(choices(flight).indexOf("KX117"));
        flight.performCompletion();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).containsAll(Arrays.asList("KX117", "PVN", "11:05", "KSI", "12:20", "Continue"))));

        activity.findViewById(R.id.bttContinue).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("BookingFragment")
                && AppRunner.texts(activity).contains("Kestrelford International Airport Terminal 1")));
        assertTrue(AppRunner.texts(activity).stream().anyMatch(text -> text.contains("12:50")));
    }

    /**
     * Steps back one month at a time until the date keeps today's day of the month, because
     * Calendar clamps the day. For example, on 31 May one month back gives 30 April, which is
     * skipped, and two months back gives 31 March. Any day up to the 28th returns on the first
     * try.
     */
    private static Calendar sameDayInAnEarlierMonth() {
        Calendar today = Calendar.getInstance();
        for (int months = 1; ; months++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.MONTH, -months);
            if (day.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                return day;
            }
        }
    }

    /**
     * Lists the adapter's items by toString, as the completion popup shows them; if no adapter is
     * set, getAdapter returns null and this throws.
     */
    private static List<String> choices(AutoCompleteTextView view) {
        List<String> choices = new ArrayList<>();
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            choices.add(adapter.getItem(i).toString());
        }
        return choices;
    }
}

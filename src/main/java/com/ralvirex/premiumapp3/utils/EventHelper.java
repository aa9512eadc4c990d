/*
 * Turns queued booking events into on-screen reactions on the main thread. Producers call
 * addToQueue from any thread, and startEventProcessing posts a message to a handler on the main
 * looper. Each message runs handleEvent, which first cuts the queue down to one event per booking,
 * then takes at most one event and schedules itself again a second later. An event is consumed
 * only while an EventInterface is set, reports the app in the foreground, and ServiceAPI is
 * running; otherwise it waits in the queue. processAppEvent chooses by event type between a
 * snackbar, leaving tracking and the rating screen, and calls back through the EventInterface.
 */
package com.ralvirex.premiumapp3.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_SNACKBAR;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BookingCompletedFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingConfirmationFragment;
import com.ralvirex.premiumapp3.ui.fragments.TrackingFragment;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class EventHelper {
    /**
     * The only message code the handler acts on; startEventProcessing posts it,
     * stopEventProcessing removes it, and handleEvent re-posts it.
     */
    private static final int NEW_EVENT = 1223;

    /**
     * Static and bound to the main looper, so handleEvent and every snackbar and callback it
     * triggers run on the UI thread.
     */
    private static final Handler mHandler = new EventHelperHandler(Looper.getMainLooper());

    private static EventHelper mInstance;

    /**
     * Guarded by synchronizing on the queue itself, because addToQueue may be called from other
     * threads while the main thread drains it.
     */
    private final Queue<AppEvent> mAppEventQueue = new LinkedList<>();
    private EventInterface mEventInterface;

    /**
     * Booking IDs registered by newBookingMade; an ID is removed by the first event processed for
     * that booking, so the first-event check is true only once per booking.
     */
    private Set<Integer> mIsFirstEvent = new HashSet<>();

    private EventHelper() {
    }

    public static EventHelper getInstance() {
        if (mInstance == null) mInstance = new EventHelper();
        return mInstance;
    }

    /**
     * Handles one event per tick, so a burst of events is shown a second apart rather than all at
     * once.
     */
    private void handleEvent() {
        removeAllButLatestEvents();

        synchronized (mAppEventQueue) {
            // If any condition fails, the event stays queued and the next tick tries again.
            if (mEventInterface != null && mAppEventQueue.size() > 0 && isAppInForeground() && ServiceAPI.isRunning()) {
                AppEvent appEvent = mAppEventQueue.remove();
                processAppEvent(appEvent);
            }
        }

        // Runs even when nothing was processed, which keeps the one-second polling loop alive
        // until stopEventProcessing removes the pending message.
        mHandler.sendEmptyMessageDelayed(NEW_EVENT, 1000);
    }

    private void performOK() {
        if (mEventInterface != null) mEventInterface.performOK();
    }

    private void enterTracking(AppEvent event) {
        if (mEventInterface != null) mEventInterface.enterTracking(event);
    }

    /**
     * Returns false when no interface is set, so events are held until one is attached.
     */
    private boolean isAppInForeground() {
        return mEventInterface != null && mEventInterface.isAppInForeground();
    }

    private void processAppEvent(AppEvent appEvent) {
        // keep user profile cache current.
        UserProfile.getInstance().updateBookingListCache(appEvent);

        Debug.info("eventType = " + appEvent.getEventType().toString());
        // Done before the switch so the first-event flag is cleared for every event type, not just
        // LocationUpdate.
        boolean isFirstEvent = mIsFirstEvent.remove(appEvent.getBookingId());
        switch (appEvent.getEventType()) {
            case BookingDispatched:
                if (appEvent.getDisplayEventToUser() && !appEvent.isStartUp()) {// Was booking told to be dispatched and not on first log in we can ignore all passed dispatch events.
                    performVehicleDispatchedLogic(appEvent);
                }
                break;
            case BookingCancelled:
                if (appEvent.getDisplayEventToUser() && !appEvent.isStartUp()) {
                    preformBookingCancelledLogic();
                }
                break;
            case BookingCompleted:
                // With rate-on-complete set, completion opens the rating flow; otherwise
                // completion only leaves tracking, because rating was already offered at
                // PassengerOnBoard.
                if (Settings.getInstance().getTranslatedSettings().isRateOnComplete()) {
                    performBookingCompletedLogic(appEvent);
                } else {
                    performExitTracking();
                }
                break;
            case VehicleArrived:
                // Ignore vehicle arrived if system is starting.
                if (!appEvent.isStartUp()) performVehicleArrivedLogic();
                break;
            case PassengerOnBoard:
                if (!Settings.getInstance().getTranslatedSettings().isRateOnComplete()) {
                    performBookingCompletedLogic(appEvent);
                }
                break;
            case LocationUpdate:
                // A first location update for a newly made booking is shown as a dispatch, since
                // the dispatch event itself may not have been seen.
                if (isFirstEvent) {
                    if (!appEvent.isStartUp()) performVehicleDispatchedLogic(appEvent);
                }
                break;
        }
    }

    private void performExitTracking() {
        mEventInterface.exitTracking();
    }

    /**
     * Shows the rating screen only when the booking is known, can be rated, and has no rating page
     * already on the back stack.
     */
    private void performBookingCompletedLogic(AppEvent appEvent) {
        // skip if the rating page for this booking is already on the back stack
        if (!com.ralvirex.premiumapp3.ui.fragments.BookingCompletedFragment.isOnBackStack(PresentationController.getInstance(), appEvent.getBookingId())) {
            BookingContent booking = UserProfile.getInstance().getBooking(appEvent.getBookingId());
            if (booking != null && booking.canRate()) {
                // The event is requeued at the tail; if a newer event for the same booking arrives
                // first, the next deduplication pass drops this one.
                if (com.ralvirex.premiumapp3.ui.fragments.BookingCompletedFragment.isOnBackStack(PresentationController.getInstance())) {
                    // Another rating page is showing, retry later
                    mAppEventQueue.add(appEvent);
                } else {
                    mEventInterface.bookingCompleted(appEvent);
                }
            }

        }
    }

    /**
     * Skipped while tracking is already visible, because the snackbar's Track action would lead to
     * the screen already shown.
     */
    private void performVehicleDispatchedLogic(final AppEvent appEvent) {
        if (!TrackingFragment.isOnBackStack(PresentationController.getInstance()) && !BookingConfirmationFragment.isShowingTracking(PresentationController.getInstance())) {
            new EVENT_UI_SHOW_SNACKBAR(R.string.event_booking_vehicle_dispatched, Snackbar.LENGTH_INDEFINITE)
                    .setMainMessageTextColour(Color.BLACK)
                    .setAction1TextColor(Color.BLACK)
                    .setAction1(R.string.event_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            performOK();
                        }
                    })
                    .setAction2TextColor(Color.WHITE)
                    .setAction2(R.string.event_track, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            enterTracking(appEvent);
                        }
                    })
                    .build();
        }
    }

    private void performVehicleArrivedLogic() {
        new EVENT_UI_SHOW_SNACKBAR(R.string.event_vehicle_arrived, Snackbar.LENGTH_INDEFINITE)
                .setMainMessageTextColour(Color.BLACK)
                .setAction2TextColor(Color.WHITE)
                .setAction2(R.string.event_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        performOK();
                    }
                })
                .build();
    }

    private void preformBookingCancelledLogic() {
        new EVENT_UI_SHOW_SNACKBAR(R.string.event_booking_cancelled, Snackbar.LENGTH_INDEFINITE)
                .setMainMessageTextColour(Color.BLACK)
                .setAction2TextColor(Color.WHITE)
                .setAction2(R.string.event_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        performOK();
                    }
                })
                .build();
    }

    public void newBookingMade(int bookingId) {
        mIsFirstEvent.add(bookingId);
    }

    /**
     * Keeps only the newest event per booking. For example, the queue [A1, B1, A2] is scanned from
     * the end: A2 is kept, B1 is kept, and A1 is skipped because A is already seen, giving [A2,
     * B1]. Surviving events end up in reverse of their arrival order.
     */
    private void removeAllButLatestEvents() {
        if (mAppEventQueue.size() > 0) {
            // Save only last one for every booking ID
            Map<Integer, Object> processedBookings = new LinkedHashMap<>();
            Queue<AppEvent> newLatestQueue = new LinkedList<>();
            synchronized (mAppEventQueue) {
                for (int i = mAppEventQueue.size() - 1; i >= 0; i--) {
                    // The cast holds because the field is created as a LinkedList; get(i) walks
                    // the list, so each pass costs quadratic time in the queue length.
                    AppEvent appEvent = ((LinkedList<AppEvent>) mAppEventQueue).get(i);
                    if (!processedBookings.containsKey(appEvent.getBookingId())) {
                        processedBookings.put(appEvent.getBookingId(), null); // Null value, because we only need the KEY
                        newLatestQueue.add(appEvent);
                    }
                }
                mAppEventQueue.clear();
                mAppEventQueue.addAll(newLatestQueue);
            }
        }
    }

    /**
     * Passing null pauses consumption: queued events stay until an interface is set again.
     */
    public void setInterface(EventInterface eventInterface) {
        mEventInterface = eventInterface;
    }

    public void startEventProcessing() {
        mHandler.sendEmptyMessage(NEW_EVENT);
    }

    public void stopEventProcessing() {
        // Stop processing
        mHandler.removeMessages(NEW_EVENT);
    }

    public void addToQueue(Collection<AppEvent> events) {
        synchronized (mAppEventQueue) {
            mAppEventQueue.addAll(events);
        }
    }

    public void addToQueue(AppEvent appEvent) {
        synchronized (mAppEventQueue) {
            mAppEventQueue.add(appEvent);
        }
    }

    private static class EventHelperHandler extends Handler {

        EventHelperHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returning here without calling handleEvent also skips the reschedule, so the polling
            // loop ends until startEventProcessing is called again.
            if (!Settings.getInstance().isSystemReady())
                return; // System is not ready. So should not be in this code path.

            switch (msg.what) {
                case NEW_EVENT:
                    EventHelper.getInstance().handleEvent();
                    break;
            }
        }
    }

    public interface EventInterface {
        boolean isAppInForeground();

        void performOK();

        void enterTracking(AppEvent event);

        void exitTracking();

        void bookingCompleted(AppEvent event);
    }
}

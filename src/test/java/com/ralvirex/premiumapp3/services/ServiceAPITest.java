/*
 * Tests ServiceAPI's decisions and event posting without any download. A Recorder registered on
 * ApplicationInstance.mBus for each test collects every posted event. setUp clears the saved
 * credentials, token and update flag, so each test starts logged out. answer feeds a decoded reply
 * and an HTTP code straight into Tasks.Download.onPostExecute, so result handling runs as after a
 * download. Tests then count the recorded events by type.
 */
package com.ralvirex.premiumapp3.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_CANCELLATION_FAILURE;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feed.CancelBooking;
import com.ralvirex.premiumapp3.feed.CheckBookingStatus;
import com.ralvirex.premiumapp3.feed.GetAirlines;
import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;
import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feed.RateJourney;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI.UI_STATE;
import com.ralvirex.premiumapp3.utils.Settings;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test reads only the events recorded since its own setUp, because the recorder is
 * unregistered after each test.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAPITest {

    /**
     * Keeps every event posted on the app's bus.
     */
    public static class Recorder {
        /**
         * Events in posting order; shared by of and by tests that count everything.
         */
        final List<Object> events = new ArrayList<>();

        /**
         * With EventBus's default event inheritance, a subscriber for Object receives every posted
         * event.
         */
        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }

        <T> List<T> of(Class<T> type) {
            // isInstance also keeps subclasses of the requested type, and the posting order is
            // kept.
            List<T> result = new ArrayList<>();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    result.add(type.cast(event));
                }
            }
            return result;
        }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // Registered before the preferences are changed, so any event those changes post is
        // recorded too.
        ApplicationInstance.mBus.register(recorder);
        Prefs.getInstance().setAutoLoginUserName("");
        Prefs.getInstance().setAutoLoginPassword("");
        UserProfile.getInstance().setToken(null).setUpdateRequired(false).saveUserProfile();
    }

    @After
    public void tearDown() {
        // mBus is static, so without this a recorder would keep collecting during later tests.
        ApplicationInstance.mBus.unregister(recorder);
    }

    /**
     * Sends a decoded reply (or none) with an HTTP code through the path Tasks.Download takes.
     */
    private static <T extends BaseClass> void answer(Class<T> type, T reply, int code, Bundle sent) {
        // Only onPostExecute runs, so the URL is never fetched. The same bundle fills both bundle
        // arguments.
        new Tasks.Download<>(type, sent, ServiceAPI.mCompleteInterface, "http://localhost/unused", sent).onPostExecute(reply, code);
    }

    private static <T> T decode(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    private UI_STATE lastState() {
        List<EVENT_UI_STATE_RESPONSE> states = recorder.of(EVENT_UI_STATE_RESPONSE.class);
        // Returns the most recent state. It throws if no state event was posted.
        return states.get(states.size() - 1).getUIState();
    }

    // ---------------------------------------------------------------------------------------------
    // The UI-state decision

    @Test
    public void uiStateIsDecidedFromPreferencesAutoLoginUpdateAndLogin() {
        // The booleans decide in order. When the first is false the result is BOOTSTRAP whatever
        // else holds. Otherwise a true second gives HANDLE_NEXT_SCREEN, then a true third
        // UPDATE_REQUIRED, then a true fourth MAIN, else NORMAL.
        assertEquals(UI_STATE.BOOTSTRAP, ServiceAPI.decideUIState(false, true, true, true));
        assertEquals(UI_STATE.HANDLE_NEXT_SCREEN, ServiceAPI.decideUIState(true, true, true, true));
        assertEquals(UI_STATE.UPDATE_REQUIRED, ServiceAPI.decideUIState(true, false, true, true));
        assertEquals(UI_STATE.MAIN, ServiceAPI.decideUIState(true, false, false, true));
        assertEquals(UI_STATE.NORMAL, ServiceAPI.decideUIState(true, false, false, false));
    }

    @Test
    public void sendUIStateRequestPostsTheStateForWhatTheAppKnows() {
        List<AppPreferencesResult.Preference> none = new ArrayList<>();

        // Only the values are loaded: still the splash screen.
        Settings.getInstance().setPreferences(none, 1);
        ServiceAPI.sendUIStateRequest();
        assertEquals(UI_STATE.BOOTSTRAP, lastState());

        // Images loaded too, nobody logged in and no saved credentials: the landing page.
        Settings.getInstance().setPreferences(none, 2);
        ServiceAPI.sendUIStateRequest();
        assertEquals(UI_STATE.NORMAL, lastState());

        // A saved token alone is enough for MAIN.
        UserProfile.getInstance().setToken("session-token").saveUserProfile();
        ServiceAPI.sendUIStateRequest();
        assertEquals(UI_STATE.MAIN, lastState());

        // The update flag outranks the token that is still saved.
        UserProfile.getInstance().setUpdateRequired(true).saveUserProfile();
        ServiceAPI.sendUIStateRequest();
        assertEquals(UI_STATE.UPDATE_REQUIRED, lastState());
    }

    // ---------------------------------------------------------------------------------------------
    // The defaults every request carries

    @Test
    public void everyRequestCarriesTheBuildIdsAndTheSavedToken() {
        // With no token saved, the token entry is an empty string rather than missing.
        Bundle loggedOut = BaseClass.getDefaults(new Bundle());
        assertEquals(BuildConfig.AGENT_ID, loggedOut.getString(BaseClass.MetaData.AGENT_ID));
        assertEquals(BuildConfig.FLEET_ID, loggedOut.getString(BaseClass.MetaData.FLEET_ID));
        assertEquals(BuildConfig.CLIENT_API_APPLICATION_ID, loggedOut.getString(BaseClass.MetaData.CLIENT_API_APPLICATION_ID));
        assertEquals("", loggedOut.getString(BaseClass.MetaData.TOKEN));

        UserProfile.getInstance().setToken("session-token").saveUserProfile();

        Bundle airlines = new Bundle();
        airlines.putString(GetAirlines.MetaData.AIRPORT_CODE, "LHR");
        // Fills the bundle in place, adding the saved token and build ids while keeping the
        // caller's airport code.
        GetAirlines.getDefaults(airlines);
        assertEquals("session-token", airlines.getString(GetAirlines.MetaData.TOKEN));
        assertEquals(BuildConfig.AGENT_ID, airlines.getString(GetAirlines.MetaData.AGENT_ID));
        assertEquals("LHR", airlines.getString(GetAirlines.MetaData.AIRPORT_CODE));

        // A login starts a new session, so it goes without the saved token.
        Bundle login = Login.getDefaults(new Bundle());
        // The token saved just above is not used here.
        assertEquals("", login.getString(Login.MetaData.TOKEN));
        assertEquals(BuildConfig.FLEET_ID, login.getString(Login.MetaData.FLEET_ID));
    }

    // ---------------------------------------------------------------------------------------------
    // How a result becomes its success / error / timeout event

    @Test
    public void aReplyBecomesTheEventItsClassNames() {
        Bundle sent = new Bundle();
        sent.putInt(CheckBookingStatus.MetaData.BOOKING_ID, 5);

        // The reply is keyed by its result name. A success with Content posts the response event
        // carrying booking 5.
        CheckBookingStatus found = decode("{\"GetAppBookingByIdResult\":{\"Info\":{\"Status\":\"SUCCESS\"},\"Content\":{\"BookingId\":5}}}", CheckBookingStatus.class);
        answer(CheckBookingStatus.class, found, 200, sent);
        assertEquals(1, recorder.of(EVENT_CHECK_BOOKING_STATUS_RESPONSE.class).size());
        assertEquals(5, recorder.of(EVENT_CHECK_BOOKING_STATUS_RESPONSE.class).get(0).getBooking().getBookingId());

        // A reply without the booking is a failure, and no reply at all (408) a timeout: both the error event.
        CheckBookingStatus empty = decode("{\"GetAppBookingByIdResult\":{\"Info\":{\"Status\":\"ERROR\"}}}", CheckBookingStatus.class);
        answer(CheckBookingStatus.class, empty, 200, sent);
        // A null reply with code 408 takes the error path, and the response count stays at 1.
        answer(CheckBookingStatus.class, null, 408, sent);
        assertEquals(2, recorder.of(EVENT_CHECK_BOOKING_STATUS_ERROR.class).size());
        assertEquals(1, recorder.of(EVENT_CHECK_BOOKING_STATUS_RESPONSE.class).size());

        GetLoyaltyCardTransactionsFromDate loyalty = decode("{\"GetLoyaltyCardTransactionsFromDateResult\":{\"Info\":{\"Status\":\"SUCCESS\"},\"Content\":{\"TotalCount\":1,\"Balance\":12.5,\"Transactions\":[]}}}", GetLoyaltyCardTransactionsFromDate.class);
        answer(GetLoyaltyCardTransactionsFromDate.class, loyalty, 200, new Bundle());
        answer(GetLoyaltyCardTransactionsFromDate.class, null, 408, new Bundle());
        // Comparing with delta 0 is exact, which holds because 12.5 is exactly representable.
        assertEquals(12.5, recorder.of(EVENT_GET_LOYALTY_CARD_TRANSACTIONS.class).get(0).content.balance, 0);
        assertEquals(1, recorder.of(EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR.class).size());
    }

    @Test
    public void aRefusedCancellationNamesTheBookingAndANullEventPostsNothing() {
        Bundle cancel = new Bundle();
        cancel.putInt(CancelBooking.MetaData.BOOKING_ID, 7);
        CancelBooking refused = decode("{\"AppCancelBookingResult\":{\"Info\":{\"Status\":\"ERROR\"},\"Content\":{\"BookingId\":7,\"Success\":false}}}", CancelBooking.class);
        answer(CancelBooking.class, refused, 200, cancel);
        // Both the sent bundle and the reply carry 7, so this does not show which of them the
        // event's id comes from.
        assertEquals(7, recorder.of(EVENT_BOOKING_CANCELLATION_FAILURE.class).get(0).getBookingId());

        // RateJourney names no event for success.
        int before = recorder.events.size();
        RateJourney rated = decode("{\"RateJourneyResult\":{\"Info\":{\"Status\":\"SUCCESS\"},\"Content\":true}}", RateJourney.class);
        answer(RateJourney.class, rated, 200, new Bundle());
        // Not one event is posted, even though the reply still reads as a success.
        assertEquals(before, recorder.events.size());
        assertTrue(rated.isSuccess());
    }
}

/*
 * Builds the server requests the app makes and sends them out. Most public methods fill a Bundle
 * with keys from a feed class's MetaData and pass it, with a CompleteInterface, to that class's
 * performDownload. Usually that is the shared EventPoster, which turns each outcome into an event
 * on ApplicationInstance.mBus. A few requests use an anonymous EventPoster subclass that first
 * stores the payload in Prefs or UserProfile, or asks for the UI state again. One main-looper
 * Handler carries the delayed work: a 30-second events poll and 10-second retries. Static fields
 * hold the last UI state, the auto-login decision, in-flight download state and tasks that may be
 * cancelled.
 */
package com.ralvirex.premiumapp3.services;

import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_STATE;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD;
import com.ralvirex.premiumapp3.events.EVENT_GET_GOOGLE_ROUTE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feed.AppPreferences;
import com.ralvirex.premiumapp3.feed.AutocompleteLookup;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.feed.CancelBooking;
import com.ralvirex.premiumapp3.feed.ChangePassword;
import com.ralvirex.premiumapp3.feed.CheckBookingStatus;
import com.ralvirex.premiumapp3.feed.DeletePaymentMethod;
import com.ralvirex.premiumapp3.feed.GetAddressByQuery;
import com.ralvirex.premiumapp3.feed.GetAirlines;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feed.GetAppBookingListForUser;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feed.GetCarDetails;
import com.ralvirex.premiumapp3.feed.GetCarLocation;
import com.ralvirex.premiumapp3.feed.GetFlightsByAirportAndAirline;
import com.ralvirex.premiumapp3.feed.GetGoogleRoute;
import com.ralvirex.premiumapp3.feed.GetLoyaltyCardTransactionsFromDate;
import com.ralvirex.premiumapp3.feed.GetNearestAddresses;
import com.ralvirex.premiumapp3.feed.GetNearestPopularAddresses;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.GetPopularAddresses;
import com.ralvirex.premiumapp3.feed.GetRecentDestinationAddresses;
import com.ralvirex.premiumapp3.feed.GetReverseGeocode;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3;
import com.ralvirex.premiumapp3.feed.GetVehicleMarkers;
import com.ralvirex.premiumapp3.feed.GooglePlaceLookup;
import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feed.RateJourney;
import com.ralvirex.premiumapp3.feed.RefreshBookingDetails;
import com.ralvirex.premiumapp3.feed.Register;
import com.ralvirex.premiumapp3.feed.RegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.ReleaseBooking;
import com.ralvirex.premiumapp3.feed.SaveAccount;
import com.ralvirex.premiumapp3.feed.SaveCreditCard;
import com.ralvirex.premiumapp3.feed.SaveJudoPayCreditCardUsingToken;
import com.ralvirex.premiumapp3.feed.SaveProfile;
import com.ralvirex.premiumapp3.feed.SendPasswordEmail;
import com.ralvirex.premiumapp3.feed.SetDefaultPaymentMethod;
import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;
import com.ralvirex.premiumapp3.feed.UnRegisterDeviceForToken;
import com.ralvirex.premiumapp3.feed.ValidateAccount;
import com.ralvirex.premiumapp3.feed.ValidateEmail;
import com.ralvirex.premiumapp3.feed.ValidateEmailAddress;
import com.ralvirex.premiumapp3.feed.ValidatePhoneNumber;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.CustomCreditCardData;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPapp3Result;
import com.ralvirex.premiumapp3.feeddata.SystemProfile;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment;
import com.ralvirex.premiumapp3.utils.EventHelper;
import com.ralvirex.premiumapp3.utils.ImageDownloadQueue;
import com.ralvirex.premiumapp3.utils.PlacesAddress;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.judopay.model.Receipt;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's single door to the server: every request is built here from its feed class's
 * MetaData and sent through that class's performDownload; the answer comes back through
 * CompleteInterface, which posts on ApplicationInstance.mBus the event the result class names.
 * It also decides the UI state and runs the app preferences download, the events cycle and the
 * coverage retries.
 */
public class ServiceAPI {

    /**
     * What the activity should show; decided by sendUIStateRequest.
     */
    public enum UI_STATE {
        BOOTSTRAP,          // preferences not loaded yet: splash screen
        NORMAL,             // nobody logged in: landing page
        MAIN,               // logged in: the map
        HANDLE_NEXT_SCREEN, // a login with the saved credentials is under way; its answer asks again
        UPDATE_REQUIRED     // the server wants a newer app version
    }

    /**
     * How Tasks.Download hands back a result: complete() for a successful reply, error() for a
     * failed one, timeout() (a blank instance, or null) when no reply came, cancelled() when the
     * task was cancelled.
     */
    public interface CompleteInterface {
        /**
         * EventPoster calls result.getEventTypeSuccess without checking for null, so this outcome
         * expects a non-null result, unlike the other three, which each check for null.
         */
        void complete(BaseClass result, Bundle parameters);

        void error(BaseClass result, Bundle parameters);

        void timeout(BaseClass result, Bundle parameters);

        void cancelled(BaseClass result, Bundle parameters);
    }

    /**
     * Posts the event the result class returns for the outcome; a null event posts nothing.
     */
    static class EventPoster implements CompleteInterface {
        @Override
        public void complete(BaseClass result, Bundle parameters) {
            post(result.getEventTypeSuccess(parameters));
        }

        @Override
        public void error(BaseClass result, Bundle parameters) {
            // error, timeout and cancelled may be handed null, as the interface describes, so each
            // checks result before asking it for an event type; with null nothing is posted.
            if (result != null) {
                post(result.getEventTypeError(parameters));
            }
        }

        @Override
        public void timeout(BaseClass result, Bundle parameters) {
            if (result != null) {
                post(result.getEventTypeTimeout(parameters));
            }
        }

        @Override
        public void cancelled(BaseClass result, Bundle parameters) {
            if (result != null) {
                post(result.getEventTypeCancelled(parameters));
            }
        }

        /**
         * All four outcomes end here, and it logs the event's simple class name just before
         * posting, so the log lists every event this poster puts on the shared bus.
         */
        private static void post(Object event) {
            if (event != null) {
                Debug.info("posting " + event.getClass().getSimpleName());
                ApplicationInstance.mBus.post(event);
            }
        }
    }

    /**
     * A single instance serves every request that needs no extra handling; EventPoster keeps no
     * state, so sharing it across concurrent requests mixes nothing between them.
     */
    static final CompleteInterface mCompleteInterface = new EventPoster();

    /**
     * The direction sent with flight searches: the passenger is picked up from an arriving flight.
     */
    private static final String FLIGHT_DIRECTION_ARRIVING = "Arriving";

    /**
     * These are the what codes of mHandler's messages; ServiceAPIHandler switches on them, and
     * removeMessages and hasMessages use them to find a pending poll or retry, so each must stay
     * distinct.
     */
    private static final int EVENTS_CYCLE = 1;
    private static final int RETRY_CAB_X_COVERAGE = 2;
    private static final int RETRY_APP_PREFERENCES = 3;

    /**
     * Events are polled every 30 000 ms, and a failed preferences or coverage request waits 10 000
     * ms before it is retried. Coverage retries stop after 3 in a row: with the count at 0, 1 and
     * 2 a retry is scheduled, and at 3 none is.
     */
    private static final long EVENTS_CYCLE_PERIOD_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(10);
    private static final int MAX_CAB_X_COVERAGE_RETRIES = 3;

    /**
     * Bound to the main looper, so the poll, the retries and the posted Runnables all run on the
     * UI thread, whichever thread scheduled them. Being static, its pending messages outlive an
     * activity until shutdown clears them.
     */
    private static final Handler mHandler = new ServiceAPIHandler(Looper.getMainLooper());

    /**
     * Set by startup and cleared by shutdown; in this class it is read only through isRunning.
     */
    private static boolean mRunning;
    /**
     * The last state decided. startSession runs only when the state changes into MAIN from
     * something else, and shutdown nulls this field so that the next MAIN starts a session again.
     */
    private static UI_STATE mUIState;
    /**
     * Set the first time the preferences are found loaded and never cleared here, not even by
     * shutdown, so the saved-credentials login is considered at most once per process.
     */
    private static boolean mAutoLoginDecided;
    /**
     * Keeps sendAppPreferencesRequest from starting a second download while one runs. Stage-2
     * completion and the failure handler clear it.
     */
    private static boolean mPreferencesDownloading;
    /**
     * The image preferences of stage 2, held until the image queue reports that it is done; null
     * when no stage 2 is pending.
     */
    private static List<AppPreferencesResult.Preference> mPendingImagePreferences;
    /**
     * Retries scheduled in a row for the coverage request; a successful update sets it back to 0.
     */
    private static int mCabXCoverageRetries;

    /**
     * Tasks kept only so that they can be cancelled. A new reverse geocode replaces the old one,
     * and the booking timeout stops the search and the confirmation. Each field is null when
     * nothing is tracked.
     */
    private static AsyncTask mReverseGeocodeTask;
    private static AsyncTask mSearchBestOfferTask;
    private static AsyncTask mConfirmOfferTask;

    /**
     * Every member is static; the private constructor stops instances from being created.
     */
    private ServiceAPI() {
    }

    // =============================================================================================
    // Lifecycle and UI state

    /**
     * Called by the activity when it starts; from then on the screens' callbacks may act.
     */
    public static void startup() {
        Debug.info();
        mRunning = true;
    }

    /**
     * Called by the activity when it finishes: stops the polling and the retries; the next MAIN
     * state starts the session again.
     */
    public static void shutdown() {
        Debug.info();
        mRunning = false;
        mUIState = null;
        stopEventsCycle();
        // Removes every pending message and Runnable, including both retries and an events fetch
        // not yet run. stopEventsCycle, by contrast, removes only the EVENTS_CYCLE message.
        mHandler.removeCallbacksAndMessages(null);
    }

    public static boolean isRunning() {
        return mRunning;
    }

    /**
     * The UI state for what the app knows. A login with the saved credentials comes first, once
     * per process and not while registering, since its answer may clear the session or the
     * update flag.
     */
    static UI_STATE decideUIState(boolean preferencesLoaded, boolean autoLoginDue, boolean updateRequired, boolean loggedIn) {
        // The order of the checks decides ties. With preferences loaded and an auto-login due,
        // HANDLE_NEXT_SCREEN wins even when an update is required or a user is logged in. Example:
        // (true, false, true, true) gives UPDATE_REQUIRED, not MAIN, and (true, false, false,
        // false) gives NORMAL.
        if (!preferencesLoaded) {
            return UI_STATE.BOOTSTRAP;
        } else if (autoLoginDue) {
            return UI_STATE.HANDLE_NEXT_SCREEN;
        } else if (updateRequired) {
            return UI_STATE.UPDATE_REQUIRED;
        } else if (loggedIn) {
            return UI_STATE.MAIN;
        }
        return UI_STATE.NORMAL;
    }

    /**
     * Decides the UI state, does what entering it needs and posts EVENT_UI_STATE_RESPONSE.
     */
    public static void sendUIStateRequest() {
        // isSystemReady is the test for loaded preferences. Until it holds the state stays
        // BOOTSTRAP and mAutoLoginDecided stays false, so the auto-login decision waits for the
        // preferences.
        boolean preferencesLoaded = Settings.getInstance().isSystemReady();
        boolean autoLoginDue = false;
        // The flag is set before the conditions are checked. Even when registration is under way
        // or no credentials are saved, auto-login is then not considered again in this process.
        if (preferencesLoaded && !mAutoLoginDecided) {
            mAutoLoginDecided = true;
            // Both the saved user name and the saved password must be non-empty. With either
            // missing, autoLoginDue stays false and the state falls through to the remaining
            // checks.
            autoLoginDue = !ApplicationInstance.isRegistration()
                           && !Utility.isNullOrEmpty(Prefs.getInstance().getAutoLoginUserName())
                           && !Utility.isNullOrEmpty(Prefs.getInstance().getAutoLoginPassword());
        }

        // The update flag and the login status are read fresh from UserProfile on each call, so a
        // login reply that changes them shows in the very next decision.
        UI_STATE state = decideUIState(preferencesLoaded, autoLoginDue, UserProfile.getInstance().isUpdateRequired(), UserProfile.isLoggedIn());
        Debug.info("UI state = " + state);

        // HANDLE_NEXT_SCREEN starts the login whose answer calls this method again. By then
        // mAutoLoginDecided is true, so that second call settles on one of the other states.
        if (state == UI_STATE.HANDLE_NEXT_SCREEN) {
            sendAutoLoginRequest();
        } else if (state == UI_STATE.MAIN && mUIState != UI_STATE.MAIN) {
            startSession();
        } else if (state == UI_STATE.NORMAL) {
            stopEventsCycle();
        }
        // Stored after the actions above so that the MAIN check compares with the previous state,
        // not the new one.
        mUIState = state;

        new EVENT_UI_STATE_RESPONSE(state);
    }

    /**
     * The saved credentials are sent as stored. The poster posts the login's usual events first
     * and then asks for the UI state again on success, error or timeout. It does not ask on
     * cancel, so a cancelled login leaves the stored state at HANDLE_NEXT_SCREEN.
     */
    private static void sendAutoLoginRequest() {
        Bundle params = new Bundle();
        params.putString(Login.MetaData.USERNAME, Prefs.getInstance().getAutoLoginUserName());
        params.putString(Login.MetaData.PASSWORD, Prefs.getInstance().getAutoLoginPassword());
        Login.performDownload(params, new EventPoster() {
            @Override
            public void complete(BaseClass result, Bundle parameters) {
                // super runs first, so listeners see the login result before the new UI state
                // event.
                super.complete(result, parameters);
                sendUIStateRequest();
            }

            @Override
            public void error(BaseClass result, Bundle parameters) {
                super.error(result, parameters);
                sendUIStateRequest();
            }

            @Override
            public void timeout(BaseClass result, Bundle parameters) {
                super.timeout(result, parameters);
                sendUIStateRequest();
            }
        });
    }

    /**
     * Entering MAIN: the events cycle runs and the lists the screens show from the cache are
     * fetched.
     */
    private static void startSession() {
        // A pending cycle message is left alone, so entering MAIN while a poll is scheduled does
        // not restart it.
        if (!mHandler.hasMessages(EVENTS_CYCLE)) {
            startEventsCycle();
        }
        // The payment methods and the bookings go through their own posters, which cache the
        // results before the events are posted.
        sendGetPaymentMethodsRequest();
        sendGetAppBookingListRequestForUser();
        GetPopularAddresses.performDownload(new Bundle(), new EventPoster() {
            @Override
            public void complete(BaseClass result, Bundle parameters) {
                // Kept for the destination search, which starts from the cached list.
                Prefs.getInstance().setPopularAddresses(((GetPopularAddresses) result).payload);
                // The list is stored before super posts the events, so listeners that read Prefs
                // see the new list.
                super.complete(result, parameters);
            }
        });
    }

    // =============================================================================================
    // App preferences, in two stages

    /**
     * Stage 1 downloads the preferences; AppPreferences stores the values and hands the images to
     * sendAppPreferencesStage2. The splash screen shows the progress.
     */
    public static void sendAppPreferencesRequest() {
        Debug.info();
        // Only one download runs at a time; a call made while one is running, including a retry
        // that fires, returns here with no effect.
        if (mPreferencesDownloading) {
            return;
        }
        mPreferencesDownloading = true;
        // A retry still pending from an earlier failure is dropped, because this call takes its
        // place.
        mHandler.removeMessages(RETRY_APP_PREFERENCES);
        // DOWNLOADING is posted before the request goes out, so the splash screen can show
        // progress at once.
        ApplicationInstance.mBus.post(new EVENT_APP_PREFERENCES_DOWNLOAD_STATE(Prefs.PREFERENCE_DOWNLOAD_STATE.DOWNLOADING));
        // The flag stays set until sendAppPreferencesStage2DownloadsComplete or
        // handleAppPreferencesFailure clears it; until then every later call returns at the guard.
        AppPreferences.performDownload(new Bundle(), mCompleteInterface);
    }

    /**
     * Stage 2: the image preferences are downloaded before they are stored.
     */
    public static void sendAppPreferencesStage2(List<AppPreferencesResult.Preference> imagePreferences) {
        // Held in a field because the queue reports its end through a separate call,
        // sendAppPreferencesStage2DownloadsComplete, not through a callback.
        mPendingImagePreferences = imagePreferences;
        ImageDownloadQueue queue = ImageDownloadQueue.getInstance();
        // Each preference gets one queue entry and one progress event as it is queued. An empty
        // list queues nothing, but the queue is still started.
        for (AppPreferencesResult.Preference preference : imagePreferences) {
            queue.addDownload(preference);
            new EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS(preference);
        }
        // Started once, after every entry has been queued.
        queue.startDownload();
    }

    /**
     * The image queue is empty: stage 2 is stored and the preferences are complete.
     */
    public static void sendAppPreferencesStage2DownloadsComplete() {
        Debug.info();
        // Taken and cleared first, so a second completion report finds null and stores nothing
        // twice.
        List<AppPreferencesResult.Preference> images = mPendingImagePreferences;
        mPendingImagePreferences = null;
        if (images != null) {
            // A null list, meaning no stage 2 was pending, skips the store but still ends the
            // download below.
            Settings.getInstance().setPreferences(images, AppPreferences.IMAGE_STAGE);
        }
        mPreferencesDownloading = false;
        // Readiness is read back from Settings rather than assumed, so a completion that leaves
        // the preferences incomplete posts FAILED. Both events carry the same flag: READY with
        // true, FAILED with false.
        boolean ready = Settings.getInstance().isSystemReady();
        ApplicationInstance.mBus.post(new EVENT_APP_PREFERENCES_DOWNLOAD_STATE(ready ? Prefs.PREFERENCE_DOWNLOAD_STATE.READY : Prefs.PREFERENCE_DOWNLOAD_STATE.FAILED));
        ApplicationInstance.mBus.post(new EVENT_APP_PREFERENCES_DOWNLOADED(ready));
    }

    /**
     * The preferences could not be downloaded: tell the app and try again shortly.
     */
    public static void handleAppPreferencesFailure() {
        Debug.info();
        // Cleared before the retry is scheduled, so the guard does not stop the retry's
        // sendAppPreferencesRequest.
        mPreferencesDownloading = false;
        ApplicationInstance.mBus.post(new EVENT_APP_PREFERENCES_DOWNLOAD_STATE(Prefs.PREFERENCE_DOWNLOAD_STATE.FAILED));
        new EVENT_APP_PREFERENCES_UNABLE_TO_DOWNLOAD();
        // Each failure schedules a retry 10 000 ms later, with no limit on the number of attempts.
        // A new download removes any pending retry, and shutdown removes it as well.
        mHandler.sendEmptyMessageDelayed(RETRY_APP_PREFERENCES, RETRY_DELAY_MS);
    }

    // =============================================================================================
    // Operator coverage

    public static void sendGetCabXOperatorCoverage() {
        Debug.info();
        // ServiceAPIHandler also calls this for each scheduled retry, so a retry is a fresh
        // request with an empty Bundle.
        GetCabXOperatorCoverage.performDownload(new Bundle(), mCompleteInterface);
    }

    /**
     * A failed coverage request is repeated after a pause, a few times in a row at most; the
     * regular refresh of SystemProfile carries on after that.
     */
    public static void retryGetCabXOperatorCoverage() {
        // Counts scheduled retries, not failures. Once the count reaches 3, further calls do
        // nothing until handleCabXCoverageUpdate resets it. Example: four failures in a row
        // schedule retries after only the first three.
        if (mCabXCoverageRetries < MAX_CAB_X_COVERAGE_RETRIES) {
            mCabXCoverageRetries++;
            // Messages are not merged, so two failures reported before a retry fires each add one,
            // and two retries follow.
            mHandler.sendEmptyMessageDelayed(RETRY_CAB_X_COVERAGE, RETRY_DELAY_MS);
        }
    }

    public static void handleCabXCoverageUpdate(GetCabXOperatorCoverage coverage) {
        // A success restores the full retry budget before the coverage area is saved.
        mCabXCoverageRetries = 0;
        SystemProfile.getInstance().saveAgentCoverageArea(coverage);
    }

    // =============================================================================================
    // Events cycle

    public static EventHelper getEventHelper() {
        return EventHelper.getInstance();
    }

    /**
     * Fetches the user's events now (as start-up events), then every EVENTS_CYCLE_PERIOD_MS while
     * somebody is logged in, and lets EventHelper work through them.
     */
    public static void startEventsCycle() {
        Debug.info();
        // Any pending cycle message is dropped first, so calling this again restarts the period
        // instead of adding a second chain of polls.
        mHandler.removeMessages(EVENTS_CYCLE);
        // from the main loop: a login starts the cycle before it saves the session's token
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sendGetAppEventsForUserRequest(true);
            }
        });
        // The first periodic fetch comes 30 000 ms after this call; ServiceAPIHandler schedules
        // each later one when the previous one fires.
        mHandler.sendEmptyMessageDelayed(EVENTS_CYCLE, EVENTS_CYCLE_PERIOD_MS);
        // Processing is stopped before it is started, so calling this while processing runs
        // restarts it.
        getEventHelper().stopEventProcessing();
        getEventHelper().startEventProcessing();
    }

    private static void stopEventsCycle() {
        // Only the cycle message is removed; an events fetch already posted as a Runnable by
        // startEventsCycle still runs.
        mHandler.removeMessages(EVENTS_CYCLE);
        getEventHelper().stopEventProcessing();
    }

    public static void sendGetAppEventsForUserRequest(boolean startUp) {
        Bundle params = new Bundle();
        // true marks the first fetch of a cycle, as sent by startEventsCycle; false marks a
        // periodic fetch from ServiceAPIHandler.
        params.putBoolean(GetAppEventsForUser.MetaData.START_UP, startUp);
        GetAppEventsForUser.performDownload(params, mCompleteInterface);
    }

    // =============================================================================================
    // Account

    public static void sendLoginRequest(String userName, String passwordHash) {
        Bundle params = new Bundle();
        params.putString(Login.MetaData.USERNAME, userName);
        params.putString(Login.MetaData.PASSWORD, passwordHash);
        // Success and timeout post the plain events; only the error outcome is extended.
        Login.performDownload(params, new EventPoster() {
            @Override
            public void error(BaseClass result, Bundle parameters) {
                super.error(result, parameters);
                // An out-of-date version is not shown by the login screen: the UI state shows the
                // update screen.
                if (((Login) result).isVersionOutOfDate()) {
                    sendUIStateRequest();
                }
            }
        });
    }

    public static void sendPasswordEmail(String emailAddress) {
        Bundle params = new Bundle();
        params.putString(SendPasswordEmail.MetaData.EMAIL_ADDRESS, emailAddress);
        SendPasswordEmail.performDownload(params, mCompleteInterface);
    }

    public static void sendRegisterRequest(String fullName, String emailAddress, String clearPassword, String passwordHash, String telephone, String countryCode) {
        Bundle params = new Bundle();
        params.putString(Register.MetaData.FULLNAME, fullName);
        params.putString(Register.MetaData.EMAIL_ADDRESS, emailAddress);
        params.putString(Register.MetaData.CLEAR_PASSWORD, clearPassword);
        params.putString(Register.MetaData.PASSWORD_HASH, passwordHash);
        params.putString(Register.MetaData.TELEPHONE_NUMBER, telephone);
        params.putString(Register.MetaData.COUNTRY_CODE, countryCode);
        Register.performDownload(params, mCompleteInterface);
    }

    public static void sendValidPhoneNumberRequest(String telephone, String validationCode) {
        Bundle params = new Bundle();
        params.putString(ValidatePhoneNumber.MetaData.PHONE_NUMBER, telephone);
        params.putString(ValidatePhoneNumber.MetaData.VALIDATATION_CODE, validationCode);
        ValidatePhoneNumber.performDownload(params, mCompleteInterface);
    }

    public static void sendValidateEmailRequest(String telephone, String emailAddress, String validationCode) {
        Bundle params = new Bundle();
        params.putString(ValidateEmail.MetaData.PHONE_NUMBER, telephone);
        params.putString(ValidateEmail.MetaData.EMAIL, emailAddress);
        params.putString(ValidateEmail.MetaData.VALIDATATION_CODE, validationCode);
        ValidateEmail.performDownload(params, mCompleteInterface);
    }

    /**
     * Whether a user with this address exists (the loyalty top-up recipient).
     */
    public static void validateEmailAddress(String emailAddress) {
        Bundle params = new Bundle();
        params.putString(ValidateEmailAddress.MetaData.EMAIL_ADDRESS, emailAddress);
        ValidateEmailAddress.performDownload(params, mCompleteInterface);
    }

    public static void saveProfile(String emailAddress, String firstName, String lastName, String telephone, String countryCode) {
        Bundle params = new Bundle();
        // The email address is sent as the user name.
        params.putString(SaveProfile.MetaData.USERNAME, emailAddress);
        params.putString(SaveProfile.MetaData.FIRST_NAME, firstName);
        params.putString(SaveProfile.MetaData.LAST_NAME, lastName);
        // The full name is the two parts joined by a space and trimmed. Example: ("A", "B") gives
        // "A B", ("A", "") gives "A", and ("", "") gives an empty string. A null part is joined as
        // the text null.
        params.putString(SaveProfile.MetaData.FULL_NAME, (firstName + " " + lastName).trim());
        params.putString(SaveProfile.MetaData.TELEPHONE, telephone);
        params.putString(SaveProfile.MetaData.COUNTRY_CODE, countryCode);
        SaveProfile.performDownload(params, mCompleteInterface);
    }

    public static void changePassword(String passwordHash, String clearPassword) {
        Bundle params = new Bundle();
        params.putString(ChangePassword.MetaData.PASSWORD_HASH, passwordHash);
        params.putString(ChangePassword.MetaData.CLEAR_PASSWORD, clearPassword);
        ChangePassword.performDownload(params, mCompleteInterface);
    }

    /**
     * Registers this device's push token for the logged-in user, from the main loop: a login asks
     * for it before it saves the session's token.
     */
    public static void sendFirebaseFetchDeviceToken() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // With a null token nothing is registered, and nothing here schedules another
                // attempt.
                String deviceToken = FirebaseInstanceId.getInstance().getToken();
                if (deviceToken != null) {
                    Bundle params = new Bundle();
                    params.putString(RegisterDeviceForToken.MetaData.DEVICE_TOKEN, deviceToken);
                    RegisterDeviceForToken.performDownload(params, mCompleteInterface);
                }
            }
        });
    }

    /**
     * Logging out: the device token is unregistered first and UnRegisterDeviceForToken finishes the
     * logout; without a token there is nothing to unregister, so the logout finishes at once.
     */
    public static void sendFirebaseFetchDeviceTokenForUnregister() {
        // The token is read on the calling thread here, not through mHandler as in
        // sendFirebaseFetchDeviceToken.
        String deviceToken = FirebaseInstanceId.getInstance().getToken();
        if (deviceToken != null) {
            Bundle params = new Bundle();
            params.putString(UnRegisterDeviceForToken.MetaData.DEVICE_TOKEN, deviceToken);
            UnRegisterDeviceForToken.performDownload(params, mCompleteInterface);
        } else {
            UserProfile.finaliseLogout();
        }
    }

    // =============================================================================================
    // Payment methods and accounts

    /**
     * The user's payment methods; they are kept in Prefs for the screens that start from the
     * cached list, and announced as EVENT_PAYMENT_METHODS_UPDATED.
     */
    public static void sendGetPaymentMethodsRequest() {
        GetPaymentMethods.performDownload(new Bundle(), new EventPoster() {
            @Override
            public void complete(BaseClass result, Bundle parameters) {
                GetPaymentMethods paymentMethods = (GetPaymentMethods) result;
                // Cached before super posts the result events, and EVENT_PAYMENT_METHODS_UPDATED
                // comes after them, so every listener finds Prefs already updated.
                Prefs.getInstance().setPaymentMethods(paymentMethods.payload);
                super.complete(result, parameters);
                // The update event also carries the loyalty setting read from Prefs at this
                // moment.
                new EVENT_PAYMENT_METHODS_UPDATED(paymentMethods.payload, Prefs.getInstance().useLoyalty());
            }
        });
    }

    public static void sendSetDefaultPaymentMethod(GetPaymentMethodsContent paymentMethod) {
        Bundle params = new Bundle();
        // Only the entry's paymentMethod field is sent, not the whole list entry.
        params.putParcelable(GetSearchBestOfferPapp3.MetaData.PAYMENT_METHOD, paymentMethod.paymentMethod);
        SetDefaultPaymentMethod.performDownload(params, mCompleteInterface);
    }

    public static void sendDeletePaymentMethod(GetPaymentMethodsContent paymentMethod) {
        Bundle params = new Bundle();
        // As with the default setting, only the inner paymentMethod is sent.
        params.putParcelable(DeletePaymentMethod.MetaData.PAYMENT_METHOD, paymentMethod.paymentMethod);
        DeletePaymentMethod.performDownload(params, mCompleteInterface);
    }

    public static void sendSaveCreditCard(CustomCreditCardData card) {
        // The card writes its own fields into the new Bundle, and that Bundle becomes the
        // request's parameters.
        SaveCreditCard.performDownload(card.writeToBundle(new Bundle()), mCompleteInterface);
    }

    /**
     * Saves the card Judopay registered, from the tokens in its receipt.
     */
    public static void sendSaveJudoPayCreditCardUsingToken(Receipt receipt) {
        Bundle params = new Bundle();
        // The description comes from Utility.getCreditCardLastFour, given 16 and the receipt's
        // last four digits; the same last four digits also go as CREDITCARD_NUMBER.
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.DESCRIPTION, Utility.getCreditCardLastFour(16, receipt.getCardLastFour()));
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.CREATED_AT, receipt.getCreatedAt());
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.CREDITCARD_NUMBER, receipt.getCardLastFour());
        // The year and the month are both split out of the receipt's single card end date by
        // Utility.
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.EXPIRATION_YEAR, Utility.getYearFromJudoEndDate(receipt.getCardEndDate()));
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.EXPIRATION_MONTH, Utility.getMonthFromJudoEndDate(receipt.getCardEndDate()));
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.CURRENCY, receipt.getCurrency());
        // The card type is an int, so it goes with putInt, unlike the string fields around it.
        params.putInt(SaveJudoPayCreditCardUsingToken.MetaData.JUDO_TYPE, receipt.getCardType());
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.POSTCODE, receipt.getPostcode());
        // The card data sent is the last four digits and the two tokens from the receipt; no full
        // card number is put in the Bundle.
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.CONSUMER_TOKEN, receipt.getConsumerToken());
        params.putString(SaveJudoPayCreditCardUsingToken.MetaData.CREDITCARD_TOKEN, receipt.getCardToken());
        SaveJudoPayCreditCardUsingToken.performDownload(params, mCompleteInterface);
    }

    public static void handleJudoPayCreditCardError(String errorMessage) {
        // The title and the button text are resolved from resources here, while the message text
        // is shown as received.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                ApplicationInstance.getContext().getString(R.string.add_credit_card_dialog_title),
                errorMessage,
                ApplicationInstance.getContext().getString(R.string.event_error_dialog_ok_button_text),
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    public static void handleJudoPayCreditCardDeclined() {
        // All three texts go as resource ids, with the fixed default card error text as the
        // message.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.add_credit_card_dialog_title,
                R.string.credit_card_error_default_text,
                R.string.event_error_dialog_ok_button_text,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    /**
     * Checks the account first; the screen saves it (saveAccount) once it is found valid.
     */
    public static void validateAndSaveAccount(String accountId, String password) {
        Bundle params = new Bundle();
        params.putString(ValidateAccount.MetaData.ACCOUNT_AGENT_ID, accountId);
        params.putString(ValidateAccount.MetaData.ACCOUNT_PASSWORD, password);
        ValidateAccount.performDownload(params, mCompleteInterface);
    }

    public static void saveAccount(String accountId, String password, String accountName) {
        Bundle params = new Bundle();
        params.putString(SaveAccount.MetaData.ACCOUNT_AGENT_ID, accountId);
        params.putString(SaveAccount.MetaData.ACCOUNT_PASSWORD, password);
        params.putString(SaveAccount.MetaData.ACCOUNT_NAME, accountName);
        SaveAccount.performDownload(params, mCompleteInterface);
    }

    // =============================================================================================
    // Booking

    public static void sendGetBestOfferRequest(JourneyDetails journeyDetails) {
        Bundle params = new Bundle();
        params.putParcelable(GetSearchBestOfferPapp3.MetaData.JOURNEY_DETAILS, journeyDetails);
        // The task is kept so sendUIBookingProcessTimeoutRequest can cancel it. A newer search
        // replaces the reference without cancelling the older task.
        mSearchBestOfferTask = GetSearchBestOfferPapp3.performDownload(params, mCompleteInterface);
    }

    /**
     * Confirms the offer a search found, with what the search carried forward (security code,
     * flight, gratuity) and the device data the card payment needs.
     */
    public static void sendGetConfirmOfferRequest(GetSearchBestOfferPapp3 search) {
        Bundle params = new Bundle();
        // Every value is read from the search object, so the confirmation carries the offer, price
        // and settings that search produced.
        params.putInt(SearchBestOfferPapp3Result.MetaData.OFFER_ID, search.getOfferId());
        params.putDouble(SearchBestOfferPapp3Result.MetaData.PRICE, search.getPrice());
        params.putDouble(GetAppBestOfferConfirm.MetaData.PREAUTH_PRICE, search.getPreAuthPrice());
        params.putString(GetAppBestOfferConfirm.MetaData.CV2, search.getSecurityCheck());
        params.putParcelable(GetAppBestOfferConfirm.MetaData.FLIGHT_DETAILS, search.getFlightDetails());
        params.putParcelable(GetSearchBestOfferPapp3.MetaData.GRATUITY, search.getGratuitySetting());
        // The device data is collected when the confirmation is sent, from the application
        // context.
        params.putParcelable(GetAppBestOfferConfirm.MetaData.DEVICE_DNA, Utility.getJudoShield(ApplicationInstance.getContext()));
        // The whole search payload goes along as well as the fields taken from it above.
        params.putParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT, search.payload);

        mConfirmOfferTask = GetAppBestOfferConfirm.performDownload(params, mCompleteInterface);
    }

    /**
     * The booking screen gave up waiting: the search and confirmation still running are cancelled.
     */
    public static void sendUIBookingProcessTimeoutRequest() {
        Debug.info();
        // cancel ignores null and finished tasks, so calling this with nothing in flight does
        // nothing.
        cancel(mSearchBestOfferTask);
        cancel(mConfirmOfferTask);
        // The references are dropped afterwards, so a later timeout does not reach tasks from this
        // booking.
        mSearchBestOfferTask = null;
        mConfirmOfferTask = null;
    }

    public static void sendReleaseBookingRequest(int bookingId) {
        Bundle params = new Bundle();
        params.putInt(ReleaseBooking.MetaData.BOOKING_ID, bookingId);
        ReleaseBooking.performDownload(params, mCompleteInterface);
    }

    public static void sendBookingCancellationRequest(int bookingId) {
        Bundle params = new Bundle();
        params.putInt(CancelBooking.MetaData.BOOKING_ID, bookingId);
        CancelBooking.performDownload(params, mCompleteInterface);
    }

    public static void sendCheckBookingStatus(int bookingId) {
        Bundle params = new Bundle();
        params.putInt(CheckBookingStatus.MetaData.BOOKING_ID, bookingId);
        CheckBookingStatus.performDownload(params, mCompleteInterface);
    }

    public static void sendRefreshBooking(int bookingId) {
        Bundle params = new Bundle();
        params.putInt(RefreshBookingDetails.MetaData.BOOKING_ID, bookingId);
        RefreshBookingDetails.performDownload(params, mCompleteInterface);
    }

    /**
     * The user's bookings; they are kept in UserProfile (which announces EVENT_UI_BOOKING_LIST_UPDATED)
     * before EVENT_BOOKING_LIST_FOR_USER_RESPONSE is posted, for the screens that read them from there.
     */
    public static void sendGetAppBookingListRequestForUser() {
        GetAppBookingListForUser.performDownload(new Bundle(), new EventPoster() {
            @Override
            public void complete(BaseClass result, Bundle parameters) {
                // Only payload.content, the list itself, is handed to UserProfile, and it is
                // stored before super posts the response.
                UserProfile.getInstance().updateBookingList(((GetAppBookingListForUser) result).payload.content);
                super.complete(result, parameters);
            }
        });
    }

    public static void sendJourneyRating(int bookingId, int rating, String feedback) {
        Bundle params = new Bundle();
        params.putInt(RateJourney.MetaData.BOOKING_ID, bookingId);
        params.putInt(RateJourney.MetaData.RATING, rating);
        params.putString(RateJourney.MetaData.FEEDBACK, feedback);
        RateJourney.performDownload(params, mCompleteInterface);
    }

    public static void sendGetCarLocationRequest(int bookingId, LatLng passengerLatLng, float gpsAccuracy) {
        Bundle params = new Bundle();
        params.putInt(GetCarLocation.MetaData.BOOKING_ID, bookingId);
        params.putDouble(GetCarLocation.MetaData.LATITUDE, passengerLatLng.latitude);
        // The passenger's own position and GPS accuracy go along with the booking id;
        // passengerLatLng must be non-null, as its fields are read directly.
        params.putDouble(GetCarLocation.MetaData.LONGITUDE, passengerLatLng.longitude);
        params.putFloat(GetCarLocation.MetaData.GPS_ACCURACY, gpsAccuracy);
        GetCarLocation.performDownload(params, mCompleteInterface);
    }

    public static void sendGetCarDetailsRequest(int bookingId) {
        Bundle params = new Bundle();
        params.putInt(GetCarDetails.MetaData.BOOKING_ID, bookingId);
        GetCarDetails.performDownload(params, mCompleteInterface);
    }

    // =============================================================================================
    // Map, addresses and flights

    public static void sendGetVehicleMarkers(Address location, int vehicleSpecificationId, boolean includeEta, int radius, int number) {
        // Latitude and longitude are taken from the Address. Radius and number are passed on as
        // given, with no range checked here.
        Bundle params = new Bundle();
        params.putDouble(GetVehicleMarkers.MetaData.LATITUDE, location.getLatitude());
        params.putDouble(GetVehicleMarkers.MetaData.LONGITUDE, location.getLongitude());
        params.putInt(GetVehicleMarkers.MetaData.VEHICLE_SPECIFICATION, vehicleSpecificationId);
        params.putBoolean(GetVehicleMarkers.MetaData.INCLUDE_ETA, includeEta);
        params.putInt(GetVehicleMarkers.MetaData.RADIUS, radius);
        params.putInt(GetVehicleMarkers.MetaData.NUMBER, number);
        GetVehicleMarkers.performDownload(params, mCompleteInterface);
    }

    /**
     * The route from one point to another for the map. When the settings say no route is wanted,
     * only the box around the two points is given, without a line.
     */
    public static void sendGetGoogleRoute(LatLng from, LatLng to, boolean shouldGetGoogleRoute) {
        // Nothing is sent or posted when either end is missing, so listeners get no route event in
        // that case.
        if (from == null || to == null) {
            return;
        }
        if (shouldGetGoogleRoute) {
            sendRouteRequest(from, to, false);
        } else {
            // Posted at once without a request: false and null for the route, the two bounds
            // GetGoogleRoute computes from the points, and a zero.
            ApplicationInstance.mBus.post(new EVENT_GET_GOOGLE_ROUTE_RESPONSE(false, null, GetGoogleRoute.getNorthEast(from, to), GetGoogleRoute.getSouthWest(from, to), 0));
        }
    }

    /**
     * The driving time from a vehicle to the pick-up.
     */
    public static void sendGetGoogleEta(LatLng vehicle, LatLng pickup) {
        sendRouteRequest(vehicle, pickup, true);
    }

    /**
     * The map route and the ETA share this one request; the ETA flag is the only difference
     * between the two callers.
     */
    private static void sendRouteRequest(LatLng origin, LatLng destination, boolean eta) {
        Bundle params = new Bundle();
        params.putParcelable(GetGoogleRoute.MetaData.ORIGIN, origin);
        params.putParcelable(GetGoogleRoute.MetaData.DESTINATION, destination);
        params.putBoolean(GetGoogleRoute.MetaData.ETA, eta);
        GetGoogleRoute.performDownload(params, mCompleteInterface);
    }

    /**
     * The address at a position; a newer request replaces one still running.
     */
    public static void sendRequestCurrentAddressByLatLong(LatLng latLng) {
        // The previous task is cancelled before the new one starts, so at most one reverse geocode
        // is tracked at a time.
        cancelCurrentAddressByLatLong();
        Bundle params = new Bundle();
        params.putParcelable(GetReverseGeocode.MetaData.PARAM_LATLNG, latLng);
        mReverseGeocodeTask = GetReverseGeocode.performDownload(params, mCompleteInterface);
    }

    public static void cancelCurrentAddressByLatLong() {
        cancel(mReverseGeocodeTask);
        mReverseGeocodeTask = null;
    }

    /**
     * Addresses near a position for the pick-up list: the operator's popular ones, else the
     * nearest ones (GetNearestPopularAddresses falls back to sendRequestNearestAddresses).
     */
    public static void sendRequestNearbyAddress(Location location) {
        // A null location sends nothing.
        if (location == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(GetNearestPopularAddresses.MetaData.LATITUDE, location.getLatitude());
        params.putDouble(GetNearestPopularAddresses.MetaData.LONGITUDE, location.getLongitude());
        GetNearestPopularAddresses.performDownload(params, mCompleteInterface);
    }

    public static void sendRequestNearestAddresses(LatLng latLng) {
        Bundle params = new Bundle();
        params.putDouble(GetNearestAddresses.MetaData.LATITUDE, latLng.latitude);
        params.putDouble(GetNearestAddresses.MetaData.LONGITUDE, latLng.longitude);
        GetNearestAddresses.performDownload(params, mCompleteInterface);
    }

    public static void sendAutocompleteLookup(String input, LatLng near) {
        Bundle params = new Bundle();
        params.putString(AutocompleteLookup.MetaData.INPUT, input);
        // near must be non-null, as its latitude and longitude are read directly; the same holds
        // for sendGetAddressByQuery.
        params.putDouble(AutocompleteLookup.MetaData.LATITUDE, near.latitude);
        params.putDouble(AutocompleteLookup.MetaData.LONGITUDE, near.longitude);
        AutocompleteLookup.performDownload(params, mCompleteInterface);
    }

    public static void sendGetAddressByQuery(String query, LatLng near) {
        Bundle params = new Bundle();
        params.putString(GetAddressByQuery.MetaData.QUERY, query);
        params.putDouble(GetAddressByQuery.MetaData.LATITUDE, near.latitude);
        params.putDouble(GetAddressByQuery.MetaData.LONGITUDE, near.longitude);
        GetAddressByQuery.performDownload(params, mCompleteInterface);
    }

    /**
     * The position of an autocomplete suggestion.
     */
    public static void sendGooglePlacesLookup(PlacesAddress address) {
        Bundle params = new Bundle();
        params.putParcelable(GooglePlaceLookup.MetaData.PARAM_PLACE_ADDRESS, address);
        GooglePlaceLookup.performDownload(params, mCompleteInterface);
    }

    public static void sendGetRecentDestinationAddressesRequest() {
        GetRecentDestinationAddresses.performDownload(new Bundle(), mCompleteInterface);
    }

    public static void sendGetAirlinesRequest(String airportCode, Calendar date) {
        Bundle params = new Bundle();
        params.putString(GetAirlines.MetaData.AIRPORT_CODE, airportCode);
        // The date is formatted with its time zone by Utility, and the direction is always
        // Arriving.
        params.putString(GetAirlines.MetaData.DATE_TIME, Utility.getFormattedDateFromDateObjectWithTimezone(date.getTime()));
        params.putString(GetAirlines.MetaData.DIRECTION, FLIGHT_DIRECTION_ARRIVING);
        GetAirlines.performDownload(params, mCompleteInterface);
    }

    public static void sendGetFlightsByAirportAndAirlineRequest(String airportCode, String airlineCode, Calendar date) {
        Bundle params = new Bundle();
        params.putString(GetFlightsByAirportAndAirline.MetaData.AIRPORT_CODE, airportCode);
        params.putString(GetFlightsByAirportAndAirline.MetaData.AIRLINE_CODE, airlineCode);
        // Same date format and fixed direction as sendGetAirlinesRequest, with the airline code
        // added.
        params.putString(GetFlightsByAirportAndAirline.MetaData.DATE_TIME, Utility.getFormattedDateFromDateObjectWithTimezone(date.getTime()));
        params.putString(GetFlightsByAirportAndAirline.MetaData.DIRECTION, FLIGHT_DIRECTION_ARRIVING);
        GetFlightsByAirportAndAirline.performDownload(params, mCompleteInterface);
    }

    // =============================================================================================
    // Loyalty

    /**
     * The balance and one page (pageSize entries, page counted from 0) of the transactions before
     * fromDate.
     */
    public static void getLoyaltyCardTransactions(Date fromDate, int page, int pageSize) {
        Bundle params = new Bundle();
        // fromDate is formatted the same way as the flight dates. Example: with page counted from
        // 0, page 2 and pageSize 20 ask for the entries 40 to 59.
        params.putString(GetLoyaltyCardTransactionsFromDate.MetaData.FROM_DATE, Utility.getFormattedDateFromDateObjectWithTimezone(fromDate));
        params.putInt(GetLoyaltyCardTransactionsFromDate.MetaData.PAGE, page);
        params.putInt(GetLoyaltyCardTransactionsFromDate.MetaData.PAGE_SIZE, pageSize);
        GetLoyaltyCardTransactionsFromDate.performDownload(params, mCompleteInterface);
    }

    public static void performLoyaltyTopUp(String friendsEmail, double amount, String creditCardId, String cv2) {
        Bundle params = new Bundle();
        params.putString(TopUpLoyaltyTransaction.MetaData.FRIENDS_EMAIL, friendsEmail);
        params.putDouble(TopUpLoyaltyTransaction.MetaData.AMOUNT, amount);
        params.putString(TopUpLoyaltyTransaction.MetaData.CREDIT_CARD_ID, creditCardId);
        params.putString(TopUpLoyaltyTransaction.MetaData.CV2, cv2);
        TopUpLoyaltyTransaction.performDownload(params, mCompleteInterface);
    }

    // =============================================================================================

    private static void cancel(AsyncTask task) {
        // FINISHED means the task has already ended. A pending or running task gets cancel(true),
        // which may interrupt the thread running its background work.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
    }

    /**
     * As a static nested class it holds no reference to an outer instance; it dispatches on
     * msg.what.
     */
    private static class ServiceAPIHandler extends Handler {
        ServiceAPIHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENTS_CYCLE:
                    // The cycle ends by itself once nobody is logged in.
                    if (UserProfile.isLoggedIn()) {
                        sendGetAppEventsForUserRequest(false);
                        // Rescheduled only after a fetch made while someone is logged in, so each
                        // firing schedules the next and one chain keeps running; a logged-out
                        // check leaves no message behind.
                        sendEmptyMessageDelayed(EVENTS_CYCLE, EVENTS_CYCLE_PERIOD_MS);
                    }
                    break;
                case RETRY_CAB_X_COVERAGE:
                    // Each fired retry sends one coverage request; whether another retry follows
                    // depends on retryGetCabXOperatorCoverage being called again and its count.
                    sendGetCabXOperatorCoverage();
                    break;
                case RETRY_APP_PREFERENCES:
                    // The retry goes through the in-progress guard, so it is dropped when a
                    // download is already running.
                    sendAppPreferencesRequest();
                    break;
                // Any other what code is ignored.
                default:
                    break;
            }
        }
    }
}

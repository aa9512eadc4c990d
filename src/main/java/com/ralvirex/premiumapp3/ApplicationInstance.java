/*
 * Sets up process-wide state when Android creates the app by storing itself in a static field,
 * recording a start time, registering on the shared event bus, configuring crash reporting,
 * creating notification channels and starting a coverage request. Static methods then read and
 * write login, registration and settings flags on that stored instance, so they work only after
 * onCreate has run. Once registered, it calls Utility.judoPayInitialise for each UI state event
 * whose state is not BOOTSTRAP.
 */
package com.ralvirex.premiumapp3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_STATE_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;

import io.fabric.sdk.android.Fabric;

import org.greenrobot.eventbus.Subscribe;

public class ApplicationInstance extends MultiDexApplication {

    /**
     * Null until onCreate assigns it; every static accessor below dereferences it, so calling one
     * earlier throws NullPointerException.
     */
    public static ApplicationInstance mInstance;
    public static MainThreadBus mBus = MainThreadBus.getInstance();

    private boolean isRegistration;
    private boolean isLogin;
    private boolean isUpdatedSettings;

    // Time the application started or the user logged in; cleared with clearStartTime().
    private long startTime;

    public static long getStartTime() {
        return mInstance.startTime;
    }

    public static void clearStartTime() {
        mInstance.startTime = 0;
    }

    /**
     * Login and registration flags are kept mutually exclusive, because each setter clears the
     * other; only setLogin also resets startTime.
     */
    public static void setRegistration() {
        mInstance.isLogin = false;
        mInstance.isRegistration = true;
    }

    public static boolean isRegistration() {
        return mInstance.isRegistration;
    }

    public static void setLogin() {
        mInstance.startTime = System.currentTimeMillis();
        mInstance.isRegistration = false;
        mInstance.isLogin = true;
    }

    public static boolean isLogin() {
        return mInstance.isLogin;
    }

    /**
     * The shown code only ever sets this flag to true; nothing here clears it.
     */
    public static void setUpdatedSettings() {
        mInstance.isUpdatedSettings = true;
    }

    public static boolean isUpdatedSettings() {
        return mInstance.isUpdatedSettings;
    }

    /**
     * A null instance is only logged, not replaced, so callers still receive null before onCreate.
     */
    public static Context getContext() {
        if (mInstance == null) {
            Debug.info("bad context");
        }
        return mInstance;
    }

    @Override
    public void onCreate() {

        // Assigned first so static helpers reached during the rest of onCreate find an instance.
        mInstance = this;

        Debug.info();
        startTime = System.currentTimeMillis();
        long t = Debug.StopWatchStart();

        super.onCreate();

        // Registration lets handleUIStateResponse receive events posted to the same bus.
        mBus.register(this);
        Fabric.with(this, new Answers(), new Crashlytics());
        Crashlytics.setString("AGENT_ID", BuildConfig.AGENT_ID);
        Crashlytics.setString("FLAVOR", BuildConfig.FLAVOR);
        UserProfile profile = UserProfile.getInstance();
        // Crash reports get user details only for a stored profile with a positive id; with an id
        // of 0 nothing is attached.
        if (profile.getUserId() > 0) {
            Crashlytics.setUserIdentifier(String.valueOf(profile.getUserId()));
            Crashlytics.setUserEmail(profile.getUserName());
            Crashlytics.setUserName(profile.getFullName());
        }

        createNotificationChannel();

        ServiceAPI.sendGetCabXOperatorCoverage();

        Debug.StopWatchStop("application init took ", t);
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (Android O), so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                String channelName = getString(R.string.event_channel_name);
                // Channel ids are fixed strings that notification code elsewhere must match;
                // recreating an existing channel keeps the user's importance settings.
                NotificationChannel serviceChannel = new NotificationChannel(
                        "EVENT_SERVICE_CHANNEL_ID",
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(serviceChannel);

                String marketChannelName = getString(R.string.market_channel_name);
                NotificationChannel marketServiceChannel = new NotificationChannel(
                        "MARKETING_SERVICE_CHANNEL_ID",
                        marketChannelName,
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                notificationManager.createNotificationChannel(marketServiceChannel);
            }
        }
    }

    @Subscribe
    public void handleUIStateResponse(EVENT_UI_STATE_RESPONSE eventUiStateResponse) {
        // Runs for every non-BOOTSTRAP event, so initialisation may repeat once per such event.
        if (eventUiStateResponse.getUIState() != ServiceAPI.UI_STATE.BOOTSTRAP) {
            Utility.judoPayInitialise();
        }
    }
}

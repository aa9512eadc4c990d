package com.ralvirex.premiumapp3;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_AIRPORTS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_STATE;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_RECENT_DESTINATION_ADDRESSES;
import com.ralvirex.premiumapp3.feed.GetAppEventsForUser;
import com.ralvirex.premiumapp3.feed.GetCabXOperatorCoverage;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.feeddata.GetCabXOperatorCoverageResult;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.GetPopularAddressesResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.utils.Settings;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * What the app keeps across a restart, in SharedPreferences, and the latest values it hands to
 * screens that start after those values arrived (the produce... methods).
 */
public class Prefs {

    /**
     * The states the app preferences download passes through, as posted in
     * EVENT_APP_PREFERENCES_DOWNLOAD_STATE.
     */
    public enum PREFERENCE_DOWNLOAD_STATE {
        /**
         * The initial state: produceAppPreferencesDownloadState hands out DOWNLOADING until the
         * first state event has been received.
         */
        DOWNLOADING,
        READY,
        FAILED
    }

    /**
     * Name of the preferences file; changing it leaves every value stored by earlier runs behind.
     */
    private static final String PREFS_NAME = "premiumapp3_prefs";

    /**
     * These strings are the stored keys; renaming one makes existing installs read its default or
     * null.
     */
    private static final String AUTO_LOGIN_USER_NAME = "AutoLoginUserName";
    private static final String AUTO_LOGIN_PASSWORD = "AutoLoginPassword";
    private static final String LAST_PAYMENT_METHOD = "LastPaymentMethod";
    private static final String RECENT_LOCATIONS = "RecentLocations";
    private static final String POPULAR_ADDRESSES = "PopularAddresses";
    private static final String LAST_KNOWN_LATITUDE = "LastKnownLatitude";
    private static final String LAST_KNOWN_LONGITUDE = "LastKnownLongitude";
    private static final String USER_PROFILE = "UserProfile";
    private static final String CAB_X_OPERATOR_COVERAGE = "CabXOperatorCoverage";
    private static final String PREFERRED_DRIVER_RATING = "PreferredDriverRating";
    private static final String PREFERRED_VEHICLE_AGE = "PreferredVehicleAge";

    /**
     * Provider name set on every Location that getLastKnownLocation builds.
     */
    private static final String LOCATION_PROVIDER = "Prefs";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static Prefs mPrefs;

    private final SharedPreferences mSharedPreferences;
    private final Gson mGson = new Gson();

    // The latest payment methods of the user; fetched again after each start.
    private GetPaymentMethodsResult mPaymentMethods;
    // The state last posted for the app preferences download.
    private PREFERENCE_DOWNLOAD_STATE mDownloadState = PREFERENCE_DOWNLOAD_STATE.DOWNLOADING;

    /**
     * Because registration happens here, download state events posted before the first getInstance
     * call are not recorded.
     */
    private Prefs(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Follows the download state, which produceAppPreferencesDownloadState hands out.
        ApplicationInstance.mBus.register(this);
    }

    /**
     * Built with the application context, so the instance holds no reference to a screen.
     */
    public static Prefs getInstance() {
        if (mPrefs == null) {
            mPrefs = new Prefs(ApplicationInstance.getContext());
        }
        return mPrefs;
    }

    /**
     * Values are stored as Gson JSON. A null value removes the key, so a later getObject returns
     * null. apply() writes in the background, but later reads in this process already see the new
     * value.
     */
    private void putObject(String key, Object value) {
        mSharedPreferences.edit().putString(key, value == null ? null : mGson.toJson(value)).apply();
    }

    /**
     * Null when nothing is stored or what is stored no longer reads as the type.
     */
    private <T> T getObject(String key, Type type) {
        String json = mSharedPreferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // A value whose JSON no longer matches the type is logged and treated as absent, so
            // the caller gets null instead of an exception.
            return mGson.fromJson(json, type);
        } catch (JsonParseException e) {
            Debug.error("stored " + key + " is unreadable: " + e.getMessage());
            return null;
        }
    }

    // Auto login: the user name and the password hash that last logged in.

    public String getAutoLoginUserName() {
        return mSharedPreferences.getString(AUTO_LOGIN_USER_NAME, "");
    }

    public void setAutoLoginUserName(String userName) {
        mSharedPreferences.edit().putString(AUTO_LOGIN_USER_NAME, userName).apply();
    }

    public String getAutoLoginPassword() {
        return mSharedPreferences.getString(AUTO_LOGIN_PASSWORD, "");
    }

    public void setAutoLoginPassword(String passwordHash) {
        mSharedPreferences.edit().putString(AUTO_LOGIN_PASSWORD, passwordHash).apply();
    }

    // Gratuity and loyalty.

    public AppGlobals.GratuitySetting getGratuitySetting() {
        // Stored as the enum constant's name. A missing or unknown name, such as one left by a
        // renamed constant, reads as GRATUITY_SETTING_NONE.
        String setting = mSharedPreferences.getString(AppGlobals.GRATUITY_DEFAULT_VALUE_KEY, AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE.name());
        try {
            return AppGlobals.GratuitySetting.valueOf(setting);
        } catch (IllegalArgumentException e) {
            return AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE;
        }
    }

    public void setGratuitySetting(AppGlobals.GratuitySetting gratuitySetting) {
        mSharedPreferences.edit().putString(AppGlobals.GRATUITY_DEFAULT_VALUE_KEY, gratuitySetting.name()).apply();
    }

    /**
     * Whether the app offers gratuity on card bookings: the "gratuityEnabled" app preference.
     */
    public boolean isGratuityEnabled() {
        // Read from Settings on every call; nothing is cached here.
        return Settings.getInstance().getDynamicBooleanValue("gratuityEnabled");
    }

    /**
     * Whether bookings may be paid from the loyalty balance: the "useLoyalty" app preference.
     */
    public boolean useLoyalty() {
        return Settings.getInstance().getDynamicBooleanValue("useLoyalty");
    }

    /**
     * Whether the loyalty balance can be topped up: the "loyaltyGiftingEnabled" app preference.
     */
    public boolean isLoyaltyGiftingEnabled() {
        return Settings.getInstance().getDynamicBooleanValue("loyaltyGiftingEnabled");
    }

    // Journey preferences.

    public int getPreferredDriverRating() {
        // 0 when the user has never set one; the vehicle age uses the same default.
        return mSharedPreferences.getInt(PREFERRED_DRIVER_RATING, 0);
    }

    public void setPreferredDriverRating(int rating) {
        mSharedPreferences.edit().putInt(PREFERRED_DRIVER_RATING, rating).apply();
    }

    public int getPreferredVehicleAge() {
        return mSharedPreferences.getInt(PREFERRED_VEHICLE_AGE, 0);
    }

    public void setPreferredVehicleAge(int age) {
        mSharedPreferences.edit().putInt(PREFERRED_VEHICLE_AGE, age).apply();
    }

    // Payment methods.

    public GetPaymentMethodsContent getLastPaymentMethodType() {
        return getObject(LAST_PAYMENT_METHOD, GetPaymentMethodsContent.class);
    }

    public void setLastPaymentMethod(GetPaymentMethodsContent paymentMethod) {
        putObject(LAST_PAYMENT_METHOD, paymentMethod);
    }

    public void setPaymentMethods(GetPaymentMethodsResult paymentMethods) {
        // Kept in memory only; nothing is written to storage.
        mPaymentMethods = paymentMethods;
    }

    public EVENT_PAYMENT_METHODS_AVAILABLE producePaymentMethods() {
        // Carries null until setPaymentMethods has been called in this process.
        return new EVENT_PAYMENT_METHODS_AVAILABLE(mPaymentMethods);
    }

    // Addresses.

    public DestinationAddresses getRecentLocations() {
        return getObject(RECENT_LOCATIONS, DestinationAddresses.class);
    }

    public void setRecentLocations(EVENT_RECENT_ADDRESSES_RESPONSE recentAddresses) {
        // Stores only what getRecentAddresses returns. getRecentLocations reads it back as
        // DestinationAddresses, so both must keep the same JSON shape.
        putObject(RECENT_LOCATIONS, recentAddresses.getRecentAddresses());
    }

    public EVENT_RECENT_DESTINATION_ADDRESSES produceRecentLocations() {
        // Read from storage on each call; the event carries null when nothing readable is stored.
        return new EVENT_RECENT_DESTINATION_ADDRESSES(getRecentLocations());
    }

    public void setPopularAddresses(GetPopularAddressesResult popularAddresses) {
        putObject(POPULAR_ADDRESSES, popularAddresses);
    }

    public EVENT_GET_POPULAR_ADDRESSES_RESPONSE producePopularAddresses() {
        // The event carries null when no readable popular addresses are stored.
        return new EVENT_GET_POPULAR_ADDRESSES_RESPONSE(getObject(POPULAR_ADDRESSES, GetPopularAddressesResult.class));
    }

    /**
     * The pick-up airports, code to name, of the "pickupAirports" app preference.
     */
    public EVENT_AIRPORTS_UPDATED produceAirportsUpdated() {
        // The anonymous TypeToken subclass keeps the Map<String, String> type past erasure, so
        // Gson builds a map of strings.
        Map<String, String> airports = Settings.getInstance().getDynamicJsonValue("pickupAirports", new TypeToken<Map<String, String>>() {}.getType());
        return new EVENT_AIRPORTS_UPDATED(airports);
    }

    // Location.

    /**
     * The last device location; before any, the "defaultLocation" app preference, or 0, 0 while
     * the preferences have not loaded. Never null.
     */
    public Location getLastKnownLocation() {
        Location location = new Location(LOCATION_PROVIDER);

        // Only the latitude is checked: setLastKnownLocation writes both keys in one edit, so they
        // are present together.
        if (mSharedPreferences.contains(LAST_KNOWN_LATITUDE)) {
            // Doubles are kept as their 64-bit pattern, because SharedPreferences has no double
            // type and a float would round. For example, 51.5074 goes in as a long and comes back
            // as exactly 51.5074.
            location.setLatitude(Double.longBitsToDouble(mSharedPreferences.getLong(LAST_KNOWN_LATITUDE, 0)));
            location.setLongitude(Double.longBitsToDouble(mSharedPreferences.getLong(LAST_KNOWN_LONGITUDE, 0)));
        } else {
            // When there is no default location either, the new Location keeps 0, 0.
            LatLng defaultLocation = Settings.getInstance().getDefaultLocation();
            if (defaultLocation != null) {
                location.setLatitude(defaultLocation.latitude);
                location.setLongitude(defaultLocation.longitude);
            }
        }

        return location;
    }

    public void setLastKnownLocation(Location location) {
        // Both keys go through one editor, so they are written together.
        mSharedPreferences.edit()
                .putLong(LAST_KNOWN_LATITUDE, Double.doubleToRawLongBits(location.getLatitude()))
                .putLong(LAST_KNOWN_LONGITUDE, Double.doubleToRawLongBits(location.getLongitude()))
                .apply();
    }

    // User profile and coverage.

    public UserProfile loadUserProfile() {
        return getObject(USER_PROFILE, UserProfile.class);
    }

    public void saveUserProfile(UserProfile userProfile) {
        putObject(USER_PROFILE, userProfile);
    }

    /**
     * Only the server's answer is kept; null when none is stored.
     */
    public GetCabXOperatorCoverage loadCabXOperatorCoverage() {
        // Only the payload is stored; the wrapper is rebuilt around it on each load.
        GetCabXOperatorCoverageResult payload = getObject(CAB_X_OPERATOR_COVERAGE, GetCabXOperatorCoverageResult.class);
        if (payload == null) {
            return null;
        }
        GetCabXOperatorCoverage coverage = new GetCabXOperatorCoverage();
        coverage.payload = payload;
        return coverage;
    }

    public void saveCabXOperatorCoverage(GetCabXOperatorCoverage coverage) {
        // A null coverage clears the stored value.
        putObject(CAB_X_OPERATOR_COVERAGE, coverage == null ? null : coverage.payload);
    }

    // Events and the preferences download.

    /**
     * Keeps the time of the newest event, so the next request asks only for later ones.
     */
    public void handleEventResult(GetAppEventsForUser result) {
        UserProfile.getInstance().setLatestEvent(result.getLastEvent());
    }

    /**
     * The bus calls this for every posted download state, on the posting thread under the default
     * thread mode.
     */
    @Subscribe
    public void handlePreferencesDownloadState(EVENT_APP_PREFERENCES_DOWNLOAD_STATE event) {
        mDownloadState = event.getPreferencesDownloadState();
    }

    public EVENT_APP_PREFERENCES_DOWNLOAD_STATE produceAppPreferencesDownloadState() {
        return new EVENT_APP_PREFERENCES_DOWNLOAD_STATE(mDownloadState);
    }

    /**
     * Posts the download progress now (the event posts itself) and returns it.
     */
    public EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS producePreferenceDownloadProgress() {
        return new EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS();
    }
}

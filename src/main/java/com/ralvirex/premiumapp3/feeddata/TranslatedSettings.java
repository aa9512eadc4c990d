/*
 * Wraps a Settings object and exposes each downloaded app preference through a typed getter keyed
 * by its preference name. The private helpers route every read to the matching Settings dynamic
 * lookup. getEnum turns text into an enum constant with a fallback, the map and list getters
 * replace a null JSON value with an empty collection, and getAgentCoverage can return null.
 * Nothing is cached, so each getter call reads Settings again.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Typed view of the downloaded app preferences, each getter reading the preference it names.
 */
public class TranslatedSettings {

    /**
     * How a new user's registration is confirmed.
     */
    public enum ValidationMethod {
        /**
         * getEnum compares the preference text with these constant names, ignoring case and
         * surrounding spaces, so renaming a constant changes which text selects it.
         */
        NONE,
        SMS,
        EMAIL;

        public boolean isNone() {
            return this == NONE;
        }

        public boolean isSms() {
            return this == SMS;
        }

        public boolean isEmail() {
            return this == EMAIL;
        }
    }

    /**
     * Where the ETA shown on the map comes from: a Google route to the nearest car, or the
     * average ETA of the cars the server returns.
     */
    public enum EtaSource {
        /**
         * Matched by name like ValidationMethod; any other text gives null, not a default.
         */
        GOOGLE,
        GHOST
    }

    /**
     * One car type of the "vehicleSpecifications" preference.
     */
    public static class VehicleSpecifications {
        /**
         * Gson maps the capitalised JSON member names onto these private fields.
         */
        @SerializedName("VehicleSpecificationId")
        private int vehicleSpecificationId;

        @SerializedName("Name")
        private String name;

        @SerializedName("PassengerCount")
        private int passengerCount;

        /**
         * The name of the image preference that shows this car type.
         */
        @SerializedName("Icon")
        private String icon;

        public int getVehicleSpecificationId() {
            return vehicleSpecificationId;
        }

        public String getName() {
            return name;
        }

        public int getPassengerCount() {
            return passengerCount;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Every getter reads through this; it is set once in the constructor and never replaced.
     */
    private final Settings mSettings;

    public TranslatedSettings(Settings settings) {
        mSettings = settings;
    }

    /**
     * Each helper passes the name straight to Settings, so the result for an absent preference is
     * whatever Settings returns.
     */
    private String getString(String name) {
        return mSettings.getDynamicStringValue(name);
    }

    private boolean getBoolean(String name) {
        return mSettings.getDynamicBooleanValue(name);
    }

    private int getInt(String name) {
        return mSettings.getDynamicIntValue(name);
    }

    private ImagePreference getImage(String name) {
        return mSettings.getDynamicImageValue(name);
    }

    /**
     * An empty map, not null, when the lookup returns null, so callers can iterate without a null
     * check.
     */
    private Map<String, String> getMap(String name) {
        // Gson keeps the order of the JSON object, so the lists built from it do too.
        Map<String, String> map = mSettings.getDynamicJsonValue(name, new TypeToken<LinkedHashMap<String, String>>() {}.getType());
        return map == null ? new LinkedHashMap<String, String>() : map;
    }

    /**
     * Returns the first constant whose name equals the trimmed text ignoring case, e.g. " Sms "
     * gives SMS; null text, or no match such as "text", gives missing.
     */
    private <E extends Enum<E>> E getEnum(String name, Class<E> type, E missing) {
        String value = getString(name);
        if (value != null) {
            for (E constant : type.getEnumConstants()) {
                if (constant.name().equalsIgnoreCase(value.trim()))
                    return constant;
            }
        }
        return missing;
    }

    public String getDefaultCurrency() {
        return getString("defaultCurrency");
    }

    public String getDefaultCountry() {
        return getString("defaultCountry");
    }

    public ValidationMethod getValidationMethod() {
        // Unknown or absent text falls back to NONE.
        return getEnum("validationMethod", ValidationMethod.class, ValidationMethod.NONE);
    }

    public boolean forcePhoneValidation() {
        return getBoolean("forcePhoneValidation");
    }

    /**
     * Country to dialling prefix, e.g. "UK": "44".
     */
    public Map<String, String> getAreaCodes() {
        return getMap("areaCodes");
    }

    /**
     * Country to the server's area id.
     */
    public Map<String, String> getAreaIds() {
        return getMap("areaIds");
    }

    public ImagePreference getMapCentreMarker() {
        // The image preference names start with a capital, unlike most other keys here; each name
        // is passed exactly as written.
        return getImage("MapCentreMarker");
    }

    public ImagePreference getMapCentreCross() {
        return getImage("MapCentreCross");
    }

    public ImagePreference getMapCentreMarkerSpinner() {
        return getImage("MapCentreMarkerSpinner");
    }

    public ImagePreference getCentreMarkerError() {
        return getImage("CentreMarkerError");
    }

    public ImagePreference getLeftLogo() {
        return getImage("LeftLogo");
    }

    public int getNavigationBarBGColour() {
        return getInt("navigationBarBGColour");
    }

    /**
     * Null when the preference names no known source.
     */
    public EtaSource getAndroidEtaSource() {
        return getEnum("androidEtaSource", EtaSource.class, null);
    }

    public int getGoogleRouteEtaRadius() {
        return getInt("googleRouteEtaRadius");
    }

    public int getMaxDirectETABeforeAverage() {
        return getInt("maxDirectETABeforeAverage");
    }

    public int getNumberOfVehiclesOnMap() {
        return getInt("numberOfVehiclesOnMap");
    }

    public String getAndroidDirectionsAPIKey() {
        return getString("androidDirectionsAPIKey");
    }

    public boolean shouldGetGoogleRoute() {
        return getBoolean("getGoogleRoute");
    }

    public boolean shouldUseGeocoder() {
        return getBoolean("useGeocoder");
    }

    public boolean isLoyaltyEnabled() {
        return getBoolean("loyaltyEnabled");
    }

    public boolean isDriverOnBoardingEnabled() {
        return getBoolean("driverOnBoardingEnabled");
    }

    public String getDriverOnBoardingText() {
        return getString("driverOnBoardingText");
    }

    public String getDriverOnBoardingURL() {
        return getString("driverOnBoardingURL");
    }

    public boolean isNationalApp() {
        return getBoolean("nationalApp");
    }

    public boolean isCustomAddressesEnabled() {
        return getBoolean("customAddressesEnabled");
    }

    public boolean isAllowAddressEdit() {
        return getBoolean("allowAddressEdit");
    }

    public boolean isRateOnComplete() {
        return getBoolean("rateOnComplete");
    }

    public boolean isTrackPOBEnabled() {
        return getBoolean("trackPOB");
    }

    public boolean isSkipConfirmBooking() {
        return getBoolean("skipConfirmBooking");
    }

    public boolean isShowCancellationReasons() {
        return getBoolean("showCancellationReasons");
    }

    public boolean isShowBookingCountNotificationEnabled() {
        return getBoolean("showBookingCountNotification");
    }

    /**
     * The payment method types, as numbers in strings, whose bookings show the quote.
     */
    public List<String> getShowBookingQuotes() {
        // A null lookup becomes an empty list, so then no payment type is listed.
        List<String> types = mSettings.getDynamicJsonValue("showBookingQuotes", new TypeToken<List<String>>() {}.getType());
        return types == null ? new ArrayList<String>() : types;
    }

    public List<CityEntry> getCities() {
        List<CityEntry> cities = mSettings.getDynamicJsonValue("cities", new TypeToken<List<CityEntry>>() {}.getType());
        // Same rule: a null lookup gives an empty list.
        return cities == null ? new ArrayList<CityEntry>() : cities;
    }

    /**
     * Null when the agent has no coverage of its own.
     */
    public AgentCoverage getAgentCoverage() {
        // Unlike the list getters, a null lookup is passed on unchanged.
        return mSettings.getDynamicJsonValue("agentCoverage", AgentCoverage.class);
    }

    public Utility.CreditCardProvider getCreditCardProvider() {
        // An unrecognised provider name falls back to None, matched ignoring case like the other
        // enum preferences.
        return getEnum("creditCardProvider", Utility.CreditCardProvider.class, Utility.CreditCardProvider.None);
    }

    public Utility.CreditCardSecurityType getCreditCardSecurityCheck() {
        // Same fallback to None for unknown or absent text.
        return getEnum("creditCardSecurityCheck", Utility.CreditCardSecurityType.class, Utility.CreditCardSecurityType.None);
    }

    public String getSagePreAuthMessageURL() {
        return getString("sagePreAuthMessageURL");
    }

    public String getEmail() {
        return getString("email");
    }

    public String getWebsite() {
        return getString("website");
    }

    public String getFacebook() {
        return getString("facebook");
    }

    public String getTwitter() {
        return getString("twitter");
    }
}

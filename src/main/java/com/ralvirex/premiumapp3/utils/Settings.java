package com.ralvirex.premiumapp3.utils;

import android.graphics.Color;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.CabXOperatorCoverageCentre;
import com.ralvirex.premiumapp3.feeddata.Icon;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app preferences downloaded from the server (GetAppPreferences), by name, turned into typed
 * values. The ValueType of a preference says how its Value is read: "Colour" ("#RRGGBB",
 * "#AARRGGBB" or an ARGB number), "Int", "Bool", "String", "Icon" and "Json" (a JSON value, or a
 * string holding one); an "Image" is fetched from the server by its preference name.
 * A missing preference reads as 0, false, null or an empty list.
 */
public class Settings {

    /**
     * The stages of the download: stage 1 brings the values, stage 2 the images.
     */
    public enum PreferencesState {
        PREFERENCES_NOT_LOADED,
        PREFERENCES_STAGE_1_LOADED,
        PREFERENCES_ALL_LOADED
    }

    private static final String PLATFORM = "Android";
    private static final String PLATFORM_ALL = "All";

    private static final String VALUE_TYPE_COLOUR = "Colour";

    private static Settings mSettings;

    private final Gson mGson = new Gson();
    private final Map<String, AppPreferencesResult.Preference> mPreferences = new HashMap<>();
    // One ImagePreference per name and download, so its signature changes only when the
    // preferences are downloaded again.
    private final Map<String, ImagePreference> mImages = new HashMap<>();
    private PreferencesState mPreferencesState = PreferencesState.PREFERENCES_NOT_LOADED;
    private TranslatedSettings mTranslatedSettings;

    /**
     * The constructor is package-private, so code outside utils reaches the instance through
     * getInstance.
     */
    Settings() {
    }

    public static Settings getInstance() {
        if (mSettings == null) {
            mSettings = new Settings();
        }
        return mSettings;
    }

    /**
     * Stores a downloaded stage. Stage 1 replaces every stored preference; a later stage (the
     * images, once downloaded) adds its preferences and completes the download. Preferences meant
     * for another platform are skipped.
     */
    public void setPreferences(List<AppPreferencesResult.Preference> preferences, int stage) {
        Debug.info("stage " + stage + ": " + (preferences == null ? 0 : preferences.size()) + " preferences");

        // Stage 0 or below counts as stage 1, and anything above 1 keeps the stored values and
        // images and completes the download.
        if (stage <= 1) {
            mPreferences.clear();
            mImages.clear();
        }

        if (preferences != null) {
            for (AppPreferencesResult.Preference preference : preferences) {
                // An entry with no name is dropped; a later entry with the same name overwrites an
                // earlier one, even across stages.
                if (preference != null && preference.name != null && isForThisPlatform(preference.platform)) {
                    mPreferences.put(preference.name, preference);
                }
            }
        }

        mPreferencesState = stage <= 1 ? PreferencesState.PREFERENCES_STAGE_1_LOADED : PreferencesState.PREFERENCES_ALL_LOADED;
        // A new object is built after every stage, so one fetched after stage 1 is not the one in
        // use after stage 2.
        mTranslatedSettings = new TranslatedSettings(this);
    }

    private static boolean isForThisPlatform(String platform) {
        // No platform, an empty one, or "Android" or "All" in any case counts as this platform;
        // for example, "iOS" is skipped.
        return platform == null || platform.isEmpty() || PLATFORM.equalsIgnoreCase(platform) || PLATFORM_ALL.equalsIgnoreCase(platform);
    }

    public PreferencesState getPreferenceState() {
        return mPreferencesState;
    }

    /**
     * Ready once every stage, images included, has loaded.
     */
    public boolean isSystemReady() {
        return mPreferencesState == PreferencesState.PREFERENCES_ALL_LOADED;
    }

    /**
     * Null until the first stage has loaded.
     */
    public TranslatedSettings getTranslatedSettings() {
        return mTranslatedSettings;
    }

    private Object getValue(String name) {
        AppPreferencesResult.Preference preference = name == null ? null : mPreferences.get(name);
        return preference == null ? null : preference.value;
    }

    /**
     * A colour as an ARGB int, or a whole number; 0 when missing or unreadable.
     */
    public int getDynamicIntValue(String name) {
        Object value = getValue(name);

        // For example, 4278190080 gives 0xFF000000, which is opaque black, and a fraction such as
        // 2.9 gives 2.
        if (value instanceof Number) {
            // Through long, so an ARGB number above 0x7FFFFFFF keeps its bits.
            return (int) ((Number) value).longValue();
        }

        if (value instanceof String) {
            String text = ((String) value).trim();
            // This is not null here, because the string value came from this same preference.
            AppPreferencesResult.Preference preference = mPreferences.get(name);
            // NumberFormatException is an IllegalArgumentException, so the one catch covers both
            // parsers.
            try {
                if (VALUE_TYPE_COLOUR.equalsIgnoreCase(preference.valueType) || text.startsWith("#")) {
                    return Color.parseColor(text);
                }
                // Only decimal text is read here, so "0xFF0000" or "4278190080" (too big for an
                // int) reads as 0.
                return Integer.parseInt(text);
            } catch (IllegalArgumentException e) {
                Debug.error("preference " + name + " is not a number: " + text);
            }
        }

        return 0;
    }

    public String getDynamicStringValue(String name) {
        Object value = getValue(name);
        // A number comes back as Java prints it, so a Double 3 reads as "3.0".
        return value == null ? null : String.valueOf(value);
    }

    public boolean getDynamicBooleanValue(String name) {
        Object value = getValue(name);

        if (value instanceof Boolean) {
            return (Boolean) value;
        }

        if (value instanceof Number) {
            // intValue truncates, so 0.5 reads as false.
            return ((Number) value).intValue() != 0;
        }

        // Only "true" in any case, or "1", counts as true; "yes" reads as false.
        return value instanceof String && (Boolean.parseBoolean(((String) value).trim()) || "1".equals(((String) value).trim()));
    }

    /**
     * The value read as JSON into the given type; null when missing or unreadable.
     */
    public <T> T getDynamicJsonValue(String name, Type type) {
        Object value = getValue(name);

        if (value == null) {
            return null;
        }

        try {
            // A string is parsed as JSON text; any other value, already parsed, is turned back
            // into a tree and read from that.
            return value instanceof String ? mGson.<T>fromJson((String) value, type) : mGson.<T>fromJson(mGson.toJsonTree(value), type);
        } catch (JsonParseException e) {
            Debug.error("preference " + name + " is not " + type + ": " + value);
            return null;
        }
    }

    /**
     * An icon preference: {"font": "<font file in assets/fonts>", "code": "#0x<hex code point>"}.
     */
    public Icon getDynamicIconValue(String name) {
        return getDynamicJsonValue(name, Icon.class);
    }

    /**
     * The image the server serves under this preference name.
     */
    public ImagePreference getDynamicImageValue(String name) {
        // An image is created on demand even with no such preference, so this never returns null,
        // and the same object comes back until stage 1 loads again.
        ImagePreference imagePreference = mImages.get(name);

        if (imagePreference == null) {
            imagePreference = new ImagePreference();
            imagePreference.name = name;
            mImages.put(name, imagePreference);
        }

        return imagePreference;
    }

    public int getEmphasisBGColour() {
        return getDynamicIntValue("emphasisBGColour");
    }

    public int getTextBoxFGColour() {
        return getDynamicIntValue("textBoxFGColour");
    }

    public String getAppTitle() {
        return getDynamicStringValue("appTitle");
    }

    public ImagePreference getPrimaryBGImage() {
        return getDynamicImageValue("PrimaryBGImage");
    }

    public boolean isCentreMarkerIconTaxi() {
        return getDynamicBooleanValue("centreMarkerIconTaxi");
    }

    public String getTaxiServiceTelephoneNumber() {
        return getDynamicStringValue("taxiServiceTelephoneNumber");
    }

    public String getTermsURL() {
        return getDynamicStringValue("termsURL");
    }

    public String getPrivacyURL() {
        return getDynamicStringValue("privacyURL");
    }

    public String getBusinessAddress() {
        return getDynamicStringValue("businessAddress");
    }

    /**
     * {"Latitude": ..., "Longitude": ...}; null when missing.
     */
    public LatLng getDefaultLocation() {
        CabXOperatorCoverageCentre location = getDynamicJsonValue("defaultLocation", CabXOperatorCoverageCentre.class);
        return location == null ? null : new LatLng(location.latitude, location.longitude);
    }

    /**
     * The car types in the order the slider shows them.
     */
    public List<TranslatedSettings.VehicleSpecifications> getVehicleSpecifications() {
        List<TranslatedSettings.VehicleSpecifications> specifications = getDynamicJsonValue("vehicleSpecifications",
                new TypeToken<List<TranslatedSettings.VehicleSpecifications>>() {}.getType());
        // The result is never null, so callers can iterate it without a check.
        return specifications == null ? new ArrayList<TranslatedSettings.VehicleSpecifications>() : specifications;
    }

    /**
     * The image of each car type, in the order of getVehicleSpecifications.
     */
    public List<ImagePreference> getVehicleIcons() {
        List<ImagePreference> icons = new ArrayList<>();
        for (TranslatedSettings.VehicleSpecifications specification : getVehicleSpecifications()) {
            // Each specification's icon is used as the name of an image preference.
            icons.add(getDynamicImageValue(specification.getIcon()));
        }
        return icons;
    }

    public String getJudoId() {
        return getDynamicStringValue("judoId");
    }

    public String getJudoToken() {
        return getDynamicStringValue("judoToken");
    }

    public String getJudoSecret() {
        return getDynamicStringValue("judoSecret");
    }

    public boolean isJudoSandbox() {
        return getDynamicBooleanValue("judoSandbox");
    }

    public boolean isJudoAVSEnabled() {
        return getDynamicBooleanValue("judoAVSEnabled");
    }

    public boolean isForceDestination() {
        return getDynamicBooleanValue("forceDestination");
    }

    public boolean isForceDestinationForCreditCard() {
        return getDynamicBooleanValue("forceDestinationForCreditCard");
    }
}

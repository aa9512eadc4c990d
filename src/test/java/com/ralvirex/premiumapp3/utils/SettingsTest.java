/*
 * Tests Settings against preference lists written as the server's JSON and parsed with Gson
 * through AppPreferencesResult. The first test feeds one stage-1 list and checks that each value
 * type comes out typed through Settings' getters, its TranslatedSettings and the by-name lookups,
 * and that absent names give defaults. The second test follows the download state: stage 1 gives
 * translated settings but not readiness, stage 2 completes the download, and stage 1 again starts
 * it over.
 */
package com.ralvirex.premiumapp3.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The preferences as GetAppPreferences answers them, read the way the download reads them.
     */
    private static List<AppPreferencesResult.Preference> preferences(String json) {
        // Wraps the bare array in the Content and Preferences objects that the response class
        // expects, so Gson can fill it and the list can be taken back out.
        return new Gson().fromJson("{\"Content\":{\"Preferences\":" + json + "}}", AppPreferencesResult.class).content.preferences;
    }

    /**
     * Several types arrive in more than one form, so each form is tested: colours as strings and
     * as a number, flags as JSON true and as "true", an int as a string, and JSON as an array and
     * as an escaped string. appTitle appears twice, once for each platform.
     */
    private static final String STAGE_1 = "["
            + "{\"Name\":\"emphasisBGColour\",\"Value\":\"#FF0000\",\"ValueType\":\"Colour\",\"Stage\":1,\"Platform\":\"Android\"},"
            + "{\"Name\":\"textBoxFGColour\",\"Value\":\"#80112233\",\"ValueType\":\"Colour\",\"Stage\":1,\"Platform\":\"All\"},"
            + "{\"Name\":\"navigationBarBGColour\",\"Value\":4278190335,\"ValueType\":\"Colour\",\"Stage\":1},"
            + "{\"Name\":\"appTitle\",\"Value\":\"Premium Taxi\",\"ValueType\":\"String\",\"Stage\":1,\"Platform\":\"Android\"},"
            + "{\"Name\":\"appTitle\",\"Value\":\"Example Taxis\",\"ValueType\":\"String\",\"Stage\":1,\"Platform\":\"iOS\"},"
            + "{\"Name\":\"nationalApp\",\"Value\":true,\"ValueType\":\"Bool\",\"Stage\":1},"
            + "{\"Name\":\"judoSandbox\",\"Value\":\"true\",\"ValueType\":\"Bool\",\"Stage\":1},"
            + "{\"Name\":\"numberOfVehiclesOnMap\",\"Value\":\"12\",\"ValueType\":\"Int\",\"Stage\":1},"
            + "{\"Name\":\"validationMethod\",\"Value\":\"SMS\",\"ValueType\":\"String\",\"Stage\":1},"
            + "{\"Name\":\"cities\",\"Value\":[{\"City\":\"London\",\"County\":\"Greater London\"},{\"City\":\"Leeds\",\"County\":\"West Yorkshire\"}],\"ValueType\":\"Json\",\"Stage\":1},"
            + "{\"Name\":\"areaCodes\",\"Value\":\"{\\\"UK\\\":\\\"44\\\",\\\"IE\\\":\\\"353\\\"}\",\"ValueType\":\"Json\",\"Stage\":1},"
            + "{\"Name\":\"vehicleSpecifications\",\"Value\":[{\"VehicleSpecificationId\":3,\"Name\":\"Saloon\",\"PassengerCount\":4,\"Icon\":\"VehicleIconSaloon\"}],\"ValueType\":\"Json\",\"Stage\":1},"
            + "{\"Name\":\"starIcon\",\"Value\":{\"font\":\"fontawesome-webfont.ttf\",\"code\":\"#0x41\"},\"ValueType\":\"Icon\",\"Stage\":1}"
            + "]";

    /**
     * The image stage, whose preference has a file name as its Value and adds a MimeType.
     */
    private static final String STAGE_2 = "["
            + "{\"Name\":\"PrimaryBGImage\",\"Value\":\"city.png\",\"ValueType\":\"Image\",\"MimeType\":\"image/png\",\"Stage\":2}"
            + "]";

    @Test
    public void preferenceListBecomesTypedSettings() {
        Settings settings = new Settings();
        settings.setPreferences(preferences(STAGE_1), 1);
        TranslatedSettings translated = settings.getTranslatedSettings();

        // Colours: "#RRGGBB", "#AARRGGBB" and an ARGB number.
        assertEquals(Color.RED, settings.getEmphasisBGColour());
        // The alpha of 0x80 from "#AARRGGBB" is kept, and a preference whose Platform is "All"
        // applies on Android.
        assertEquals(0x80112233, settings.getTextBoxFGColour());
        // 4278190335 is 0xFF0000FF, which is beyond Integer.MAX_VALUE, so the expected value is
        // the int with those same 32 bits. This preference has no Platform at all and is still
        // read.
        assertEquals(0xFF0000FF, translated.getNavigationBarBGColour());
        assertEquals(Color.RED, settings.getDynamicIntValue("emphasisBGColour"));

        // A preference for another platform is skipped.
        assertEquals("Premium Taxi", settings.getAppTitle());

        // Flags and numbers, as JSON values or strings.
        assertTrue(translated.isNationalApp());
        // This flag came as the string "true" rather than as a JSON boolean.
        assertTrue(settings.isJudoSandbox());
        assertEquals(12, translated.getNumberOfVehiclesOnMap());
        assertTrue(translated.getValidationMethod().isSms());

        // Lists and maps, in the order the preference gives them.
        assertEquals(2, translated.getCities().size());
        // Index 1 is Leeds, the second city in the array, which shows that the order is kept.
        assertEquals("Leeds", translated.getCities().get(1).getCity());
        assertEquals("West Yorkshire", translated.getCities().get(1).getCounty());
        // areaCodes came as a string holding JSON. Copying its keys into a list makes the
        // assertion check their order, UK and then IE as written.
        assertEquals(Arrays.asList("UK", "IE"), new ArrayList<>(translated.getAreaCodes().keySet()));
        assertEquals("353", translated.getAreaCodes().get("IE"));
        assertEquals(1, settings.getVehicleSpecifications().size());
        assertEquals(3, settings.getVehicleSpecifications().get(0).getVehicleSpecificationId());
        assertEquals(4, settings.getVehicleSpecifications().get(0).getPassengerCount());
        assertEquals("VehicleIconSaloon", settings.getVehicleIcons().get(0).name);
        // The code "#0x41" becomes the character it names, 0x41 being "A".
        assertEquals("A", settings.getDynamicIconValue("starIcon").getCodeChar());

        // Missing preferences.
        assertEquals(0, settings.getDynamicIntValue("noSuchColour"));
        // Absent names give the default of each getter's type rather than throwing: 0, null,
        // false, an empty collection, or CreditCardSecurityType.None.
        assertNull(settings.getDynamicStringValue("noSuchText"));
        assertNull(settings.getDynamicIconValue("noSuchIcon"));
        assertFalse(settings.isForceDestination());
        assertNull(settings.getDefaultLocation());
        assertNull(translated.getAgentCoverage());
        assertTrue(translated.getShowBookingQuotes().isEmpty());
        assertTrue(translated.getAreaIds().isEmpty());
        assertNull(translated.getAndroidEtaSource());
        assertEquals(Utility.CreditCardSecurityType.None, translated.getCreditCardSecurityCheck());
    }

    @Test
    public void downloadStateMovesToAllLoadedAfterTheImageStage() {
        Settings settings = new Settings();
        // A new Settings has had no download, so it has no translated settings and is not ready.
        assertEquals(Settings.PreferencesState.PREFERENCES_NOT_LOADED, settings.getPreferenceState());
        assertNull(settings.getTranslatedSettings());
        assertFalse(settings.isSystemReady());

        settings.setPreferences(preferences(STAGE_1), 1);
        assertEquals(Settings.PreferencesState.PREFERENCES_STAGE_1_LOADED, settings.getPreferenceState());
        assertNotNull(settings.getTranslatedSettings());
        // Stage 1 alone yields translated settings but is not enough for the system to be ready.
        assertFalse(settings.isSystemReady());

        settings.setPreferences(preferences(STAGE_2), 2);
        // A stage-2 list moves the state to all loaded, and that is when isSystemReady turns true.
        assertEquals(Settings.PreferencesState.PREFERENCES_ALL_LOADED, settings.getPreferenceState());
        assertTrue(settings.isSystemReady());
        // The values of stage 1 stay; the image is asked for by its preference name.
        assertEquals(Color.RED, settings.getEmphasisBGColour());
        // So the name is PrimaryBGImage, not the city.png held in Value.
        assertEquals("PrimaryBGImage", settings.getPrimaryBGImage().name);

        // A new download starts over from its first stage.
        settings.setPreferences(preferences(STAGE_1), 1);
        // Passing stage 1 again resets the state even after everything had loaded, and readiness
        // is lost with it.
        assertEquals(Settings.PreferencesState.PREFERENCES_STAGE_1_LOADED, settings.getPreferenceState());
        assertFalse(settings.isSystemReady());
    }
}

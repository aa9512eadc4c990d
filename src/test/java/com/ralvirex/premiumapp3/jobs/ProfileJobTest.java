/*
 * Drives the profile screen of MainActivity from start to end. A user is registered through
 * AppRunner.server, the app is brought onto the map signed in, and the side menu opens Profile.
 * The single test then checks the area code, the two links in the terms label, a name save
 * confirmed by a fresh login, and a password change confirmed the same way and by the stored
 * auto-login hash. Last comes a settings round trip, where a star rating and a vehicle-age choice
 * must survive closing and reopening the settings screen. The two helpers give the application's
 * shadow for started intents and log in with the MD5 hash of a given password.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

/**
 * The profile's name is edited and saved (SaveProfile), the password changed (sent as
 * SaveProfile) and the journey preferences kept; the terms and privacy links open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    /**
     * The steps must keep this order, since each uses state left by the one before. The login
     * check after the name save uses "secret1", which only works before the password change. The
     * settings part starts from the profile screen that the change-password flow returns to.
     */
    @Test
    public void profileNamePasswordAndPreferencesAreSaved() throws Exception {
        // registered as the app registers an Irish number, with the area id of IE (the sign-up that
        // onTheMap makes then finds the e-mail taken)
        AppRunner.server("TaxiProApi.svc/Register", "{\"email\":\"profile@example.com\",\"fullName\":\"Test Rider\",\"password\":\""
                + Utility.getMD5String("secret1") + "\",\"phoneNo\":\"353861234907\",\"countrycode\":\"2\"}");
        MainActivity activity = AppRunner.onTheMap("profile@example.com");
        AppRunner.sideMenu(activity, "Profile");
        // Waiting for the e-mail text makes sure the profile fragment is drawn before its views
        // are looked up by id.
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.texts(activity).contains("profile@example.com")));
        // The area code shown is the first three digits of the registered phone number: "353" out
        // of "353861234907".
        assertEquals("353", ((TextView) activity.findViewById(R.id.fixedAreaCode)).getText().toString());
        // the terms and the privacy policy open from their links
        TextView terms = activity.findViewById(R.id.lblTerms);
        // Assumes lblTerms holds Spanned text with at least two URLSpans, the terms link first and
        // the privacy link second, since links[0] and links[1] are matched to fixed pages.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), URLSpan.class);
        // A URLSpan click starts an activity with its URL as the intent data.
        // getNextStartedActivity hands back intents one at a time, so each check must follow its
        // own click.
        links[0].onClick(terms);
        assertEquals("https://kestrelford-cars.example/terms", app().getNextStartedActivity().getDataString());
        links[1].onClick(terms);
        assertEquals("https://kestrelford-cars.example/privacy", app().getNextStartedActivity().getDataString());

        ((TextView) activity.findViewById(R.id.txtFirstName)).setText("Ada");
        ((TextView) activity.findViewById(R.id.txtLastName)).setText("Lovelace");
        // The same bttSave id is clicked again later on the change-password and settings screens,
        // so each click comes only after a wait for its screen.
        activity.findViewById(R.id.bttSave).performClick();
        // SaveProfile copies the saved names into the profile once the server took them
        assertTrue(AppRunner.until(() -> "Lovelace".equals(UserProfile.getInstance().getLastName())));
        // Logging in again with the old password returns the user as the server now holds it, so
        // the new names must appear there and not only in the local UserProfile.
        assertTrue(logIn("secret1").contains("\"FirstName\":\"Ada\",\"LastName\":\"Lovelace\""));

        activity.findViewById(R.id.bttChangePassword).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("ChangePasswordFragment")));
        ((TextView) activity.findViewById(R.id.txtCurrentPassword)).setText("secret1");
        ((TextView) activity.findViewById(R.id.txtNewPassword)).setText("secret2");
        ((TextView) activity.findViewById(R.id.txtConfirmPassword)).setText("secret2");
        activity.findViewById(R.id.bttSave).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your password has been changed.")));
        // After the success message is dismissed, the following wait checks both that the
        // change-password screen is gone and that the profile is back.
        activity.findViewById(R.id.confirmButton).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("UserProfileFragment")
                && !AppRunner.screens(activity).contains("ChangePasswordFragment")));
        // A SUCCESS login with "secret2" shows the server now holds the new password.
        assertTrue(logIn("secret2").contains("\"Status\":\"SUCCESS\""));
        // the next start logs in with the new password
        assertEquals(Utility.getMD5String("secret2"), Prefs.getInstance().getAutoLoginPassword());

        activity.findViewById(R.id.bttSettings).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("ServiceSettingsFragment")));
        // Tapping the fourth star should fill stars one to four, which is checked after reopening
        // as four "★" and one "☆".
        activity.findViewById(R.id.ratingText4).performClick();
        ((Spinner) activity.findViewById(R.id.spnVehicleAge)).setSelection(2);
        // Saving closes the settings screen, so reopening it afterwards shows what was kept rather
        // than what is still typed in an open screen.
        activity.findViewById(R.id.bttSave).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> !AppRunner.screens(activity).contains("ServiceSettingsFragment")));
        activity.findViewById(R.id.bttSettings).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("ServiceSettingsFragment")));
        List<String> texts = AppRunner.texts(activity);
        // The five stars are read from the first "★" among the screen's texts. This relies on no
        // other filled-star text coming earlier and on the stars being listed in order.
        assertEquals(List.of("★", "★", "★", "★", "☆"), texts.subList(texts.indexOf("★"), texts.indexOf("★") + 5));
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spnVehicleAge)).getSelectedItemPosition());
    }

    /**
     * ShadowApplication records the activities started from the application, which is where the
     * link clicks' intents are read.
     */
    private static ShadowApplication app() {
        return shadowOf((Application) RuntimeEnvironment.getApplication());
    }

    /**
     * Logs in as the registered user with the MD5 hash of the password, the same form the
     * auto-login preference is compared against, and returns the raw answer text.
     */
    private static String logIn(String password) throws Exception {
        return AppRunner.server("TaxiProApi.svc/Login", "{\"userName\":\"profile@example.com\",\"password\":\""
                + Utility.getMD5String(password) + "\",\"appVersion\":\"99\"}");
    }
}

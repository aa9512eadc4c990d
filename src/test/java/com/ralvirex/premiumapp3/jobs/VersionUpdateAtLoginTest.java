/*
 * Seeds an account on the server, launches to the landing page and only then sets the server's
 * current version to 99.0. It logs in with the typed e-mail and password. The update-required
 * screen is recognised by its view id appearing.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A log-in from the log-in screen answered with "update required" (the server's current
 * version is newer than the app's) shows the version-update-required screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateAtLoginTest {

    @Test
    public void logInWithAnOlderVersionShowsTheUpdateScreen() throws Exception {
        // The seeded password is the MD5 string of pw1, while the log-in below types pw1 itself.
        AppRunner.server("TaxiProApi.svc/Register", "{\"email\":\"bea@example.com\",\"fullName\":\"Bea Lane\",\"password\":\""
                + Utility.getMD5String("pw1") + "\",\"phoneNo\":\"447700900401\",\"countrycode\":\"1\"}");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LandingPageFragment")));
        // Raised only after the landing page shows, so it affects the log-in below.
        AppRunner.server("control/version?current=99.0", "");

        activity.findViewById(R.id.bttLogin).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoginFragment")));
        ((EditText) activity.findViewById(R.id.txtEmailAddress)).setText("bea@example.com");
        ((EditText) activity.findViewById(R.id.txtPassword)).setText("pw1");
        activity.findViewById(R.id.bttSignInButton).performClick();

        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.version_update_required) != null));
        // The visible texts are the failure message if "Update" is missing.
        assertTrue(AppRunner.texts(activity).toString(), AppRunner.texts(activity).contains("Update"));
    }
}

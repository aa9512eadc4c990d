/*
 * Opens the change-password screen from the profile and submits three invalid forms through
 * refused, each of which must show its message and then have it dismissed before the next. After
 * all three, the screen must still be open and the stored auto-login password must still be the
 * MD5 of the first password. A log-in with that hash must also still succeed on the server, which
 * shows nothing changed locally or remotely.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The password change is refused, with its message and nothing sent, for an empty new password,
 * a confirmation that differs and a wrong current password.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordRuleTest {

    @Test
    public void refusedChangesShowTheirMessageAndKeepThePassword() throws Exception {
        MainActivity activity = AppRunner.onTheMap("password@example.com");
        AppRunner.sideMenu(activity, "Profile");
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("UserProfileFragment")));
        activity.findViewById(R.id.bttChangePassword).performClick();
        assertTrue(AppRunner.untilDrawn(activity, () -> AppRunner.screens(activity).contains("ChangePasswordFragment")));

        // The three cases run in this order in one session, so each relies on the previous message
        // having been closed by refused; the fields are overwritten each time, not cleared.
        refused(activity, "secret1", "", "", "Please enter a new password.");
        refused(activity, "secret1", "secret2", "secret3", "The passwords do not match.");
        refused(activity, "wrong", "secret2", "secret2", "The password is not correct.");

        assertTrue(AppRunner.screens(activity).contains("ChangePasswordFragment"));
        assertEquals(Utility.getMD5String("secret1"), Prefs.getInstance().getAutoLoginPassword());
        assertTrue(AppRunner.server("TaxiProApi.svc/Login", "{\"userName\":\"password@example.com\",\"password\":\""
                + Utility.getMD5String("secret1") + "\",\"appVersion\":\"99\"}").contains("\"Status\":\"SUCCESS\""));
    }

    private static void refused(MainActivity activity, String current, String password, String confirmation, String message) {
        ((TextView) activity.findViewById(R.id.txtCurrentPassword)).setText(current);
        ((TextView) activity.findViewById(R.id.txtNewPassword)).setText(password);
        ((TextView) activity.findViewById(R.id.txtConfirmPassword)).setText(confirmation);
        activity.findViewById(R.id.bttSave).performClick();
        assertTrue(message, AppRunner.until(() -> AppRunner.texts(activity).contains(message)));
        // The message is closed through its dialog's confirm button. Waiting for it to vanish
        // keeps the next case from matching a copy left over from this one.
        activity.findViewById(R.id.confirmButton).performClick();
        assertTrue(AppRunner.until(() -> !AppRunner.texts(activity).contains(message)));
    }
}

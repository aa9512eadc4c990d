/*
 * Walks the log-in screen against the server. A rider is registered straight through the server,
 * then the app goes from the landing page to the log-in form. The test checks that the sign-in
 * button stays disabled with only the e-mail filled in, and that a wrong password and the
 * forgotten-password link each raise the message dialog with their own text. It also checks that
 * the reset e-mail lands in the server's outbox, and that the right password reaches the map and
 * stores the e-mail and the MD5 of the password as the auto-login values.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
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
 * The log-in screen: an empty field blocks signing in, a wrong password shows its message,
 * a forgotten password sends the e-mail (SendPasswordEmail), the right one goes to the map (Login)
 * and the credentials are kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void wrongPasswordIsToldForgottenPasswordIsSentRightOneReachesTheMap() throws Exception {
        // The password is registered as its MD5 hex, the same form the Prefs check below expects,
        // so the account and the app's login agree.
        AppRunner.server("TaxiProApi.svc/Register", "{\"email\":\"ann@example.com\",\"fullName\":\"Ann Lee\",\"password\":\""
                + Utility.getMD5String("pw1") + "\",\"phoneNo\":\"447700900301\",\"countrycode\":\"1\"}");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LandingPageFragment")));
        activity.findViewById(R.id.bttLogin).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoginFragment")));

        EditText email = activity.findViewById(R.id.txtEmailAddress);
        EditText password = activity.findViewById(R.id.txtPassword);
        email.setText("ann@example.com");
        // The password field is still empty here, so the button must be disabled.
        assertFalse(activity.findViewById(R.id.bttSignInButton).isEnabled());

        password.setText("pw2");
        activity.findViewById(R.id.bttSignInButton).performClick();
        // message waits for the dialog and closes it, so each check leaves the form ready for the
        // next click.
        assertEquals("The e-mail address or password is incorrect.", message(activity));

        activity.findViewById(R.id.txtForgottenPassword).performClick();
        assertEquals("We have sent you an e-mail with instructions for resetting your password.", message(activity));
        // Polled because the e-mail can reach the outbox after the dialog has shown.
        assertTrue(AppRunner.until(() -> outbox().contains("E-mail to ann@example.com")));

        // The same field is reused; setText replaces the wrong password.
        password.setText("pw1");
        activity.findViewById(R.id.bttSignInButton).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        assertEquals("ann@example.com", Prefs.getInstance().getAutoLoginUserName());
        assertEquals(Utility.getMD5String("pw1"), Prefs.getInstance().getAutoLoginPassword());
    }

    /** The message dialog's text, once it shows; then it is closed with its button. */
    private static String message(MainActivity activity) {
        // The view is looked up once; isShown is false both while the dialog is hidden and before
        // it appears.
        TextView text = activity.findViewById(R.id.messageTextView);
        assertTrue("no message", AppRunner.until(text::isShown));
        String shown = text.getText().toString();
        activity.findViewById(R.id.confirmButton).performClick();
        // Waiting for the dialog to hide stops the next call from reading this dialog's text
        // again.
        assertTrue(AppRunner.until(() -> !text.isShown()));
        return shown;
    }

    private static String outbox() {
        try {
            // The IOException is turned into an AssertionError so outbox can be polled inside
            // until.
            return AppRunner.server("control/outbox", "");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

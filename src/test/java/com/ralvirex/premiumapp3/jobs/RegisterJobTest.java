/*
 * Drives registration through the app's own views under Robolectric, with AppRunner configuring
 * the server and polling until a condition holds. The test first seeds an account on the server.
 * It then moves through the step fragments that page finds among the child fragments of the
 * fragment tagged RegisterFragment. sendCode reads the server's outbox through texted and takes
 * the newest matching text's last four characters as the code, which confirm types into step 3.
 * message waits for the message dialog, reads it and closes it, so each check sees a fresh dialog.
 * click and find locate a shown view by its exact text.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.RegisterFragmentStep1;
import com.ralvirex.premiumapp3.ui.fragments.RegisterFragmentStep2;
import com.ralvirex.premiumapp3.ui.fragments.RegisterFragmentStep3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registration in three steps (details, phone with area code, the code sent by text
 * message: ValidatePhoneNumber, then Register): missing details, a wrong code and a taken e-mail
 * are told; then the same screens change the phone number from the profile (SaveProfile).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registerWithTheTextedCodeThenChangeThePhoneNumberFromTheProfile() throws Exception {
        AppRunner.server("TaxiProApi.svc/Register", "{\"email\":\"taken@example.com\",\"fullName\":\"Tess Taken\",\"password\":\"x\",\"phoneNo\":\"447700900500\",\"countrycode\":\"1\"}");
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LandingPageFragment")));
        activity.findViewById(R.id.bttRegister).performClick();
        assertTrue(AppRunner.until(() -> page(activity, RegisterFragmentStep1.class) != null));

        View details = page(activity, RegisterFragmentStep1.class);
        details.findViewById(R.id.bttNext).performClick();
        // With all four fields empty, one dialog holds all four messages, joined by newlines in
        // the field order.
        assertEquals("Please enter your first name.\nPlease enter your last name.\nPlease enter a valid e-mail address.\nPlease enter a password.",
                message(activity));
        ((EditText) details.findViewById(R.id.txtFirstName)).setText("Rita");
        ((EditText) details.findViewById(R.id.txtLastName)).setText("Moss");
        ((EditText) details.findViewById(R.id.txtEmailAddress)).setText("taken@example.com");
        ((EditText) details.findViewById(R.id.txtPassword)).setText("pw5");
        details.findViewById(R.id.bttNext).performClick();

        String code = sendCode(activity, "7700900501");
        // Builds a wrong code by keeping the first three characters and replacing the last digit
        // with the next one modulo 10. For example, 4819 becomes 4810, so it never equals the
        // texted code.
        confirm(activity, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));
        assertEquals("The confirmation code is not correct. Please try again.", message(activity));
        confirm(activity, code);
        assertEquals("This e-mail address is already registered.", message(activity));

        // back on the first step, whose view is made again
        View detailsAgain = page(activity, RegisterFragmentStep1.class);
        ((EditText) detailsAgain.findViewById(R.id.txtEmailAddress)).setText("rita@example.com");
        detailsAgain.findViewById(R.id.bttNext).performClick();
        // A second code is requested for the same number; sendCode handles the case where no new
        // text arrives.
        confirm(activity, sendCode(activity, "7700900501"));
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        // A completed registration stores the e-mail as the auto-login user name.
        assertEquals("rita@example.com", Prefs.getInstance().getAutoLoginUserName());

        ((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Lets the drawer finish opening, because find skips views that are not shown.
        AppRunner.run(500);
        click(activity, "Profile");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("UserProfileFragment")));
        activity.findViewById(R.id.bttChangePhoneNumber).performClick();
        // Changing the number reuses the registration's step-2 and step-3 screens, so page finds
        // them under the same RegisterFragment tag.
        assertTrue(AppRunner.until(() -> page(activity, RegisterFragmentStep2.class) != null));
        confirm(activity, sendCode(activity, "7700900502"));
        assertTrue(message(activity).startsWith("Your details have been saved."));
        // The profile shows the number with the 44 area code in front.
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("447700900502")));
    }

    /** The shown view of a registration step. */
    private static View page(MainActivity activity, Class<? extends Fragment> step) {
        // Returns null while the register fragment or its view is missing, so callers can poll it
        // through AppRunner.until until a step appears.
        Fragment register = activity.getSupportFragmentManager().findFragmentByTag("RegisterFragment");
        if (register != null && register.getView() != null) {
            for (Fragment fragment : register.getChildFragmentManager().getFragments()) {
                // A step fragment whose view is gone is skipped, and the first one with a view
                // wins.
                if (step.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView();
                }
            }
        }
        return null;
    }

    /** Step 2: the number (after the default area code) is sent; returns the code texted to it. */
    private static String sendCode(MainActivity activity, String number) throws IOException {
        View phone = page(activity, RegisterFragmentStep2.class);
        ((EditText) phone.findViewById(R.id.txtTelephoneNumber)).setText(number);
        // Counts the texts sent to this number before the request, so the wait below can tell a
        // new one arrived.
        int sent = texted(number).size();
        phone.findViewById(R.id.bttNext).performClick();
        // a code the same as the last one sent to the number is not texted again
        AppRunner.until(() -> texted(number).size() > sent);
        // The wait's result is not checked. If no new text came, this reads the newest earlier
        // text, which holds the same code.
        String last = texted(number).get(texted(number).size() - 1);
        return last.substring(last.length() - 4);
    }

    private static List<String> texted(String number) {
        try {
            List<String> texts = new ArrayList<>();
            // The outbox reply is a JSON array of strings. Only entries starting with "SMS to 44"
            // plus the number are kept, in the outbox's order.
            for (JsonElement entry : JsonParser.parseString(AppRunner.server("control/outbox", "")).getAsJsonArray()) {
                if (entry.getAsString().startsWith("SMS to 44" + number)) {
                    texts.add(entry.getAsString());
                }
            }
            return texts;
        } catch (IOException e) {
            // Turning the IOException into an AssertionError lets texted declare no checked
            // exception, so it can be called inside the lambdas given to until.
            throw new AssertionError(e);
        }
    }

    private static void confirm(MainActivity activity, String code) {
        View step3 = page(activity, RegisterFragmentStep3.class);
        ((EditText) step3.findViewById(R.id.txtConfirmationCode)).setText(code);
        step3.findViewById(R.id.bttConfirm).performClick();
    }

    /** The message dialog's text, once it shows; then it is closed with its button. */
    private static String message(MainActivity activity) {
        TextView text = activity.findViewById(R.id.messageTextView);
        // Fails with "no message" if the dialog never shows within the polling.
        assertTrue("no message", AppRunner.until(text::isShown));
        String shown = text.getText().toString();
        activity.findViewById(R.id.confirmButton).performClick();
        // Waits for the dialog to close, so a following message call cannot read this text again.
        assertTrue(AppRunner.until(() -> !text.isShown()));
        return shown;
    }

    private static void click(MainActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the first ancestor with a click listener, stopping at
        // the root.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree. The search is depth-first, and the first exact,
        // untrimmed text match is returned.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

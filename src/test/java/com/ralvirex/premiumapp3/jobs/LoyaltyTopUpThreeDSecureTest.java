/*
 * Runs one loyalty top-up through the 3-D Secure page twice, first with the server set to refuse
 * and then to approve, with 3-D Secure required both times. Between the attempts only the server's
 * payment setting changes; the amount and e-mail fields stay filled in. topUpThroughThePage
 * confirms, answers the CV2 prompt and continues on ThreeDSecureFragment. It then does the web
 * view's part itself, posting PaReq and AcsUrl to the post page and handing the URL that the
 * answer leads to to the app's web view client.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.ThreeDSecureFragment;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A top-up the card issuer wants checked goes through the 3-D Secure page: a refusal there says so
 * and credits nothing; an approval shows the top-up as successful and credits the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTopUpThreeDSecureTest {

    @Test
    public void theIssuersAnswerOnThe3DSecurePageDecidesTheTopUp() throws Exception {
        String email = "secure@example.com";
        LoyaltyJobTest.cardHolder(email);
        MainActivity activity = AppRunner.launch();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("MapViewFragment")));
        AppRunner.sideMenu(activity, "iGo Rewards");
        // The balance starts at £0.00, so the closing £20.00 shows that only the approved attempt
        // was credited.
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("£0.00")));
        activity.findViewById(R.id.btnTopUp).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyTopUpFragment")));
        ((EditText) activity.findViewById(R.id.currencyEditText)).setText("20");
        ((EditText) activity.findViewById(R.id.userEmailEditText)).setText(email);

        // Set before the confirm click, so this attempt's payment runs under the refusal.
        AppRunner.server("control/payments?approve=false&threeDSecure=true", "");
        topUpThroughThePage(activity);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains(
                "Your card could not be authorised. Please try again or use another payment method.")));
        // After the dialog closes, the helper waits for the confirm button before the second
        // attempt.
        WalletJobTest.click(activity, "Close");

        AppRunner.server("control/payments?approve=true&threeDSecure=true", "");
        topUpThroughThePage(activity);
        assertTrue(AppRunner.until(() -> AppRunner.texts(activity).contains("Your top-up was successful.")));
        WalletJobTest.click(activity, "OK");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoyaltyListFragment")
                && AppRunner.texts(activity).contains("£20.00")));
    }

    /** Confirms the top-up with the card's CV2, and plays the web view's part on the 3-D Secure page. */
    private static void topUpThroughThePage(MainActivity activity) throws Exception {
        // This wait matters on the second run, which starts just after the refusal dialog has
        // closed.
        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.btnConfirm).isShown()));
        activity.findViewById(R.id.btnConfirm).performClick();
        // The null check avoids an exception while the CV2 field is not yet in the view tree.
        assertTrue(AppRunner.until(() -> activity.findViewById(R.id.editTextView) != null
                && activity.findViewById(R.id.editTextView).isShown()));
        ((EditText) activity.findViewById(R.id.editTextView)).setText("123");
        WalletJobTest.click(activity, "OK");
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("ThreeDSecureFragment")));
        activity.findViewById(R.id.bttContinue).performClick();

        // the page posts PaReq and AcsUrl to the post page, and the issuer's answer sends it on
        ThreeDSecureContent content = activity.getSupportFragmentManager().findFragmentByTag(ThreeDSecureFragment.FRAGMENT_TAG)
                .getArguments().getParcelable(ThreeDSecureFragment.TOP_UP_CONTENT_KEY);
        // The URL is the content's post page, then "/", then the loyalty e-mail.
        HttpURLConnection page = (HttpURLConnection) new URL(content.threeDSecurePostPage + "/" + content.loyaltyEmail).openConnection();
        page.setRequestMethod("POST");
        page.setDoOutput(true);
        page.getOutputStream().write(("PaReq=" + content.paReq + "&AcsUrl=" + content.acsUrl).getBytes(StandardCharsets.UTF_8));
        // Reading the response lets HttpURLConnection follow the answer's redirects, so getURL
        // then gives the page the answer led to.
        page.getInputStream().close();
        WebView webView = activity.findViewById(R.id.wv3DSecurePage);
        // The app's own WebViewClient is called directly with that URL, in place of a real page
        // load in the web view.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page.getURL().toString());
    }
}

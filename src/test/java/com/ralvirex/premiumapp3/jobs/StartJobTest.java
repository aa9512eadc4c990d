/*
 * Launches the app and, once the splash screen shows, puts its own listener on the progress seek
 * bar to record each progress value. It then waits for the landing page and full progress, and
 * checks that the bar passed through a middle value. It also checks the landing buttons' texts,
 * the two notification channels and the stored coverage. Finally it taps Log in to reach the
 * log-in screen.
 */
package com.ralvirex.premiumapp3.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.SeekBar;

import com.ralvirex.premiumapp3.AppRunner;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application's start (notification channels, the coverage request), the splash screen
 * showing the progress of the preferences download, then the landing page with its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void splashShowsTheDownloadProgressThenTheLandingPageOffersLogInAndRegister() throws Exception {
        MainActivity activity = AppRunner.launch();
        // The current screen list is the failure message if the splash screen never appears.
        assertTrue(AppRunner.screens(activity).toString(), AppRunner.until(() -> AppRunner.screens(activity).contains("SplashScreenFragment")));
        SeekBar bar = activity.findViewById(R.id.seekBarProgress);
        List<Integer> progress = new ArrayList<>();
        // Setting this listener replaces any listener already on the bar. Progress reported before
        // this point is not recorded.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                progress.add(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LandingPageFragment")));
        // the bar climbs as the preference images come in, up to all of them
        AppRunner.until(() -> bar.getProgress() == 100);
        // At least one value strictly between 0 and 100 shows the bar climbed in steps rather than
        // jumping straight to the end.
        assertTrue(progress.toString(), progress.stream().anyMatch(value -> value > 0 && value < 100));
        assertEquals(100, (int) Collections.max(progress));

        List<String> texts = AppRunner.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Log in", "Register")));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("EVENT_SERVICE_CHANNEL_ID"));
        assertNotNull(notifications.getNotificationChannel("MARKETING_SERVICE_CHANNEL_ID"));
        // The coverage request made at start must have left a non-null stored result.
        assertNotNull(Prefs.getInstance().loadCabXOperatorCoverage());

        activity.findViewById(R.id.bttLogin).performClick();
        assertTrue(AppRunner.until(() -> AppRunner.screens(activity).contains("LoginFragment")));
    }
}

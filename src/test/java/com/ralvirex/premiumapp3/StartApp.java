package com.ralvirex.premiumapp3;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README: mvn test -Pstart): Robolectric creates ApplicationInstance from the manifest,
 * the app starts from its launcher intent against the stand-in server, and once the first screen
 * settles this prints what shows and saves a screenshot to target/start-screen.png (native
 * graphics, so that it draws the text).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppRunner.launch();
        // Gives the first screen start.millis milliseconds to settle, 8000 by default, overridable
        // with -Dstart.millis.
        AppRunner.run(Long.getLong("start.millis", 8000));
        // screens takes a FragmentActivity, while launch is held here as a plain Activity, hence
        // the cast.
        System.out.println("Screen: " + AppRunner.screens((android.support.v4.app.FragmentActivity) activity));
        System.out.println("Texts:  " + AppRunner.texts(activity));
        File screenshot = new File("target/start-screen.png");
        AppRunner.screenshot(activity, screenshot);
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }
}

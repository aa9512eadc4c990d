package com.ralvirex.premiumapp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Utility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run: launches the app from its launcher intent and keeps the main looper
 * (and its clock) going while the background requests of services/Tasks complete.
 */
public final class AppRunner {

    private AppRunner() {
    }

    public static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; false if it still doesn't after 30 s.
     */
    public static boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper for the given real time.
     */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The screens shown: the visible fragments of the activity, outermost first.
     */
    public static List<String> screens(FragmentActivity activity) {
        List<String> names = new ArrayList<>();
        addVisible(activity.getSupportFragmentManager().getFragments(), names);
        return names;
    }

    private static void addVisible(List<Fragment> fragments, List<String> names) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                names.add(fragment.getClass().getSimpleName());
                addVisible(fragment.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    /**
     * The texts a user sees: those of the shown text views and buttons, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        addTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void addTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * An account made on the stand-in server, whose credentials are kept as a log-in keeps them, so
     * that the next start logs in by itself.
     */
    public static void signedUp(String email, String password) throws IOException {
        String hash = Utility.getMD5String(password);
        server("TaxiProApi.svc/Register", "{\"email\":\"" + email + "\",\"fullName\":\"Test Rider\",\"password\":\""
                + hash + "\",\"phoneNo\":\"0" + Math.abs(email.hashCode()) + "\",\"countrycode\":\"44\"}");
        Prefs.getInstance().setAutoLoginUserName(email);
        Prefs.getInstance().setAutoLoginPassword(hash);
    }

    /**
     * Launches the app with an account signed up, and runs it until the map shows.
     */
    public static MainActivity onTheMap(String email) throws IOException {
        signedUp(email, "secret1");
        MainActivity activity = launch();
        if (!until(() -> screens(activity).contains("MapViewFragment"))) {
            throw new AssertionError("no map: " + screens(activity));
        }
        return activity;
    }

    /**
     * A call to the stand-in server, e.g. server("control/advance?booking=3", ""); returns its
     * answer.
     */
    public static String server(String pathAndQuery, String jsonBody) throws IOException {
        URL url = new URL(System.getProperty("premiumapp3.server") + "/" + pathAndQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(jsonBody.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

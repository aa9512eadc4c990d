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

import com.google.gson.JsonParser;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feed.BaseClass;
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
import java.util.concurrent.ThreadPoolExecutor;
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
        // setup() runs create, start, post-create, resume and visible, so the first layout is done
        // before this returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    /**
     * Runs the main looper until the condition holds; false if it still doesn't after 30 s.
     */
    public static boolean until(BooleanSupplier condition) {
        // Real time bounds the wait, not the looper clock, which step moves on by 100 ms at a
        // time.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            step();
            // The condition is checked only after a step, so even a condition already true costs
            // one step.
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

    /**
     * Runs what is due on the main looper; the clock moves on only while no request is in flight,
     * so that the app's own timers don't overtake the server's answers on a slow machine.
     */
    private static void step() {
        // The cast requires BaseClass.executorService to be a ThreadPoolExecutor. idle() runs what
        // is due without moving the clock, while idleFor moves the clock 100 ms and runs what
        // falls due.
        if (((ThreadPoolExecutor) BaseClass.executorService).getActiveCount() > 0) {
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        try {
            // The sleep gives background threads time to post their results before the next step.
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
            // An invisible fragment's child fragments are not visited.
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
        // A hidden view hides its whole subtree, so the walk stops there; buttons are TextViews
        // and are included.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out, and the rest are trimmed.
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
        // The size is at least 1x1, because createBitmap throws on a zero width or height before
        // the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file must have a parent directory, and if that directory can't be made the
        // FileOutputStream throws.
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
        // The server receives the MD5 hash and never the password, and the same hash is stored for
        // the automatic log-in.
        String hash = Utility.getMD5String(password);
        // The email goes into the JSON unescaped, so it must hold no quote or backslash. The phone
        // number derives from the email's hash, so each email always gets the same number.
        server("TaxiProApi.svc/Register", "{\"email\":\"" + email + "\",\"fullName\":\"Test Rider\",\"password\":\""
                + hash + "\",\"phoneNo\":\"0" + Math.abs(email.hashCode()) + "\",\"countrycode\":\"44\"}");
        Prefs.getInstance().setAutoLoginUserName(email);
        Prefs.getInstance().setAutoLoginPassword(hash);
    }

    /**
     * Launches the app with an account signed up, and runs it until the map shows.
     */
    public static MainActivity onTheMap(String email) throws IOException {
        // This is the password book(email) logs in with, so the two must change together.
        signedUp(email, "secret1");
        MainActivity activity = launch();
        if (!until(() -> screens(activity).contains("MapViewFragment"))) {
            throw new AssertionError("no map: " + screens(activity));
        }
        return activity;
    }

    /**
     * A booking made on the stand-in server for the user logged in, as the app makes one
     * (SearchBestOfferPapp3, then AppConfirmOffer with the user's token): a saloon paid in cash,
     * as soon as possible, from Kestrelford Central Station to Market Square. Returns its id.
     */
    public static int book() throws IOException {
        // This needs a user already logged in, since the token is read from the running app's
        // profile.
        return bookWith(UserProfile.getSecureToken());
    }

    /**
     * The same booking for an account signedUp made, before the app starts (a Login of its own on
     * the stand-in), so that the app finds it in the booking list it fetches.
     */
    public static int book(String email) throws IOException {
        String login = server("TaxiProApi.svc/Login", "{\"userName\":\"" + email + "\",\"password\":\""
                + Utility.getMD5String("secret1") + "\",\"appVersion\":\"32.1.2.0\"}");
        // An answer without LoginResult.Content.Token ends in an exception here rather than a
        // return value.
        return bookWith(JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("LoginResult")
                .getAsJsonObject("Content").get("Token").getAsString());
    }

    private static int bookWith(String sessionToken) throws IOException {
        String token = "\"token\":\"" + sessionToken + "\"";
        // The search returns an offer, and its OfferId is what AppConfirmOffer turns into a
        // booking.
        String search = server("TaxiProApi.svc/SearchBestOfferPapp3", "{" + token
                + ",\"pickupAddress\":{\"FirstLine\":\"Kestrelford Central Station\",\"Latitude\":53.0005,\"Longitude\":-0.4990}"
                + ",\"destinationAddress\":{\"FirstLine\":\"Market Square\",\"Latitude\":53.0021,\"Longitude\":-0.5035}"
                + ",\"vehicleSpecification\":1,\"bookingType\":1,\"paymentType\":{\"Type\":1,\"Id\":0}}");
        int offerId = JsonParser.parseString(search).getAsJsonObject().getAsJsonObject("SearchBestOfferPapp3Result")
                .getAsJsonObject("Content").get("OfferId").getAsInt();
        String booking = server("TaxiProApi.svc/AppConfirmOffer", "{" + token + ",\"offerId\":" + offerId + "}");
        return JsonParser.parseString(booking).getAsJsonObject().getAsJsonObject("AppConfirmOfferResult")
                .getAsJsonObject("Content").get("BookingId").getAsInt();
    }

    /**
     * Like until, drawing the window at each step: the drawer slides (and view animations run) only
     * as the window draws.
     */
    public static boolean untilDrawn(Activity activity, BooleanSupplier condition) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // One bitmap is reused for every draw, and its size is fixed from the window as it was at
        // the start.
        return until(() -> {
            root.draw(new Canvas(bitmap));
            return condition.getAsBoolean();
        });
    }

    /**
     * Opens the side menu as a user does: the toolbar's navigation button.
     */
    public static void openSideMenu(MainActivity activity) {
        android.support.v4.widget.DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every image button in the toolbar is clicked, not only the first.
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        if (!untilDrawn(activity, () -> drawer.isDrawerOpen(android.view.Gravity.LEFT))) {
            throw new AssertionError("the side menu does not open");
        }
    }

    /**
     * Opens the side menu, taps the item with the given text and waits until the drawer has closed
     * again.
     */
    public static void sideMenu(MainActivity activity, String item) {
        android.support.v4.widget.DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        openSideMenu(activity);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.left_Drawer);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // The list is scrolled one row at a time because the RecyclerView lays out only the
            // rows in view; the 100 ms run lets that layout happen.
            list.scrollToPosition(position);
            run(100);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Every visible row must hold an R.id.rowItem TextView.
                if (item.equals(((TextView) row.findViewById(R.id.rowItem)).getText().toString())) {
                    row.performClick();
                    if (!untilDrawn(activity, () -> !drawer.isDrawerOpen(android.view.Gravity.LEFT))) {
                        throw new AssertionError("the side menu does not close after " + item);
                    }
                    return;
                }
            }
        }
        throw new AssertionError("no side menu item " + item + " in " + texts(activity));
    }

    /**
     * A call to the stand-in server, e.g. server("control/advance?booking=3", ""); returns its
     * answer.
     */
    public static String server(String pathAndQuery, String jsonBody) throws IOException {
        // The base URL comes from the premiumapp3.server property without a trailing slash; when
        // the property is unset, the URL starts "null/" and throws MalformedURLException.
        URL url = new URL(System.getProperty("premiumapp3.server") + "/" + pathAndQuery);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(jsonBody.getBytes(StandardCharsets.UTF_8));
        // An answer of 400 or above is returned as text rather than thrown, so callers see the
        // server's message.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

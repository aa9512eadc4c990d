// Stand-in for the taxi booking server (https://papp.taxiservice.example/TaxiProApi.svc/<Method>),
// which can't be had here. A small in-memory replacement of the methods the app calls: a request
// is the JSON object of the app's parameter Bundle (services/Tasks), an answer the
// {"<Method>Result": {"Info": {"Status", "Messages"}, "Content": ...}} shape its feed classes
// decode. State lives for the run only. It listens on 127.0.0.1 and contacts no other address.
// Data files are read from stubs/taxiserver/ below the working directory, or from the directory
// named by -Dtaxiserver.data=DIR.
//
// Start: java -cp target/classes:<gson jar> taxiserver.TaxiServer 8090   (or start(port) in a test).
// "${server}" in a preference value of preferences.json stands for this server's own address.
// Control calls of its own (runs and tests; the Java methods below do the same):
//   POST /control/advance?booking=N[&status=NAME]   next booking status, or the named BookingStatus
//   POST /control/payments?approve=true|false&threeDSecure=true|false   card payments (default: declined)
//   POST /control/fleet?cars=N                      how many of the fleet's cars are on duty
//   GET  /control/outbox                            the text messages and e-mails "sent" so far
//   GET  /control/devices?email=E                   the push device tokens registered for the account
//   POST /control/version?current=V                 the current app version (operator.json's appVersion)
//   POST /control/preference?name=N&value=V         an app preference's value (JSON), from the next GetAppPreferences
package taxiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class TaxiServer {

    static final String TARGET_PATH = "TaxiProApi.svc";
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    private static TaxiServer instance;

    final Accounts accounts;
    final Places places;
    final Bookings bookings;
    private final JsonObject preferences;
    private final String preferencesModified;
    private final Set<String> imageNames = new HashSet<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;

    private TaxiServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("taxiserver.data", "stubs/taxiserver"));
        preferences = read(dir.resolve("preferences.json"));
        preferencesModified = date(Files.getLastModifiedTime(dir.resolve("preferences.json")).toMillis());
        for (JsonElement e : preferences.getAsJsonArray("Preferences")) {
            if ("Image".equals(s(e.getAsJsonObject(), "ValueType")))
                imageNames.add(s(e.getAsJsonObject(), "Name"));
        }
        JsonObject operator = read(dir.resolve("operator.json"));
        places = new Places(read(dir.resolve("places.json")), read(dir.resolve("flights.json")));
        accounts = new Accounts(operator);
        bookings = new Bookings(operator, places, accounts);
        accounts.bookings = bookings;

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "taxiserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/" + TARGET_PATH;
    }

    // ---- start, stop and the control calls for tests

    /** Starts a fresh server (port 0 = any free port) and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        instance = new TaxiServer(port);
        return instance.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** Moves booking N to its next status; returns the booking as GetAppBookingById shows it. */
    public static String advance(int bookingId) {
        return advance(bookingId, null);
    }

    /** Moves booking N to the named BookingStatus (e.g. "CANCELLED", "NOFARE"), or the next one when null. */
    public static String advance(int bookingId, String status) {
        TaxiServer s = instance;
        synchronized (s) {
            return s.bookings.advance(bookingId, status).toString();
        }
    }

    /** Card payments, declined unless a test approves them; threeDSecure asks for 3-D Secure first. */
    public static void setPayments(boolean approve, boolean threeDSecure) {
        TaxiServer s = instance;
        synchronized (s) {
            s.accounts.setPayments(approve, threeDSecure);
        }
    }

    public static void setCarsOnDuty(int cars) {
        TaxiServer s = instance;
        synchronized (s) {
            s.bookings.carsOnDuty = cars;
        }
    }

    /** The text messages and e-mails the server has "sent" (confirmation codes, password e-mails). */
    public static List<String> outbox() {
        TaxiServer s = instance;
        synchronized (s) {
            return new ArrayList<>(s.accounts.outbox);
        }
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("TaxiServer listening on http://127.0.0.1:" + port + " (data " + System.getProperty("taxiserver.data", "stubs/taxiserver") + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getRawPath().split("/");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (seg.length >= 3 && seg[1].equals("control")) {
                control(ex, seg[2], query);
                return;
            }
            if (seg.length < 3 || !seg[1].equals(TARGET_PATH)) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = seg[2];
            switch (method) {
                case "GetImageForPreferenceName":
                    // .../<application>/<agent>/<name>/<density>/<width>/<height>/<gravity>/<colour>
                    String name = seg.length > 5 ? decode(seg[5]) : "";
                    if (!imageNames.contains(name)) {
                        send(ex, 404, "text/plain", ("no image " + name).getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, "image/png", png(size(seg, 7), size(seg, 8), colour(seg.length > 10 ? seg[10] : "", name)));
                    }
                    return;
                case "GetDriverImageForBooking":
                    send(ex, 200, "image/png", png(96, 96, colour("", "driver" + seg[seg.length - 1])));
                    return;
                case "ThreeDSecure":
                    threeDSecure(ex, seg);
                    return;
            }
            Req req = new Req(body, query);
            JsonElement answer;
            synchronized (this) {
                answer = call(method, req);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no method " + method).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonElement call(String m, Req r) {
        switch (m) {
            case "GetAppPreferences": return wrap(m, ok(obj("ExpiryTimeInSeconds", preferences.get("ExpiryTimeInSeconds"),
                    "LastModified", preferencesModified,
                    "Preferences", JsonParser.parseString(preferences.get("Preferences").toString().replace("${server}", base)))));
            case "GetCabXOperatorCoverage": return wrap(m, ok(places.coverage));
            // accounts
            case "Register": return wrap(m, accounts.register(r));
            case "ValidateEmailAddress": return wrap(m, accounts.validateEmailAddress(r));
            case "ValidateEmail": return wrap(m, accounts.validateEmail(r));
            case "ValidatePhoneNumber": return wrap(m, accounts.validatePhoneNumber(r));
            case "Login": return wrap(m, accounts.login(r));
            case "SaveProfile": return wrap(m, accounts.saveProfile(r));
            case "SendPasswordEmail": return wrap(m, accounts.sendPasswordEmail(r));
            case "RegisterDeviceForNotifications": return wrap(m, accounts.registerDevice(r));
            case "UnRegisterDeviceForNotifications": return wrap(m, accounts.unregisterDevice(r));
            // places (Google-shaped answers for Geocode, Autocomplete, AddressDetail and Route)
            case "Geocode": return places.geocode(r);
            case "Autocomplete": return places.autocomplete(r);
            case "AddressDetail": return places.addressDetail(r);
            case "Route": return places.route(r);
            case "AppGetAddressesByQuery": return wrap(m, places.addressesByQuery(r));
            case "AppGetNearestAddresses": return wrap(m, places.nearestAddresses(r));
            case "AppGetNearestPopularAddresses": return wrap(m, places.nearestPopularAddresses(r));
            case "AppGetPopularAddresses": return wrap(m, places.popularAddresses());
            case "GetAppRecents": return wrap(m, bookings.recents(r));
            // flights
            case "GetAirlines": return wrap(m, places.airlines(r));
            case "GetFlightsByAirportAndAirline": return wrap(m, places.flights(r));
            // quotes, bookings and dispatch
            case "GetVehicleMarkers": return wrap(m, bookings.vehicleMarkers(r));
            case "SearchBestOfferPapp3": return wrap(m, bookings.searchBestOffer(r));
            case "AppConfirmOffer": return wrap(m, bookings.confirmOffer(r, base));
            case "ReleaseBooking": return wrap(m, bookings.release(r));
            case "GetAppBookingListForUser": return wrap(m, bookings.list(r));
            case "GetAppBookingById": return wrap(m, bookings.byId(r));
            case "AppCancelBooking": return wrap(m, bookings.cancel(r));
            case "RateJourney": return wrap(m, bookings.rate(r));
            case "GetAppEventsForUser": return wrap(m, bookings.events(r));
            case "GetCarLocation": return wrap(m, bookings.carLocation(r));
            case "GetCarDetails": return wrap(m, bookings.carDetails(r));
            // payment
            case "GetPaymentMethods": return wrap(m, accounts.paymentMethods(r));
            case "SetAppDefaultPaymentMethod": return wrap(m, accounts.setDefaultPaymentMethod(r));
            case "AppDeletePaymentMethod": return wrap(m, accounts.deletePaymentMethod(r));
            case "ValidateNonPurseBookingAccount": return wrap(m, accounts.validateAccount(r));
            case "SaveNonPurseBookingAccount": return wrap(m, accounts.saveAccount(r));
            case "SaveJudoPayCreditCardUsingToken": return wrap(m, accounts.saveJudoPayCard(r));
            case "SaveCreditCardUsingTransaction": return wrap(m, accounts.saveCard(r));
            case "GetLoyaltyCardTransactionsFromDate": return wrap(m, accounts.loyaltyTransactions(r));
            case "TopUpLoyaltyWithCreditCardTransaction": return wrap(m, accounts.topUp(r, base));
            default: return null;
        }
    }

    private void control(HttpExchange ex, String action, Map<String, String> q) throws IOException {
        int code = 200;
        String answer;
        synchronized (this) {
            try {
                switch (action) {
                    case "advance":
                        answer = bookings.advance(Integer.parseInt(q.getOrDefault("booking", "0")), q.get("status")).toString();
                        break;
                    case "payments":
                        accounts.setPayments(Boolean.parseBoolean(q.get("approve")), Boolean.parseBoolean(q.get("threeDSecure")));
                        answer = obj("approve", accounts.paymentsApproved, "threeDSecure", accounts.threeDSecure).toString();
                        break;
                    case "fleet":
                        bookings.carsOnDuty = Integer.parseInt(q.getOrDefault("cars", "0"));
                        answer = obj("cars", bookings.carsOnDuty).toString();
                        break;
                    case "outbox":
                        answer = new Gson().toJson(accounts.outbox);
                        break;
                    case "devices":
                        answer = new Gson().toJson(accounts.devices(q.get("email")));
                        break;
                    case "preference":
                        for (JsonElement e : preferences.getAsJsonArray("Preferences")) {
                            if (e.getAsJsonObject().get("Name").getAsString().equals(q.get("name")))
                                e.getAsJsonObject().add("Value", JsonParser.parseString(q.get("value")));
                        }
                        answer = obj("name", q.get("name"), "value", JsonParser.parseString(q.get("value"))).toString();
                        break;
                    case "version":
                        accounts.setAppVersion(q.get("current"));
                        answer = obj("current", q.get("current").trim()).toString();
                        break;
                    default:
                        code = 404;
                        answer = "{\"error\":\"no control call " + action + "\"}";
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                code = 409;
                answer = obj("error", e.getMessage()).toString();
            }
        }
        send(ex, code, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The 3-D Secure pages: the app posts PaReq and AcsUrl to the post page it was given
     * (.../ThreeDSecure/Booking/<id> or .../ThreeDSecure/TopUp/<id>[/<email>]); the card issuer's
     * answer is the payments setting, and the page sends the web view on to a result page whose
     * address carries the marker ThreeDSecureFragment looks for.
     */
    private void threeDSecure(HttpExchange ex, String[] seg) throws IOException {
        String kind = seg.length > 3 ? seg[3] : "";
        String marker;
        synchronized (this) {
            switch (kind) {
                case "Booking":
                    // No issuer page is shown and the posted PaReq and AcsUrl are not read. The
                    // outcome comes straight from the payments setting, whereas in 3-D Secure the
                    // browser goes to the issuer's ACS page for the cardholder to authenticate.
                    marker = bookings.authorise(Integer.parseInt(seg[4])) ? "ViewBooking" : "termurl";
                    break;
                case "TopUp":
                    marker = accounts.completeTopUp(Integer.parseInt(seg[4])) ? "SagePayAuthorized" : "SagePayUnauthorized";
                    break;
                default:
                    marker = null;
            }
        }
        if (marker != null) {
            ex.getResponseHeaders().add("Location", base + "/ThreeDSecure/Result/" + marker);
            send(ex, 302, "text/html", new byte[0]);
        } else {
            String text = kind.equals("Result") && seg.length > 4 ? "Card authorisation: " + seg[4]
                    : kind.equals("PreAuth") ? "Your card issuer will now check this payment" : "Card issuer authentication";
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0)
            ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0)
                    q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    // ---- placeholder images: one solid PNG each, in the colour asked or one derived from the name

    private static int size(String[] seg, int index) {
        try {
            int v = Integer.parseInt(seg[index]);
            return v <= 0 ? 64 : Math.min(v, 1024);
        } catch (RuntimeException e) {
            return 64;
        }
    }

    private static int colour(String hex, String name) {
        try {
            int argb = (int) Long.parseLong(hex, 16);
            if ((argb >>> 24) != 0)
                return argb;
        } catch (NumberFormatException ignored) {
        }
        return Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, 0.55f, 0.6f);
    }

    private static byte[] png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- the answer shape shared by the methods

    private static JsonObject wrap(String method, JsonObject result) {
        JsonObject o = new JsonObject();
        o.add(method + "Result", result);
        return o;
    }

    static JsonObject result(String status, Object content, JsonObject... messages) {
        JsonArray list = new JsonArray();
        for (JsonObject m : messages)
            list.add(m);
        return obj("Info", obj("Status", status, "Messages", list), "Content", content);
    }

    static JsonObject ok(Object content) {
        return result("SUCCESS", content);
    }

    static JsonObject error(String code, String details) {
        return result("ERROR", null, message(details, code, details, null));
    }

    static JsonObject message(String summary, String code, String details, String url) {
        return obj("Summary", summary, "Code", code, "Details", details, "Url", url);
    }

    static JsonObject noSession() {
        return error("Err401", "Your session has ended, please log in again");
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null)
                o.add((String) pairs[i], el(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String name, double missing) {
        try {
            String v = s(o, name);
            return v == null ? missing : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return missing;
        }
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    // ---- dates, in the server's format

    static String date(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.UK).format(new Date(millis));
    }

    static String utcDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.UK);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** Reads the app's dates ("yyyy-MM-dd HH:mm:ss.SSSZ", or without the offset, or a plain day). */
    static long parseDate(String text, long missing) {
        if (text != null) {
            for (String pattern : new String[]{DATE_FORMAT + "Z", DATE_FORMAT, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
                try {
                    return new SimpleDateFormat(pattern, Locale.UK).parse(text.trim()).getTime();
                } catch (ParseException ignored) {
                }
            }
        }
        return missing;
    }

    /** One request: the posted JSON object, with the query parameters added under their names. */
    static final class Req {
        final JsonObject body;

        Req(String text, Map<String, String> query) {
            JsonElement e = blank(text) ? null : JsonParser.parseString(text);
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            query.forEach((k, v) -> {
                if (!body.has(k))
                    body.addProperty(k, v);
            });
        }

        String str(String name) {
            return s(body, name);
        }

        double dbl(String name, double missing) {
            return d(body, name, missing);
        }

        int integer(String name, int missing) {
            return (int) d(body, name, missing);
        }

        JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }
}

// Stand-in for the booking server's passenger accounts and payments: Register, Login (with the
// app-version check), ValidateEmailAddress, ValidateEmail / ValidatePhoneNumber (confirmation
// codes "sent" to an outbox), SaveProfile (also the password change), SendPasswordEmail,
// (Un)RegisterDeviceForNotifications, the wallet (GetPaymentMethods, SetAppDefaultPaymentMethod,
// AppDeletePaymentMethod, the booking accounts of operator.json, stored cards) and loyalty
// (GetLoyaltyCardTransactionsFromDate, TopUpLoyaltyWithCreditCardTransaction). Card payments stand
// in for the card processor: declined unless a test approves them (TaxiServer.setPayments).
package taxiserver;

import static taxiserver.TaxiServer.blank;
import static taxiserver.TaxiServer.d;
import static taxiserver.TaxiServer.error;
import static taxiserver.TaxiServer.message;
import static taxiserver.TaxiServer.noSession;
import static taxiserver.TaxiServer.obj;
import static taxiserver.TaxiServer.ok;
import static taxiserver.TaxiServer.result;
import static taxiserver.TaxiServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Accounts {

    /** Payment method types, as PaymentMethod.PaymentType numbers them. */
    static final int CASH = 1, CARD = 2, PERSONAL_ACCOUNT = 4, PURSE_ACCOUNT = 5;

    static final class User {
        int id;
        String email, firstName, lastName, phone, countryCode, passwordHash;
        final Set<String> devices = new LinkedHashSet<>();
        int defaultType = CASH, defaultId;
        final List<Card> cards = new ArrayList<>();
        final List<Account> accounts = new ArrayList<>();
        double balance;
        final List<JsonObject> loyalty = new ArrayList<>();
        final List<Long> loyaltyTimes = new ArrayList<>();

        String fullName() {
            return (firstName + " " + lastName).trim();
        }
    }

    static final class Card {
        int id, type;
        String lastFour, expiry, token;
    }

    static final class Account {
        int id;
        String reference, name;
        boolean purse;
    }

    private static final class TopUp {
        User payer, target;
        double amount;
        Card card;
    }

    private final JsonObject operator;
    Bookings bookings;
    private final Map<String, User> byEmail = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> phoneCodes = new HashMap<>();
    private final Map<Integer, TopUp> topUps = new HashMap<>();
    final List<String> outbox = new ArrayList<>();
    boolean paymentsApproved, threeDSecure;
    private int nextUserId = 1, nextMethodId = 100, nextTopUpId = 1;

    Accounts(JsonObject operator) {
        this.operator = operator;
    }

    void setPayments(boolean approve, boolean threeDSecure) {
        this.paymentsApproved = approve;
        this.threeDSecure = threeDSecure;
    }

    /** The app version taken as current: a log-in from an older one is told to update. */
    void setAppVersion(String current) {
        if (blank(current))
            throw new IllegalArgumentException("a version is needed, e.g. current=99.0");
        operator.addProperty("appVersion", current.trim());
    }

    /** What the card processor answers a card payment: APPROVED, DECLINED or THREE_D_SECURE. */
    String cardOutcome() {
        return threeDSecure ? "THREE_D_SECURE" : paymentsApproved ? "APPROVED" : "DECLINED";
    }

    User user(TaxiServer.Req r) {
        return blank(r.str("token")) ? null : sessions.get(r.str("token"));
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.UK);
    }

    private String newSession(User u) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, u);
        return token;
    }

    private JsonObject profile(User u, String token) {
        return obj("UserId", u.id, "UserName", u.email, "FirstName", u.firstName, "LastName", u.lastName,
                "Telephone", u.phone, "CountryCode", u.countryCode, "Token", token,
                "DefaultPaymentMethod", method(u.defaultType, u.defaultId), "AgentId", s(operator, "agentId"),
                "AgentName", s(operator, "vendorName"), "AllowCabXBookings", "true", "Roles", "Passenger",
                "CanPayCash", true, "CanPayCreditCard", true, "ForceDisableCreditCard", false,
                "ForceDestinationForCreditCard", false, "EnableQuickBooking", false, "IsAgent", false, "IsAdmin", false,
                "ClearPassword", false, "EnableBookingTemplates", false, "SetPassengerInfo", false, "CanBook", true,
                "UpdateRequired", false);
    }

    static JsonObject method(int type, int id) {
        return obj("Id", id, "Type", type);
    }

    // ---- registration and log-in

    JsonObject register(TaxiServer.Req r) {
        String email = r.str("email"), fullName = r.str("fullName"), phone = r.str("phoneNo");
        if (blank(email) || !email.contains("@") || blank(fullName) || blank(r.str("password")))
            return error("Err011", "A name, an e-mail address and a password are needed");
        if (byEmail.containsKey(key(email)))
            return error("Err010", "Email already in use");
        if (!blank(phone) && byEmail.values().stream().anyMatch(u -> phone.equals(u.phone)))
            return error("Err012", "Phone number already registered");
        User u = new User();
        u.id = nextUserId++;
        u.email = email.trim();
        String[] names = fullName.trim().split("\\s+", 2);
        u.firstName = names[0];
        u.lastName = names.length > 1 ? names[1] : "";
        u.phone = phone;
        u.countryCode = r.str("countrycode");
        u.passwordHash = r.str("password");
        byEmail.put(key(email), u);
        String token = newSession(u);
        return ok(obj("Token", token, "MyProfile", profile(u, token)));
    }

    JsonObject login(TaxiServer.Req r) {
        if (olderThan(r.str("appVersion"), s(operator, "appVersion")))
            return result("ERROR", null, message("Update required", "Err099",
                    "This version of the app is out of date, please update it", s(operator, "updateUrl")));
        User u = byEmail.get(key(r.str("userName")));
        if (u == null || !String.valueOf(r.str("password")).equalsIgnoreCase(u.passwordHash))
            return error("Err002", "The e-mail address or the password is not correct");
        String token = newSession(u);
        return ok(obj("Token", token, "MyProfile", profile(u, token)));
    }

    /** Dotted version numbers compared part by part; a missing version counts as out of date. */
    private static boolean olderThan(String version, String current) {
        if (blank(version))
            return true;
        String[] a = version.trim().split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0, y = i < b.length ? parse(b[i]) : 0;
            if (x != y)
                return x < y;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    JsonObject validateEmailAddress(TaxiServer.Req r) {
        User u = byEmail.get(key(r.str("emailAddress")));
        return ok(obj("UserExists", u != null, "Name", u == null ? null : u.fullName(), "Telephone", u == null ? null : u.phone));
    }

    /** Sends the app's confirmation code to the e-mail address. */
    JsonObject validateEmail(TaxiServer.Req r) {
        String email = r.str("emailAddress"), code = r.str("validationCode");
        if (blank(email) || !email.contains("@") || blank(code))
            return result("ERROR", false, message("Not sent", "Err013", "An e-mail address and a code are needed", null));
        outbox.add("E-mail to " + email.trim() + ": your confirmation code is " + code);
        return ok(true);
    }

    /**
     * A new code for the number is sent to it by text message; the same code sent again for that
     * number checks it (and validates the number).
     */
    JsonObject validatePhoneNumber(TaxiServer.Req r) {
        String phone = r.str("phoneNumber"), code = r.str("validationCode");
        if (blank(phone) || blank(code))
            return result("ERROR", false, message("Not sent", "Err013", "A phone number and a code are needed", null));
        if (code.equals(phoneCodes.get(phone))) {
            phoneCodes.remove(phone);
            return result("SUCCESS", true, message("Validated", "Inf002", "The phone number is validated", null));
        }
        phoneCodes.put(phone, code);
        outbox.add("SMS to " + phone + ": your confirmation code is " + code);
        return result("SUCCESS", true, message("Sent", "Inf001", "A confirmation code has been sent to " + phone, null));
    }

    /** Saves the profile; with "password" it also changes the password (the app's ChangePassword). */
    JsonObject saveProfile(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        String email = r.str("userName");
        if (!blank(email) && !key(email).equals(key(u.email)) && byEmail.containsKey(key(email)))
            return result("WARNING", true, message("Email already in use", "Err010", "Email already in use", null));
        if (!blank(email) && !key(email).equals(key(u.email))) {
            byEmail.remove(key(u.email));
            u.email = email.trim();
            byEmail.put(key(email), u);
        }
        if (r.str("firstName") != null) u.firstName = r.str("firstName");
        if (r.str("lastName") != null) u.lastName = r.str("lastName");
        if (r.str("telephone") != null) u.phone = r.str("telephone");
        if (r.str("countrycode") != null) u.countryCode = r.str("countrycode");
        if (!blank(r.str("password"))) u.passwordHash = r.str("password");
        return ok(true);
    }

    JsonObject sendPasswordEmail(TaxiServer.Req r) {
        User u = byEmail.get(key(r.str("email")));
        if (u == null)
            return result("ERROR", false, message("Unknown address", "Err014", "No account uses this e-mail address", null));
        outbox.add("E-mail to " + u.email + ": a password reset was asked for your account");
        return ok(true);
    }

    JsonObject registerDevice(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        if (blank(r.str("deviceToken")))
            return result("ERROR", false, message("No device", "Err015", "A device token is needed", null));
        u.devices.add(r.str("deviceToken"));
        return ok(true);
    }

    /** The device tokens registered for the account (none for an unknown one). */
    List<String> devices(String email) {
        User u = byEmail.get(key(email));
        return u == null ? new ArrayList<>() : new ArrayList<>(u.devices);
    }

    /** Takes the device off whichever account has it, so a log-out completes even after the session ended. */
    JsonObject unregisterDevice(TaxiServer.Req r) {
        for (User u : byEmail.values())
            u.devices.remove(r.str("deviceToken"));
        return ok(true);
    }

    // ---- wallet

    JsonObject paymentMethods(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        JsonArray list = new JsonArray();
        list.add(entry(u, CASH, 0, "Cash", null));
        for (Card c : u.cards)
            list.add(entry(u, CARD, c.id, "**** **** **** " + c.lastFour,
                    obj("CreditCardLastFour", c.lastFour, "CreditCardType", c.type, "ExpiryDate", c.expiry)));
        for (Account a : u.accounts)
            list.add(entry(u, a.purse ? PURSE_ACCOUNT : PERSONAL_ACCOUNT, a.id, a.name, null));
        return ok(list);
    }

    private JsonObject entry(User u, int type, int id, String description, JsonObject card) {
        return obj("PaymentMethodId", method(type, id), "Description", description, "CreditCardData", card,
                "IsDefault", u.defaultType == type && (type == CASH || u.defaultId == id),
                "IsInUse", true);
    }

    boolean hasMethod(User u, int type, int id) {
        if (type == CASH)
            return true;
        if (type == CARD)
            return u.cards.stream().anyMatch(c -> c.id == id);
        return u.accounts.stream().anyMatch(a -> a.id == id && (a.purse ? PURSE_ACCOUNT : PERSONAL_ACCOUNT) == type);
    }

    JsonObject setDefaultPaymentMethod(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        JsonObject m = r.obj("paymentType");
        int type = (int) d(m, "Type", -1), id = (int) d(m, "Id", -1);
        if (!hasMethod(u, type, id))
            return error("Err030", "This payment method is not in your wallet");
        u.defaultType = type;
        u.defaultId = type == CASH ? 0 : id;
        return ok(method(u.defaultType, u.defaultId));
    }

    JsonObject deletePaymentMethod(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        JsonObject m = r.obj("paymentType");
        int type = (int) d(m, "Type", -1), id = (int) d(m, "Id", -1);
        if (type == CASH)
            return error("Err031", "Cash can't be removed");
        if (!hasMethod(u, type, id))
            return error("Err030", "This payment method is not in your wallet");
        if (bookings.isMethodInUse(u, type, id))
            return error("Err032", "This payment method is used by a booking that isn't finished");
        u.cards.removeIf(c -> type == CARD && c.id == id);
        u.accounts.removeIf(a -> type != CARD && a.id == id);
        if (u.defaultType == type && u.defaultId == id) {
            u.defaultType = CASH;
            u.defaultId = 0;
        }
        return ok(method(type, id));
    }

    /** The booking account of operator.json with this reference and password, or null. */
    private JsonObject bookingAccount(String reference, String password) {
        for (JsonElement e : operator.getAsJsonArray("bookingAccounts")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "reference").equalsIgnoreCase(String.valueOf(reference).trim()) && s(a, "password").equals(password))
                return a;
        }
        return null;
    }

    JsonObject validateAccount(TaxiServer.Req r) {
        if (user(r) == null)
            return noSession();
        JsonObject a = bookingAccount(r.str("cabExchangeIdentifier"), r.str("password"));
        return a == null ? error("Err033", "The account number or password is not recognised") : ok(s(a, "name"));
    }

    JsonObject saveAccount(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        JsonObject a = bookingAccount(r.str("cabExchangeIdentifer"), r.str("password"));
        if (a == null)
            return error("Err033", "The account number or password is not recognised");
        boolean purse = Boolean.parseBoolean(r.str("isPurseAccount"));
        for (Account existing : u.accounts) {
            if (existing.reference.equalsIgnoreCase(s(a, "reference")))
                return result("WARNING", existing.id, message("Already added", "Inf003", "This account is already in your wallet", null));
        }
        Account account = new Account();
        account.id = nextMethodId++;
        account.reference = s(a, "reference");
        account.name = blank(r.str("accountName")) ? s(a, "name") : r.str("accountName");
        account.purse = purse;
        u.accounts.add(account);
        return ok(account.id);
    }

    /** Stores the card a Judopay token names (its last four digits, type and expiry come with it). */
    JsonObject saveJudoPayCard(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        String token = r.str("creditCardToken"), digits = String.valueOf(r.str("creditCardNumber")).replaceAll("[^0-9]", "");
        if (blank(token) || digits.length() < 4)
            return result("ERROR", 0, message("Card not saved", "Err051", "The card token is missing", null));
        for (Card c : u.cards) {
            if (token.equals(c.token))
                return ok(c.id);
        }
        String type = s(operator.getAsJsonObject("judoCardTypes"), String.valueOf(r.integer("judoType", 0)));
        return ok(addCard(u, digits.substring(digits.length() - 4), type == null ? 0 : Integer.parseInt(type),
                expiry(r.str("expirationMonth"), r.str("expirationYear")), token).id);
    }

    /** Stores a card entered in the app's own form, once its number and expiry check out. */
    JsonObject saveCard(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        String digits = String.valueOf(r.str("creditCardNumber")).replaceAll("[^0-9]", "");
        int month = r.integer("expirationMonth", 0), year = r.integer("expirationYear", 0);
        year = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        boolean current = month >= 1 && month <= 12 && (year > now.get(Calendar.YEAR) || year == now.get(Calendar.YEAR) && month >= now.get(Calendar.MONTH) + 1);
        if (digits.length() < 12 || digits.length() > 19 || !luhn(digits) || !current)
            return result("ERROR", 0, message("Card not saved", "Err051", "The card number or expiry date is not valid", null));
        String type = s(operator.getAsJsonObject("cardTypeCodes"), String.valueOf(r.str("creditCardType")).toUpperCase(Locale.UK));
        return ok(addCard(u, digits.substring(digits.length() - 4), type == null ? 0 : Integer.parseInt(type),
                expiry(r.str("expirationMonth"), r.str("expirationYear")), null).id);
    }

    private Card addCard(User u, String lastFour, int type, String expiry, String token) {
        Card c = new Card();
        c.id = nextMethodId++;
        c.lastFour = lastFour;
        c.type = type;
        c.expiry = expiry;
        c.token = token;
        u.cards.add(c);
        return c;
    }

    private static String expiry(String month, String year) {
        String y = String.valueOf(year).trim();
        return String.valueOf(month).trim() + "/" + (y.length() > 2 ? y.substring(y.length() - 2) : y);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int v = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1)
                v = v * 2 > 9 ? v * 2 - 9 : v * 2;
            sum += v;
        }
        return sum % 10 == 0;
    }

    // ---- loyalty

    /** The transactions up to fromDate, newest first; page (from 0) of pageSize, none for a size of 0. */
    JsonObject loyaltyTransactions(TaxiServer.Req r) {
        User u = user(r);
        if (u == null)
            return noSession();
        long until = TaxiServer.parseDate(r.str("fromDate"), System.currentTimeMillis());
        List<JsonObject> found = new ArrayList<>();
        for (int i = u.loyalty.size() - 1; i >= 0; i--) {
            if (u.loyaltyTimes.get(i) <= until)
                found.add(u.loyalty.get(i));
        }
        int size = Math.max(0, r.integer("pageSize", 0)), from = Math.max(0, r.integer("page", 0)) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++)
            page.add(found.get(i));
        return ok(obj("TotalCount", found.size(), "Balance", u.balance, "Transactions", page));
    }

    /**
     * Tops up the loyalty account of friendsEmail (or the user's own) from one of the user's cards;
     * with 3-D Secure asked for, the money is credited only once the card issuer's page approves.
     */
    JsonObject topUp(TaxiServer.Req r, String base) {
        User u = user(r);
        if (u == null)
            return noSession();
        double amount = r.dbl("amount", 0);
        String email = r.str("friendsEmail");
        User target = blank(email) ? u : byEmail.get(key(email));
        Card card = u.cards.stream().filter(c -> String.valueOf(c.id).equals(r.str("creditCardId"))).findFirst().orElse(null);
        if (amount <= 0)
            return error("Err052", "Enter an amount to top up");
        if (target == null)
            return error("Err053", "No loyalty account uses this e-mail address");
        if (card == null)
            return error("Err054", "Choose one of your cards");
        String currency = s(operator, "currency");
        switch (cardOutcome()) {
            case "THREE_D_SECURE":
                TopUp t = new TopUp();
                t.payer = u;
                t.target = target;
                t.amount = amount;
                t.card = card;
                int id = nextTopUpId++;
                topUps.put(id, t);
                return ok(obj("Balance", obj("Currency", currency, "Value", target.balance), "Email", target.email,
                        "SagePayThreeDAuthResult", obj("AcsUrl", base + "/ThreeDSecure/Acs", "PaReq", "PAREQ-TOPUP-" + id,
                                "ThreeDSecurePostPge", base + "/ThreeDSecure/TopUp/" + id)));
            case "APPROVED":
                credit(u, target, amount, card);
                return ok(obj("Balance", obj("Currency", currency, "Value", target.balance), "Email", target.email));
            default:
                return error("Err050", "The card payment was declined");
        }
    }

    /** The card issuer's answer to a top-up's 3-D Secure page. */
    boolean completeTopUp(int id) {
        TopUp t = topUps.remove(id);
        if (t == null || !paymentsApproved)
            return false;
        credit(t.payer, t.target, t.amount, t.card);
        return true;
    }

    private void credit(User payer, User target, double amount, Card card) {
        long now = System.currentTimeMillis();
        target.balance += amount;
        boolean gift = payer != target;
        target.loyalty.add(obj("Amount", amount, "Balance", target.balance, "Type", gift ? "Gift" : "TopUp",
                "Description", gift ? "Gift from " + payer.fullName() : "Top-up from card ending " + card.lastFour,
                "Time", TaxiServer.utcDate(now), "LocalTime", TaxiServer.date(now)));
        target.loyaltyTimes.add(now);
    }
}

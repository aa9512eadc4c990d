/*
 * Static helpers used across the app: building server request and image URLs, loading images
 * through Glide, parsing and showing server timestamps, checking card numbers, setting up the Judo
 * payment library, and small geometry, formatting and device lookups. The only shared state is the
 * SERVER base address, which is read once when the class first loads, so any override property
 * must be set before then; every URL builder takes its scheme and authority from it. Image loading
 * takes width, height, colour and gravity from resource overrides, encodes them into a path and
 * hands the URL to Glide with a cache signature. Every date helper goes through parseServerDate,
 * so its pattern decides what each friendly or short rendering accepts.
 */
package com.ralvirex.premiumapp3.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ObjectsCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.ImagePreference;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.judopay.Judo;
import com.judopay.JudoOptions;
import com.judopay.RegisterCardActivity;
import com.judopay.shield.JudoShield;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds only static members and nested types, so callers use it without an instance.
 */
public class Utility
{
    /**
     * Share link template; the two placeholders receive the customer and partner ids as base-65
     * text from toBaseX, joined by a hyphen.
     */
    private static final String SHARE_HOST_URL = "http://tr.taxilinks.example/%s-%s";
    /**
     * Digit alphabet for toBaseX: 65 symbols, where a symbol's position is its digit value, so '0'
     * is 0, 'a' is 10 and 'A' is 36.
     */
    private static final String BASE_X_DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_.~";

    /**
     * For example, 1000 m times this factor is about 0.621 miles.
     */
    private static final float METRES_TO_MILES_MULTIPLE = 0.000621371f; // 1 m in miles - multiply

    public enum CreditCardProvider
    {
        None,
        JudoPay,
        Braintree,
        Custom
    }

    public enum CreditCardSecurityType
    {
        None,
        CV2,
        PASSWORD
    }

    public enum CreditCardFields
    {
        NAME, ADDRESS, POSTCODE, COUNTRY, IDNUMBER
    }

    /**
     * Card schemes reported by luhnCheck. INVALID and VALID are status markers rather than schemes
     * and carry empty codes; the other constants carry the short code that
     * getCustomCreditCardTypeCode passes on.
     */
    public enum CreditCardTypes
    {
        INVALID(""),
        VALID(""),
        VISA("VISA"),
        MASTERCARD("MC"),
        AMERICAN_EXPRESS("AMEX"),
        JCB("JCB"),
        DINERS_CLUB("DC"),
        MAESTRO("MAESTRO"),
        MCDEBIT("MCDEBIT"),
        DELTA("DELTA");
        // New custom cards here.

        private String code;

        CreditCardTypes(String code)
        {
            this.code = code;
        }

        public String getCode()
        {
            return code;
        }
    }

    /**
     * Returns the code of the first constant with a non-empty code, in enum declaration order (the
     * order an EnumSet iterates), which skips the INVALID and VALID markers. For {INVALID, VISA}
     * the loop passes over INVALID and returns "VISA"; an empty set, or one holding only markers,
     * gives "".
     */
    public static String getCustomCreditCardTypeCode(EnumSet<CreditCardTypes> cardTypes)
    {
        String code = "";

        for (CreditCardTypes type : cardTypes)
        {
            if (!type.getCode().isEmpty())
            {
                code = type.getCode();
                break;
            }
        }

        return code;
    }

    /**
     * Starts the Judo card registration screen for a result. The Judo id comes from Settings, and
     * the consumer reference and mobile number come from the UserProfile singleton, so both must
     * be loaded first. The outcome arrives in the fragment's onActivityResult with request code
     * 100, which that handler must match.
     */
    public static void judoAddCard(final BaseFragment fragment)
    {
        String judoId = Settings.getInstance().getJudoId();
        String consumerRef = UserProfile.getInstance().getUserName();

        Intent judoIntent = new Intent(fragment.getContext(), RegisterCardActivity.class);

        JudoOptions judoOptions = new JudoOptions.Builder()
            .setJudoId(judoId)
            .setConsumerRef(consumerRef)
            .setMobileNumber(UserProfile.getInstance().getTelephone())
            .build();

        judoIntent.putExtra("JudoPay-options", judoOptions);

        fragment.startActivityForResult(judoIntent, 100);
    }

    /**
     * Cancels every notification this app has posted, not just those tied to one booking.
     */
    public static void clearOutstandingNotifications(Context context)
    {
        final NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * True only while MainActivity reports the app as not visible, so notifications appear when
     * the user is elsewhere.
     */
    public static boolean shouldShowNotication()
    {
        return !MainActivity.isAppVisible();
    }

    /**
     * Server timestamp pattern with millisecond precision. The parsers and formatters use it with
     * Locale.UK, so digits and field parsing do not depend on the device language; the time zone
     * is still the device's.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Adds a "Z" field, a numeric zone offset such as +0100, for timestamps that carry their zone.
     */
    private static final String DATE_FORMAT_STRING_WITH_TIMEZONE = DATE_FORMAT_STRING + "Z";

    /**
     * Joins date and time in the friendly renderings, giving "<date> @ <time>".
     */
    private static final String DATE_TIME_SEPARATOR = " @ ";
    private static final String SPACE = " ";

    /**
     * HTML for a terms line with two links. The six placeholders are, in order: leading text,
     * first link target, first link label, joining text, second link target, second link label.
     */
    public static final String TERMS_FRAME = "%s <a href=\"%s\">%s</a> %s <a href=\"%s\">%s</a>";

    /**
     * Preference name that getResourceGravity pins to BOTTOMCENTRE.
     */
    private static final String PRIMARY_BG_IMAGE = "PrimaryBGImage";

    /**
     * Gravity sent to the image server. getCDNUri places its name() in a URL path segment, so
     * renaming a constant changes the URL that is requested.
     */
    public enum Gravity
    {
        CENTRE, BOTTOMCENTRE
    }

    /**
     * Sentinel values stored in colour integer resources. getResourceColor swaps them for a
     * runtime colour instead of treating them as ARGB values.
     */
    private static final int PRIMARY_EMPHASIS_BG = 1;
    private static final int ERROR_COLOR = 2;

    /**
     * Set once during class initialisation, so setting the premiumapp3.server property after
     * Utility is first used has no effect on any URL this class builds.
     */
    private static final Uri SERVER = getServer("papp.taxiservice.example");

    /**
     * The server at https://host; the system property premiumapp3.server (e.g.
     * http://127.0.0.1:8090) points the app at another one.
     */
    public static Uri getServer(String host)
    {
        return Uri.parse(System.getProperty("premiumapp3.server", "https://" + host));
    }

    /**
     * Matches a house number at either end of one address part. The first alternative (group 1) is
     * a leading number with an optional letter and an optional range, then a space and text with
     * no comma or digit, so "12A Road" gives "12A" and "4-6 Lane" gives "4-6". The second
     * alternative (group 2) is a number at the end after a space or '#', with no comma anywhere
     * before it, so "Unit #7" gives "7".
     */
    private static final String HOUSE_NUMBER_REGEX =
            "^([0-9]+[a-zA-Z]?(?:-[0-9]+[a-zA-Z]?)?) [^,0-9]+$|" +
                    "^[^,]+[ #]" +
                    "([0-9]+[a-zA-Z]*?[0-9]*(?:-[0-9]+[a-zA-Z]?[0-9]*)?)$";

    /**
     * Builds the image URL from the fixed service segments, then the preference name, density,
     * width, height, gravity name and colour text. Each segment goes through appendPath, which
     * percent-encodes it. The Integer arguments are turned into text with toString, so none of
     * them may be null.
     */
    private static String getCDNUri(ImagePreference imagePreference, Integer density, Integer imageWidth, Integer imageHeight, Gravity gravity, String color)
    {
        return(new Uri.Builder()
            .scheme(SERVER.getScheme())
            .encodedAuthority(SERVER.getEncodedAuthority())
            .appendPath("TaxiProApi.svc")
            .appendPath("GetImageForPreferenceName")
            .appendPath("ExampleTaxisPremiumAppV3_3477_1")
            .appendPath("33477")
            .appendPath(imagePreference.name)
            .appendPath(density.toString())
            .appendPath(imageWidth.toString())
            .appendPath(imageHeight.toString())
            .appendPath(gravity.name())
            .appendPath(color)
            .build().toString());
    }

    /**
     * Uses the same service base with the driver image operation; the driver id is the only
     * segment that varies.
     */
    public static String getCDNUriForDriver(String driverId)
    {
        return(new Uri.Builder()
            .scheme(SERVER.getScheme())
            .encodedAuthority(SERVER.getEncodedAuthority())
            .appendPath("TaxiProApi.svc")
            .appendPath("GetDriverImageForBooking")
            .appendPath("ExampleTaxisPremiumAppV3_3477_1")
            .appendPath("33477")
            .appendPath(driverId)
            .build().toString());
    }

    /**
     * Adds the service segment before one operation name on SERVER. appendPath encodes a '/'
     * inside path as %2F, so a multi-part path stays a single segment.
     */
    public static String getUri(String path)
    {
        return(getUri(SERVER.getScheme(), SERVER.getEncodedAuthority(), "TaxiProApi.svc", path));
    }

    /**
     * encodedAuthority takes the authority as already encoded, so a host:port value passes through
     * unchanged, while each path segment is encoded.
     */
    public static String getUri(String scheme, String authority, String firstPath, String secondPath)
    {
        return(new Uri.Builder()
                .scheme(scheme)
                .encodedAuthority(authority)
                .appendPath(firstPath)
                .appendPath(secondPath)
                .build().toString());
    }

    /**
     * A null view is ignored. The view's window token tells the input method which window's
     * keyboard to close.
     */
    public static void hideKeyboard(@Nullable View view)
    {
        if (view != null)
        {
            InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(@Nullable View view)
    {
        if (view != null)
        {
            InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the input method serves the focused view.
            view.requestFocus();
            im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns wall-clock milliseconds, to be passed to stopWatchStop later.
     */
    @SuppressLint("TTNonMonotonicTime")
    public static long stopWatchStart()
    {
        return(System.currentTimeMillis());
    }

    /**
     * Elapsed milliseconds since a stopWatchStart value. Because both readings are wall-clock, a
     * clock change in between shifts the result and can make it negative.
     */
    @SuppressLint("TTNonMonotonicTime")
    public static long stopWatchStop(long startTime)
    {
        return(System.currentTimeMillis() - startTime);
    }

    /**
     * Get the telephone number - without leading zero
     *
     * @throws SecurityException
     */
    public static @Nullable
    String getTelephoneNumberSupressLeadingZero() throws SecurityException
    {
        String phoneNumber = getTelephoneNumber();

        // Removes at most one leading zero: "0123" becomes "123" and "00" becomes "0"; null passes
        // through.
        if (phoneNumber != null && phoneNumber.startsWith("0"))
        {
            phoneNumber = phoneNumber.substring(1);
        }

        return (phoneNumber);
    }

    /**
     * Get the telephone number
     *
     * @throws SecurityException
     */
    public static @Nullable
    String getTelephoneNumber() throws SecurityException
    {
        String phoneNumber = null;

        TelephonyManager phoneMgr = (TelephonyManager) ApplicationInstance.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        // getLine1Number can return null or an empty string when the SIM does not expose the
        // number, and it throws SecurityException without the phone-state permission.
        phoneNumber = phoneMgr.getLine1Number();
        Debug.info("returning telephone number: " + phoneNumber);
        return (phoneNumber);
    }

    /**
     * Auto generate a 4 digit PIN code
     *
     * @return 4 digit PIN code
     */
    public static String getAutoGeneratedPINCode()
    {
        // Each of the four digits is drawn on its own from 0–9 by SecureRandom, so leading zeros
        // are kept (for example "0472") and there are 10,000 possible codes.
        SecureRandom rng = new SecureRandom();
        StringBuilder pincode = new StringBuilder();
        for (int i = 0; i < 4; i++)
        {
            pincode.append(Integer.valueOf(rng.nextInt(10)).toString());
        }
        return pincode.toString();
    }

    public static boolean isValidEmail(CharSequence target)
    {
        // Null and "" are rejected before the pattern runs.
        if (TextUtils.isEmpty(target))
        {
            return (false);
        }
        else
        {
            return (android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches());
        }
    }

    /**
     * Goes through the device accounts in AccountManager order and keeps names that look like
     * email addresses. Duplicates are dropped, so two accounts of different types with the same
     * address count once. Returns as soon as the number of distinct addresses reaches max.
     */
    public static List<String> getEmailAccounts(int max)
    {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(ApplicationInstance.getContext()).getAccounts();
        List<String> rv = new ArrayList<>();
        int count = 0;
        for (Account account : accounts)
        {
            if (emailPattern.matcher(account.name).matches())
            {
                String possibleEmail = account.name;
                Debug.info("possible email: " + possibleEmail);

                if (!rv.contains(possibleEmail))
                {
                    // count tracks rv.size(); it goes up only when an address is newly added.
                    count++;
                    rv.add(possibleEmail);
                }

                if (count >= max)
                {
                    return (rv);
                }
            }
        }
        return (rv);
    }

    public static String getFormattedDateFromDateObject(Date date)
    {
        String rv = null;
        // A new SimpleDateFormat for each call keeps its mutable parsing state from being shared
        // between threads. Output uses the plain pattern in the device time zone.
        SimpleDateFormat fd = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);

        rv = fd.format(date);

        return (rv);
    }

    public static String getFormattedDateFromDateObjectWithTimezone(Date date)
    {
        String rv = null;
        // Same as getFormattedDateFromDateObject but appends the device's offset, for example
        // +0000, so a reader can place the instant.
        SimpleDateFormat fd = new SimpleDateFormat(DATE_FORMAT_STRING_WITH_TIMEZONE, Locale.UK);

        rv = fd.format(date);

        return (rv);
    }

    public static String getCurrentFormattedDate()
    {
        String rv = null;
        // Formats the current instant with the zoned pattern.
        SimpleDateFormat fd = new SimpleDateFormat(DATE_FORMAT_STRING_WITH_TIMEZONE, Locale.UK);
        Date date = new Date();

        rv = fd.format(date);

        return (rv);
    }

    public static Date parseServerDate(String date)
    {
        try
        {
            // Parses with the plain pattern in the device time zone, and returns null when the
            // text does not fit. DateFormat.parse(String) need not read the whole text, so a value
            // ending in a zone offset still parses, but the offset is ignored.
            SimpleDateFormat fd = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.UK);
            return (fd.parse(date));
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /**
     * The enum for declaring that date is in the past/future.
     */
    enum DateStatus
    {
        YESTERDAY,
        TODAY,
        TOMORROW,
        PAST,

        WITHIN_7_DAYS,
        BEYOND_7_DAYS
    }

    /**
     * The method for converting server dates to yesterday, today, tomorrow, within 7 days, beyond 7 days values.
     *
     * @param date
     * @return
     */
    private static DateStatus getFriendlyDayReference(String date)
    {
        // Returns null when the date does not parse. Only day-of-year numbers are compared. With
        // today on day 100: day 101 is TOMORROW, 99 is YESTERDAY, 98 or lower is PAST, 102–106 is
        // WITHIN_7_DAYS, and 107 or later is BEYOND_7_DAYS.
        DateStatus rv = null;

        Date bookingDate = parseServerDate(date);

        // are we dealing with a date object?
        if (bookingDate != null)
        {
            // now get a calendar object for current date
            Calendar today = Calendar.getInstance();

            // All three reference numbers are read before setTime moves this same Calendar to the
            // booking date.
            int currentDayNumber = today.get(Calendar.DAY_OF_YEAR);

            int tomorrowDayNumber = today.get(Calendar.DAY_OF_YEAR) + 1;

            int yesterdayDayNumber = today.get(Calendar.DAY_OF_YEAR) - 1;

            // move calendar to the booking date
            today.setTime(bookingDate);

            int yearDayNumber = today.get(Calendar.DAY_OF_YEAR);

            // if it's today's date, return today
            if (yearDayNumber == currentDayNumber) // it's today.
            {
                rv = DateStatus.TODAY;
            }
            else if (yearDayNumber == tomorrowDayNumber) // it's tomorrow.
            {
                rv = DateStatus.TOMORROW;
            }
            else if (yearDayNumber == yesterdayDayNumber) // it's yesterday.
            {
                rv = DateStatus.YESTERDAY;
            }
            else if (yearDayNumber < yesterdayDayNumber) // we're in the past.
            {
                rv = DateStatus.PAST;
            }
            else // we're in the future.
            {
                // Only days after tomorrow reach this point, so fromToday is at least 2.
                int fromToday = yearDayNumber - currentDayNumber;

                if (fromToday < 7) // within 7 days.
                {
                    rv = DateStatus.WITHIN_7_DAYS;
                }
                else // beyond 7 days.
                {
                    rv = DateStatus.BEYOND_7_DAYS;
                }
            }
        }

        return (rv);
    }

    /**
     * Get a string from the resources
     *
     * @param messageId
     * @return
     */
    public static String getResouceString(int messageId)
    {
        // Resolves through ApplicationInstance's context, so it works without an activity.
        return (ApplicationInstance.getContext().getString(messageId));
    }

    /**
     * Every branch adds a leading space, so the result is " " followed by a label and time, a
     * weekday, or the short date and time. The date must parse: otherwise getFriendlyDayReference
     * returns null, and a switch on a null enum throws NullPointerException.
     */
    public static String getFriendlyDate(String date)
    {
        String rv = null;
        String shortDate = null;

        switch (getFriendlyDayReference(date))
        {
            // Yesterday, today and tomorrow share one shape: " <label> <short time>".
            case YESTERDAY:
                // 24 Hour Time
                shortDate = getResouceString(R.string.booking_tag_yesterday);
                shortDate += SPACE;
                shortDate += get24HourTimeFromDate(date);
                rv = SPACE + shortDate;
                break;
            case TODAY:
                // 24 Hour Time
                shortDate = getResouceString(R.string.booking_tag_today);
                shortDate += SPACE;
                shortDate += get24HourTimeFromDate(date);
                rv = SPACE + shortDate;
                break;
            case TOMORROW:
                // 24 Hour Time
                shortDate = getResouceString(R.string.booking_tag_tomorrow);
                shortDate += SPACE;
                shortDate += get24HourTimeFromDate(date);
                rv = SPACE + shortDate;
                break;
            // Shown as weekday and day of month, for example " Friday 12 @ 14:30" in an English
            // locale.
            case WITHIN_7_DAYS:
                rv = SPACE + getDayNameWithTime(date);
                break;
            case PAST:
            // Past days, and days a week or more ahead, fall back to the locale's short date and
            // time.
            case BEYOND_7_DAYS:
                // we can use our normal date formatting.
                rv = SPACE + getShortFormattedDateTime(date);
                break;
        }

        return (rv);
    }

    public static long getDateAsNumber(String date)
    {
        // Epoch milliseconds of the parsed value, or -1 when the text does not parse.
        long rv = -1;

        Date d = parseServerDate(date);

        if (d != null)
        {
            rv = d.getTime();
        }

        return (rv);
    }

    /**
     * The method for returning the day name within a week.
     *
     * @param date
     * @return
     */
    public static String getDayNameWithTime(String date)
    {
        String dayName = "";
        String dayNumber = "";
        String rv = "";

        Date d = parseServerDate(date);

        // are we dealing with a date object?
        if (d != null)
        {
            // get a calendar object and populate it with given date.
            Calendar c = Calendar.getInstance();

            c.setTime(d);

            // get day name
            dayName = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            dayNumber = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }

        // Joined as "<weekday> <day-of-month> @ <time>"; the weekday name follows the device
        // locale, and both parts stay empty when the date does not parse.
        rv = dayName + SPACE + dayNumber;
        rv += DATE_TIME_SEPARATOR;
        rv += get24HourTimeFromDate(date);
        return (rv);
    }

    /**
     * Get date and time is short format - with no year
     *
     * @param date
     * @return
     */
    public static String getShortFormattedDateTime(String date)
    {
        // Null unless the date parses; both halves use the device locale's SHORT style, joined by
        // " @ ".
        String rv = null;

        Date d = parseServerDate(date);

        if (d != null)
        {
            rv = DateFormat.getDateInstance(DateFormat.SHORT).format(d);
            rv += DATE_TIME_SEPARATOR;
            rv += DateFormat.getTimeInstance(DateFormat.SHORT).format(d);
        }

        return (rv);
    }

    public static String getYearFromJudoEndDate(String endDate)
    {
        // Expects a four-character MMYY expiry string; takes characters 2–3 and puts "20" in
        // front. Shorter input throws StringIndexOutOfBoundsException.
        return "20" + endDate.substring(2, 4);
    }

    public static String getMonthFromJudoEndDate(String endDate)
    {
        // First two characters of the same MMYY string: the month, with any leading zero kept.
        return endDate.substring(0, 2);
    }

    /**
     * Removes every non-digit from cardNumber and appends what is left after a mask. The mask is
     * one group when cardLength is 8 and three groups otherwise, so "12-34" with length 16 gives
     * "**** **** **** 1234".
     */
    public static String getCreditCardLastFour(int cardLength, String cardNumber)
    {
        StringBuilder result = new StringBuilder();
        String number = cardNumber.replaceAll("[^0-9]", "");

        if(cardLength == 8)
        {
            result.append("**** ");
            result.append(number);
        }
        else
        {
            result.append("**** **** **** ");
            result.append(number);
        }

        return result.toString();
    }

    public static String get24HourTimeFromDate(String date)
    {
        // Uses the time half of getShortFormattedDateOrTime, which is the device locale's SHORT
        // time style; null when the date does not parse.
        return (getShortFormattedDateOrTime(date, true));
    }

    /**
     * getTime selects the SHORT time style, otherwise the SHORT date style; both follow the device
     * locale.
     */
    public static String getShortFormattedDateOrTime(String date, boolean getTime)
    {
        String rv = null;

        Date d = parseServerDate(date);

        if (d != null)
        {
            if (!getTime)
            {
                rv = DateFormat.getDateInstance(DateFormat.SHORT).format(d);
            }
            else
            {
                rv = DateFormat.getTimeInstance(DateFormat.SHORT).format(d);
            }
        }

        return (rv);
    }

    public static String getFormattedPrice(String currencyCode, double price)
    {
        return (getFormattedPrice(currencyCode, price, false));
    }

    /**
     * Formats with the default locale's currency format but the given currency, so "GBP" and 12.5
     * in a UK locale give "£12.50". With identifyAsIncrement, a positive price gets a leading '+';
     * zero and negative prices do not.
     */
    public static String getFormattedPrice(String currencyCode, double price, boolean identifyAsIncrement)
    {
        String rv = null;

        if (!isNullOrEmpty(currencyCode))
        {
            try
            {
                // The locale and code are logged before formatting, so a failure report carries
                // them.
                Crashlytics.log(String.format("Locale: %s", Locale.getDefault()));
                Crashlytics.log(String.format("currencyCode: %s", currencyCode));

                NumberFormat format = NumberFormat.getCurrencyInstance();
                // Currency.getInstance throws IllegalArgumentException for an unknown code; that
                // lands in the catch and then in the plain fallback below.
                Currency currency = Currency.getInstance(currencyCode);
                format.setCurrency(currency);
                rv = format.format(price);
                rv = String.format("%s%s", identifyAsIncrement && price > 0 ? "+" : "", rv);
                return (rv);
            }
            catch (Exception ex)
            {
                Crashlytics.logException(ex);
            }
        }

        // fall back to the plain number when there is no usable currency
        Crashlytics.log("currencyCode: isNullOrEmpty");
        // The fallback prints the double with its toString, so 12.5 becomes "12.5" or "+12.5",
        // with no symbol and no rounding.
        rv = String.format("%s%s", identifyAsIncrement && price > 0 ? "+" : "", price);

        return (rv);
    }

    /**
     * Fills the tip_text resource format with the percentage for the saved setting; the none
     * setting, and any setting without a case, leaves "".
     */
    public static String getGratuityText(Prefs prefs)
    {
        String rv = "";

        switch (prefs.getGratuitySetting())
        {
            case GRATUITY_SETTING_NONE:
                break;
            case GRATUITY_SETTING_10:
                rv = String.format(getResouceString(R.string.tip_text), 10);
                break;
            case GRATUITY_SETTING_15:
                rv = String.format(getResouceString(R.string.tip_text), 15);
                break;
            case GRATUITY_SETTING_20:
                rv = String.format(getResouceString(R.string.tip_text), 20);
                break;
        }

        return (rv);
    }

    public static String getCurrencySymbol()
    {
        // Reads the default currency code from translated settings; an unknown code throws
        // IllegalArgumentException. getSymbol uses the device locale, so outside the currency's
        // own region it may return the ISO code instead of a symbol.
        String rv = Currency
                .getInstance(Settings.getInstance().getTranslatedSettings().getDefaultCurrency())
                .getSymbol();

        return (rv);
    }

    /**
     * * Convert passed bundle into a Map<String, Object> equivalent
     *
     * @param bundle
     * @return
     */
    public static Map<String, Object> bundletoMap(Bundle bundle)
    {
        // Puts one entry in a HashMap per bundle key; key order is not kept.
        Map<String, Object> retMap = new HashMap<String, Object>();

        for (String key : bundle.keySet())
        {
            retMap.put(key, bundle.get(key));
        }

        return retMap;
    }

    /**
     * Compiles the pattern on each call and returns a matcher that has not started; callers run
     * find() or matches() themselves.
     */
    public static Matcher getHouseNumberMatches(String inputString)
    {
        Pattern p = Pattern.compile(HOUSE_NUMBER_REGEX);
        return p.matcher(inputString);
    }

    /**
     * The assignment inside the if keeps containsDigit true when the loop breaks; if no digit is
     * found, the last assignment leaves it false. Null and "" give false.
     */
    public static boolean containsDigit(String s)
    {
        boolean containsDigit = false;

        if (s != null && !s.isEmpty())
        {
            for (char c : s.toCharArray())
            {
                if (containsDigit = Character.isDigit(c))
                {
                    break;
                }
            }
        }

        return containsDigit;
    }

    /**
     * Bounds of a house number inside a string. firstDigitIndex is inclusive and lastDigitIndex is
     * exclusive, as Matcher.start and end report them; both stay 0 when nothing matched.
     */
    public static class FirstAndLastResult
    {
        public int firstDigitIndex;
        public int lastDigitIndex;
    }

    /**
     * Runs the house-number pattern once. Matcher.start returns -1 for a group that took no part,
     * so whichever group did match supplies the bounds. For "12A Road" the bounds are 0 and 3; for
     * "Unit #7" they are 6 and 7.
     */
    public static FirstAndLastResult findFirstAndLastDigit(String inputString)
    {
        FirstAndLastResult result = new FirstAndLastResult();
        Matcher m = getHouseNumberMatches(inputString);
        if (m.find())
        {
            if (m.start(1) >= 0)
            {
                result.firstDigitIndex = m.start(1);
                result.lastDigitIndex = m.end(1);
            }
            else if (m.start(2) >= 0)
            {
                result.firstDigitIndex = m.start(2);
                result.lastDigitIndex = m.end(2);
            }
        }
        return result;
    }

    /**
     * True when the field's text begins with a space.
     */
    public static boolean containsSpaceAsFirstCharacter(CustomAutoCompleteTextView textView)
    {
        return (textView.getText().toString().startsWith(" "));
    }

    public static String addSpaceAsFirstCharacter(CustomAutoCompleteTextView textView)
    {
        // Returns the field text with a space in front; the view itself is not changed.
        return (" " + textView.getText().toString());
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits. %02x on a negative byte prints its unsigned value, so the 16-byte
     * digest always gives 32 characters. Returns null only when the MD5 algorithm is unavailable.
     */
    public static String getMD5String(String string)
    {
        String result = null;

        try
        {
            // Create MD5 hash and produce output.
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuilder md5String = new StringBuilder();
            for (byte hex : messageDigest)
            {
                md5String.append(String.format("%02x", hex));
            }
            result = md5String.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            // Return null.
        }

        return result;
    }

    /**
     * Parses as a long first so eight-digit values above Integer.MAX_VALUE still fit, then narrows
     * to int: "FF000000" becomes -16777216 and "FFFFFFFF" becomes -1. A leading '#' or any non-hex
     * character throws NumberFormatException.
     */
    public static int getIntFromHexValue(String hexValue)
    {
        return ((int) Long.parseLong(hexValue, 16));
    }

    /**
     * Converts dp to pixels with the application's display density, so 100 dp at a density of 2.0
     * gives 200.0.
     */
    public static float getDPToPixels(int value)
    {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, ApplicationInstance.getContext().getResources().getDisplayMetrics()));
    }

    /**
     * Method to get a color to be read from the local application resources
     *
     * @param resourceName
     * @param defaultColor
     * @return
     */
    private static int getResourceColor(Context context, String resourceName, int defaultColor)
    {
        // Looks up an integer resource with this name in the app package. Only names containing
        // "_Colour" are tried, and a missing resource leaves defaultColor. Sentinel 1 becomes the
        // emphasis background from Settings when translated settings are loaded, and is returned
        // as read otherwise. Sentinel 2 becomes Color.RED, and any other value is returned as the
        // colour itself.
        int result = defaultColor;

        if (resourceName.contains("_Colour"))
        {
            @SuppressLint("DiscouragedApi")
            int imageResourceId = context.getResources().getIdentifier(resourceName, "integer",
                    context.getApplicationContext().getPackageName());

            if (imageResourceId != 0)
            {
                result = context.getResources().getInteger(imageResourceId);

                // So here we intercept special color numbers to set up dynamic colors.
                switch (result)
                {
                    case PRIMARY_EMPHASIS_BG:
                        if (Settings.getInstance().getTranslatedSettings() != null)
                        {
                            result = Settings.getInstance().getEmphasisBGColour();
                        }

                        break;
                    case ERROR_COLOR:
                        result = Color.RED;
                        break;
                }
            }
        }

        return result;
    }

    private static int getResourceDimensions(Context context, String resourceName, int defaultValue)
    {
        // Looks up a dimen resource with this name and converts it to whole pixels; a missing
        // resource keeps defaultValue. A negative value stands for the full screen extent: the
        // display height for names containing "_Y", the width for "_X". Exceptions are ignored,
        // leaving result as last assigned.
        int result = defaultValue;
        int imageResourceId;

        try
        {
            @SuppressLint("DiscouragedApi")
            int test = context.getResources().getIdentifier(resourceName, "dimen",
                    context.getApplicationContext().getPackageName());

            imageResourceId = test;

            if (imageResourceId != 0)
            {
                result = context.getResources()
                        .getDimensionPixelOffset(imageResourceId);

                if (result < 0)
                {
                    DisplayMetrics metrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) ApplicationInstance.getContext()
                        .getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(metrics);

                    if (resourceName.contains("_Y"))
                    {
                        result = metrics.heightPixels;
                    }
                    else if (resourceName.contains("_X"))
                    {
                        result = metrics.widthPixels;
                    }
                }
            }
        }
        catch (Exception ignored)
        {
        }

        return result;
    }

    private static Gravity getResourceGravity(String resourceName, Gravity defaultValue)
    {
        // contentEquals compares the text with the constant, so only the primary background
        // preference is pinned to bottom centre; every other name keeps the caller's gravity.
        return resourceName.contentEquals(PRIMARY_BG_IMAGE) ?
                Gravity.BOTTOMCENTRE :
                defaultValue;
    }

    /**
     * Receives the outcome of a bitmap load made through CustomTarget: the decoded bitmap on
     * success, or a bare failure signal.
     */
    public interface ImageLoadInterface
    {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * Glide target that passes a decoded bitmap, or a failure, to an ImageLoadInterface instead of
     * drawing into a view. It has no view or lifecycle of its own, so the start, stop, clear and
     * destroy hooks do nothing.
     */
    static class CustomTarget implements Target<Bitmap>
    {
        private final ImageLoadInterface imageLoadInterface;
        private Request request;

        CustomTarget(ImageLoadInterface imageLoadInterface)
        {
            this.imageLoadInterface = imageLoadInterface;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder)
        {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable)
        {
            imageLoadInterface.onFailure();
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
        {
            imageLoadInterface.onSuccess(resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder)
        {

        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb)
        {
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the bitmap loads at its source
            // size instead of being fitted to a view.
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb)
        {

        }

        @Nullable
        @Override
        public Request getRequest()
        {
            // Glide stores its request here so it can find and clear an earlier load on the same
            // target.
            return request;
        }

        @Override
        public void setRequest(@Nullable Request request)
        {
            this.request = request;
        }

        @Override
        public void onStart()
        {

        }

        @Override
        public void onStop()
        {

        }

        @Override
        public void onDestroy()
        {

        }
    }

    /**
     * Method to load driver image from the web
     *
     * @param context
     * @param driverId
     * @param version
     * @param imageLoadInterface
     */
    public static void loadDriverImageData(Context context, Integer driverId,
                                           String version, ImageLoadInterface imageLoadInterface)
    {
        // A null context returns without calling either callback, and driverId must not be null.
        // The version string is the cache signature: a new version fetches the image again, while
        // an unchanged one may be served from Glide's cache. The bitmap is cropped to a circle
        // before it reaches the callback.
        if (context == null)
        {
            return;
        }

        String driverImageUri = Utility.getCDNUriForDriver(driverId.toString());

        CustomTarget customBitmap = new CustomTarget(imageLoadInterface);

        Glide.with(context)
                .asBitmap()
                .load(driverImageUri)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.signatureOf(new ObjectKey(version)))
                .into(customBitmap);
    }

    /**
     * Method to load image from the web
     *
     * @param imagePreference
     * @param color
     * @param imageWidth
     * @param imageHeight
     * @param imageView
     * @param defaultGravity
     */
    public static void LoadImageFromWeb(Context context, ImagePreference imagePreference, int color, int imageWidth, int imageHeight, ImageView imageView, Gravity defaultGravity, boolean circleCrop)
    {
        // A null context skips the load and leaves the view untouched.
        if (context == null)
        {
            return;
        }

        // Width, height and colour overrides are looked up under this string plus "_X", "_Y" and
        // "_Colour"; gravity is looked up by imagePreference.name.
        String identifier = imagePreference.toString();

        // resolve the required layout values from image preference overrides,
        // falling back to defaults passed in code.
        imageWidth = getResourceDimensions(context, identifier + "_X", imageWidth);
        imageHeight = getResourceDimensions(context, identifier + "_Y", imageHeight);
        color = getResourceColor(context, identifier + "_Colour", color);
        defaultGravity = getResourceGravity(imagePreference.name, defaultGravity);

        // Density is sent as the pixel count of 100 dp, truncated, so 262 at a density of 2.625.
        // The colour is sent as Integer.toHexString output, lowercase ARGB without padding:
        // 0xFF336699 gives "ff336699" and 0 gives "0".
        int density = (int) getDPToPixels(100);

        // fetch the image.
        String uri = Utility.getCDNUri(imagePreference, density, imageWidth, imageHeight,
            defaultGravity, Integer.toHexString(color));

        // circleCrop only adds the circle transform. Both branches use the same signature, so
        // changing imagePreference.signature makes Glide fetch the image again.
        if (circleCrop)
        {
            Glide.with(context)
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
                .into(imageView);
        }
        else
        {
            Glide.with(context)
                .load(uri)
                .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
                .into(imageView);
        }
    }

    /**
     * Method to load image from the web
     *
     * @param context
     * @param color
     */
    public static void LoadImageFromWeb(Context context, ImagePreference imagePreference, int imageWidth, int imageHeight, int color, Gravity defaultGravity, ImageLoadInterface imageLoadInterface)
    {
        // Resolves overrides in the same way as the view overload, but sends the bitmap to
        // imageLoadInterface through a CustomTarget at original size, with no circle crop. A null
        // context calls neither callback method.
        if (context == null)
        {
            return;
        }

        String identifier = imagePreference.toString();

        // resolve the required layout values from image preference overrides,
        // falling back to defaults passed in code.
        imageWidth = getResourceDimensions(context, identifier + "_X", imageWidth);
        imageHeight = getResourceDimensions(context, identifier + "_Y", imageHeight);
        color = getResourceColor(context, identifier + "_Colour", color);
        defaultGravity = getResourceGravity(imagePreference.name, defaultGravity);

        // fetch the image.
        String uri = Utility.getCDNUri(imagePreference, (int) getDPToPixels(100), imageWidth, imageHeight,
            defaultGravity, Integer.toHexString(color));

        CustomTarget customBitmap = new CustomTarget(imageLoadInterface);

        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions.signatureOf(new ObjectKey(imagePreference.signature)))
            .into(customBitmap);
    }

    /**
     * Reads the Judo token, secret and sandbox flag from Settings; environment 1 selects the
     * sandbox and 0 the live service. This method only turns AVS on and makes no call to turn it
     * off.
     */
    public static void judoPayInitialise()
    {
        String apiSecret = Settings.getInstance().getJudoSecret();
        String apiToken = Settings.getInstance().getJudoToken();
        int environment = Settings.getInstance().isJudoSandbox() ? 1 : 0;

        Judo.setup(apiToken, apiSecret, environment);
        if (Settings.getInstance().isJudoAVSEnabled())
        {
            Judo.setAvsEnabled(true);
        }
    }

    public static JSONObject getJudoPayDeviceDNA(Context context)
    {
        // Runs judoPayInitialise first on every call, then lets JudoShield add its device data to
        // an empty JSONObject.
        judoPayInitialise();

        JSONObject rv = new JSONObject();
        new JudoShield().addRequestShieldData(context, rv);

        return (rv);
    }

    public static com.ralvirex.premiumapp3.feeddata.JudoShield getJudoShield(Context context)
    {
        // Converts the shield JSON to a string and parses it with Gson into the app's own
        // JudoShield type. Any failure, during setup, collection or parsing, gives null.
        com.ralvirex.premiumapp3.feeddata.JudoShield rv = null;

        try
        {
            Gson gson = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();

            rv = gson.fromJson(getJudoPayDeviceDNA(context).toString(), com.ralvirex.premiumapp3.feeddata.JudoShield.class);
        }
        catch (Exception e)
        {
        }

        return (rv);
    }

    public static void openWebPage(Context context, String webLink)
    {
        try
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the
            // application context, start the browser. Any failure, including no app to handle the
            // link, is ignored and nothing is shown.
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri link = Uri.parse(webLink);
            browserIntent.setData(link);
            context.startActivity(browserIntent);
        }
        catch (Exception ex)
        {
        }
    }

    public static void sendEmail(Context context, String email)
    {
        try
        {
            Intent emailIntent;

            // The address becomes the scheme-specific part of a mailto: URI; the chooser is titled
            // with the email_us string. Failures are ignored.
            emailIntent = new Intent (Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));

            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_us)));
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Same test as isNullOrEmpty: true for null or "".
     */
    public static boolean StringIsNullOrEmpty(String text)
    {
        return (text == null || text.equals(""));
    }

    /**
     * * Function for validating whether a supplied credit card number may exist.
     *
     * @param cardNumber
     * @return
     */
    public static EnumSet<CreditCardTypes> luhnCheck(String cardNumber)
    {
        // The result combines a checksum verdict with a scheme. INVALID is added when the Luhn sum
        // fails, or when a number of five or more characters has no known prefix. The matched
        // scheme is added, and VALID is added when the checksum passes and the length suits that
        // scheme. "4" followed by fifteen digits with a good checksum gives {VISA, VALID}.
        // "79927398713" passes the checksum (sum 70) but has no known prefix, so it gives
        // {INVALID}. "" gives an empty set.
        EnumSet<CreditCardTypes> rv = EnumSet.noneOf(CreditCardTypes.class);

        int[] digits = new int[cardNumber.length()];
        for (int i = 0; i < cardNumber.length(); i++)
        {
            // Every character must be a digit 0–9; spaces, dashes or letters throw
            // NumberFormatException, so formatting must be removed first.
            digits[i] = Integer.valueOf("" + cardNumber.charAt(i));
        }

        int sum = 0;
        int length = digits.length;

        // From the rightmost digit, every second digit is doubled, and a product over 9 has 9
        // taken off, which equals adding its two digits: 8 doubles to 16 and counts as 7.
        for (int i = 0; i < length; i++)
        {
            // get digits in reverse order
            int digit = digits[length - i - 1];

            // every 2nd number multiply with 2
            if (i % 2 == 1)
            {
                digit *= 2;
            }

            if (digit > 9)
            {
                digit -= 9;
            }
            sum += digit;
        }

        if (sum % 10 != 0)
        {
            rv.add(CreditCardTypes.INVALID);
        }

        // get card type.
        if (cardNumber.length() > 0)
        {
            if (cardNumber.charAt(0) == '4')
            {
                rv.add(CreditCardTypes.VISA);

                if ((digits.length == 13) || (digits.length == 16) || (digits.length == 19))
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if ((cardNumber.length() > 1) && cardNumber.substring(0, 2).matches("^5[1-5]$"))
            {
                rv.add(CreditCardTypes.MASTERCARD);

                if (digits.length == 16)
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if ((cardNumber.length() > 3) && cardNumber.substring(0, 4).matches("^222[1-9]|22[3-9][0-9]|27([0-1][0-9]|20)|2[3-6][0-9]{2}"))
            {
                rv.add(CreditCardTypes.MASTERCARD);

                if (digits.length == 16)
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if ((cardNumber.length() > 1) && cardNumber.substring(0, 2).matches("^3[47]$"))
            {
                rv.add(CreditCardTypes.AMERICAN_EXPRESS);

                if (digits.length == 15)
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if (cardNumber.matches("^6(?:5|011)[0-9]*"))
            {
                rv.add(CreditCardTypes.DINERS_CLUB);
            }
            else if (cardNumber.matches("^(?:35|2131|1800)[0-9]*"))
            {
                rv.add(CreditCardTypes.JCB);
                if (digits.length == 16)
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if (cardNumber.matches("^3(?:0[0-59]|[68])[0-9]*"))
            {
                rv.add(CreditCardTypes.DINERS_CLUB);
                if (digits.length == 14)
                {
                    if (!rv.contains(CreditCardTypes.INVALID))
                    {
                        rv.add(CreditCardTypes.VALID);
                    }
                }
            }
            else if (cardNumber.length() >= 5)
            {
                rv.add(CreditCardTypes.INVALID);
            }
        }

        return (rv);
    }

    public static Date getDateFromString(String dateString, boolean inludeTimezonePart)
    {
        Date rv = null;

        try
        {
            // Parses with or without the offset field; on failure it logs the message and returns
            // null.
            SimpleDateFormat inputFormat = new SimpleDateFormat(inludeTimezonePart ? DATE_FORMAT_STRING_WITH_TIMEZONE : DATE_FORMAT_STRING, Locale.UK);
            rv = inputFormat.parse(dateString);
        }
        catch (ParseException pe)
        {
            Debug.error(pe.getMessage());
        }

        return (rv);
    }

    public static void formatSingleLineAddress(Address address)
    {
        if (address.getMaxAddressLineIndex() == 0)
        {
            String addressLine = address.getAddressLine(0);

            int index = addressLine.indexOf(',');

            if (index > -1)
            {
                address.setAddressLine(0, addressLine.substring(0, index).trim());
                address.setAddressLine(1, addressLine.substring(index + 1).trim());
            }
        }
    }

    /**
     * Convert a number to base-X
     *
     * @param number
     * @param baseChars
     * @return
     */
    public static String toBaseX(long number, String baseChars)
    {
        // Produces digits least significant first by repeated division, inserting each one at the
        // front. With the 65-symbol BASE_X_DIGITS, 100 is 1×65 + 35, giving "1z". Zero and
        // negative numbers give "".
        StringBuilder sb = new StringBuilder();

        while (number > 0L)
        {
            sb.insert(0, baseChars.charAt((int) (number % baseChars.length())));
            number /= baseChars.length();
        }

        return sb.toString();
    }

    public static String urlEncode(String data)
    {
        try
        {
            // Form-encodes with UTF-8 ("UTF8" is an accepted alias), so spaces become '+' and "a
            // b&c" becomes "a+b%26c".
            return URLEncoder.encode(data, "UTF8");
        }
        catch (UnsupportedEncodingException ex)
        {
            return"";
        }
    }

    public static boolean isSame(LatLng a, LatLng b)
    {
        // Both coordinates must differ by less than 0.00001 degrees, about 1.1 m of latitude. A
        // null b gives false; a must not be null.
        return ((b != null) && (Math.abs(a.latitude - b.latitude) < 0.00001) && (Math.abs(a.longitude - b.longitude) < 0.00001));
    }

    public static boolean isSame(Location a, Location b)
    {
        // Same tolerance and null rules for Location values.
        return ((b != null) && (Math.abs(a.getLatitude() - b.getLatitude()) < 0.00001) && (Math.abs(a.getLongitude() - b.getLongitude()) < 0.00001));
    }

    public static boolean isNullIsland(LatLng latlng)
    {
        // Treats null, or any point within half a degree of 0,0 on both axes, as unset.
        return (latlng == null || (latlng.latitude > -0.5 && latlng.latitude < 0.5 && latlng.longitude > -0.5 && latlng.longitude < 0.5));
    }

    public static boolean isNullOrEmpty(String value)
    {
        return (value == null || value.isEmpty());
    }

    /**
     * Method to determine whether the latitude/longitude point supplied
     * is contained within a supplied list of latitude/longitude points
     * (Finds if point is a vertex in another polygon)
     *
     * @param coords
     * @param point
     * @return
     */
    public static boolean contains(List<LatLng> coords, LatLng point)
    {
        boolean rv = false;

        // A null point or list, or an empty list, gives false.
        if ((point != null) && (coords != null) && (coords.size() != 0))
        {
            int i, j;

            // j starts at the last vertex, so the first edge closes the ring from the last point
            // back to the first; after each pass, j takes the old value of i.
            j = coords.size() - 1;

            double x = point.longitude;

            for (i = 0; i < coords.size(); j = i++)
            {
                double xi = coords.get(i).longitude;
                double xj = coords.get(j).longitude;

                double yi = coords.get(i).latitude;
                double yj = coords.get(j).latitude;

                // An edge spanning more than 180 degrees of longitude is taken as crossing the
                // antimeridian, and both ends are moved by 360 degrees onto the point's side. For
                // a point at 175, an edge from 170 to -170 becomes 170 to 190, which then brackets
                // 175.
                if ((Math.abs(xi - xj) > 180))
                {
                    if (x > 0)
                    {
                        while (xj < 0)
                        {
                            xj += 360.0d;
                        }

                        while (xi < 0)
                        {
                            xi += 360.0d;
                        }
                    }
                    else
                    {
                        while (xj > 0)
                        {
                            xj -= 360.0d;
                        }

                        while (xi > 0)
                        {
                            xi -= 360.0d;
                        }
                    }
                }

                // Even-odd ray cast: toggles rv each time a vertical line at the point's longitude
                // crosses an edge above the point; an odd count of crossings means inside. The
                // half-open test (a vertex on the line counts as west of it) counts a vertex the
                // line passes through once, and one it only touches twice or not at all.
                if (((xj <= x) && (xi > x)) ||
                        (xj > x) && (xi <= x))
                {
                    // Works out the edge's latitude at the point's longitude, reusing yj. The
                    // crossing test above guarantees xi differs from xj, so the slope is finite.
                    double m = (yi - yj) / (xi - xj);
                    yj += (x - xj) * m;

                    if (yj > point.latitude) // The point is before the line.
                    {
                        rv = !rv;
                    }
                }
            }
        }

        return (rv);
    }

    public static String getShareLink(long customerId, long partnerId)
    {
        // Ids 100 and 5 fill the template with "1z" and "5"; a zero id encodes as "", which leaves
        // that part empty.
        return (String.format(SHARE_HOST_URL,
                toBaseX(customerId, BASE_X_DIGITS),
                toBaseX(partnerId, BASE_X_DIGITS)));
    }

    /**
     * Returns null when there is no list. A requested method is returned only if it is in use,
     * present in the list and of a permitted type; otherwise the invalid marker from
     * GetPaymentMethodsContent is returned. With no request, the first in-use default method of a
     * permitted type, in list order, is returned, or else the invalid marker. Cash needs
     * cashAllowed, account needs accountAllowed, and any other type is always permitted.
     */
    public static GetPaymentMethodsContent getCurrentPaymentMethod(GetPaymentMethodsResult paymentMethods, GetPaymentMethodsContent requestedPaymentMethod, boolean cashAllowed, boolean accountAllowed)
    {
        if (paymentMethods == null)
        {
            return (null);
        }

        if (requestedPaymentMethod != null)
        {
            return ((requestedPaymentMethod.isInUse
                && paymentMethods.contains(requestedPaymentMethod)
                && (requestedPaymentMethod.getPaymentType().isCash() && cashAllowed
                    || requestedPaymentMethod.getPaymentType().isAccount() && accountAllowed
                    || !requestedPaymentMethod.getPaymentType().isCash() && !requestedPaymentMethod.getPaymentType().isAccount())) ?
                requestedPaymentMethod :
                GetPaymentMethodsContent.getInvalidPaymentMethod());
        }

        for (GetPaymentMethodsContent paymentMethod : paymentMethods.content)
        {
            if (paymentMethod.isInUse && paymentMethod.isDefault
                && (paymentMethod.getPaymentType().isCash() && cashAllowed
                || paymentMethod.getPaymentType().isAccount() && accountAllowed
                || !paymentMethod.getPaymentType().isCash() && !paymentMethod.getPaymentType().isAccount()))
            {
                return (paymentMethod);
            }
        }

        return (GetPaymentMethodsContent.getInvalidPaymentMethod());
    }

    /**
     * Linear scan that returns the first key whose value equals the given one under null-safe
     * equality, in the map's iteration order, which for a HashMap is unspecified when several keys
     * share the value. Null means either no match or a matched null key.
     */
    public static <T, E> T getKeyByValue(Map<T, E> map, E value)
    {
        for (Map.Entry<T, E> entry : map.entrySet())
        {
            if (ObjectsCompat.equals(value, entry.getValue()))
            {
                return entry.getKey();
            }
        }

        return null;
    }

    public static DisplayMetrics getDisplayMetrics(Context context)
    {
        // Fills new metrics from the window manager's default display.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static Location toLocation(LatLng coordinate)
    {
        // Creates a Location with provider name "latlng" and only latitude and longitude set;
        // coordinate must not be null.
        Location location = new Location("latlng");
        location.setLatitude(coordinate.latitude);
        location.setLongitude(coordinate.longitude);

        return location;
    }

    /**
     * Apply "Increment" opacity to provided section colour.
     * Returns 0xA0000000 applied to supplied color, resetting any existing alpha value.
     */
    public static int applySectionAlpha(int rgb)
    {
        // & binds tighter than |, so this is 0xA0000000 | (rgb & 0xFFFFFF): 0xFF336699 becomes
        // 0xA0336699, an alpha of 160 out of 255.
        return 0xA0000000 | rgb & 0xFFFFFF;
    }

    /**
     * Returns distance in miles.
     * @param meters to be converted to miles.
     * @return distance in miles.
     */
    public static float getDistanceInMiles(float meters)
    {
        // 1609.344 m gives about 1.0 mile.
        return meters * METRES_TO_MILES_MULTIPLE;
    }
}

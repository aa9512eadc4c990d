/*
 * Holds the signed-in user's account data and booking list as one process-wide instance, kept in
 * the static mUserProfile and persisted through Prefs. getInstance reloads the stored profile
 * whenever the cached one is missing or has no token, and falls back to an empty profile, so
 * callers always get an object. Booking changes go through updateBookingListCache, which applies
 * an event's status change, saves the whole profile and builds the UI list-updated event.
 * getBookingListSortedPriority sets the order that the active and tracking lookups walk. Logout is
 * split between performLogout and finaliseLogout.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_BOOKING_LIST_UPDATED;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UserProfile {
    /**
     * Cached instance shared by every static method; it is replaced by getInstance loads and by
     * the static saveUserProfile.
     */
    private static UserProfile mUserProfile = null;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Telephone")
    private String telephone;
    @SerializedName("CountryCode")
    private String countryCode;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Password")
    private String password;
    @SerializedName("AddressText")
    private String addressText;
    @SerializedName("City")
    private String city;
    @SerializedName("Country")
    private String country;
    @SerializedName("ZipCode")
    private String zipCode;
    @SerializedName("UserId")
    private int userId;
    @SerializedName("AllowCabXBookings")
    private String allowCabXBookings;
    @SerializedName("Roles")
    private String roles;
    @SerializedName("NewUserName")
    private String newUserName;
    @SerializedName("DefaultPaymentMethod")
    private PaymentMethod defaultPaymentMethod;
    @SerializedName("AgentId")
    private String agentId;
    @SerializedName("AgentName")
    private String agentName;

    @SerializedName("CanPayCash")
    private boolean canPayCash;
    @SerializedName("CanPayCreditCard")
    private boolean canPayCreditCard;
    @SerializedName("ForceDisableCreditCard")
    private boolean forceDisableCreditCard;
    @SerializedName("ForceDestinationForCreditCard")
    private boolean forceDestinationForCreditCard;
    @SerializedName("EnableQuickBooking")
    private boolean enableQuickBooking;
    @SerializedName("IsAgent")
    private boolean isAgent;
    @SerializedName("IsAdmin")
    private boolean isAdmin;
    @SerializedName("ClearPassword")
    private boolean clearPassword;
    @SerializedName("EnableBookingTemplates")
    private boolean enableBookingTemplates;
    @SerializedName("SetPassengerInfo")
    private boolean setPassengerInfo;
    @SerializedName("CanBook")
    private boolean canBook;

    /**
     * A non-null token on the cached instance is what isLoggedIn treats as signed in;
     * finaliseLogout sets it to null.
     */
    @SerializedName("Token")
    private String token;
    @SerializedName("UpdateRequired")
    private boolean updateRequired;
    /**
     * Timestamp of the newest event seen, serialized as "lastUpdate"; setLastEventUpdate only
     * moves it forward.
     */
    @SerializedName("lastUpdate")
    private long lastUpdateTimestamp;

    /**
     * Live booking list; getBookingList hands out this same object, and updateBookingList refills
     * it in place rather than replacing it.
     */
    private List<BookingContent> mBookingContentList = new ArrayList<>();
    /**
     * Booking being made now; setInProgressBooking also adds it to the list.
     */
    private BookingContent mInProgressBooking;

    private UserProfile() {
        // singleton, so prevent use elsewhere
    }

    /**
     * Stamps the timestamp, makes the given profile the cached instance and writes it through
     * Prefs, so later getInstance calls return it without reloading while it holds a token.
     */
    public static void saveUserProfile(UserProfile userProfile, long timestamp) {
        Debug.info();
        userProfile.lastUpdateTimestamp = timestamp;
        mUserProfile = userProfile;
        Prefs.getInstance().saveUserProfile(userProfile);
    }

    /**
     * Reloads from Prefs when the cache is empty or holds no token, so a logged-out object is
     * swapped for the stored one when there is one; a null load keeps the old cache. Never returns
     * null: with nothing cached or stored, a blank profile is created and cached.
     */
    public static UserProfile getInstance() {
        if (mUserProfile == null || !isLoggedIn()) {
            UserProfile profile = Prefs.getInstance().loadUserProfile();
            if (profile != null) {
                mUserProfile = profile;
            }
            Debug.info(String.format("UserProfile: load; LastUpdate = %s", mUserProfile == null ? 0L : mUserProfile.lastUpdateTimestamp));
        }

        if (mUserProfile == null) {
            mUserProfile = new UserProfile();
        }

        return mUserProfile;
    }

    /**
     * The value comes from Utility.getMD5String; setPasswordHash stores this result rather than
     * the clear text.
     */
    public static String getPasswordHashFromClearTextPassword(String clearTextPassword) {
        return Utility.getMD5String(clearTextPassword);
    }

    /**
     * Checks only the cached instance without loading anything, so it is false before the first
     * getInstance call even when a profile is stored.
     */
    public static boolean isLoggedIn() {
        return mUserProfile != null && mUserProfile.getToken() != null;
    }

    /**
     * Sets the flag on the current profile and persists it at once.
     */
    public static void setUpdateRequired() {
        UserProfile userProfile = getInstance();
        if (userProfile != null) {
            userProfile.setUpdateRequired(true)
                    .saveUserProfile();
        }
    }

    /**
     * Only asks ServiceAPI to fetch the device token for unregistering; the local sign-out steps
     * are in finaliseLogout.
     */
    public static void performLogout() {
        ServiceAPI.sendFirebaseFetchDeviceTokenForUnregister();
    }

    /**
     * Blanks the stored auto-login credentials, clears the token and persists the profile, then
     * requests a UI state update; the rest of the profile and its bookings stay stored.
     */
    public static void finaliseLogout() {
        Prefs prefs = Prefs.getInstance();
        prefs.setAutoLoginPassword("");
        prefs.setAutoLoginUserName("");
        UserProfile userProfile = getInstance();
        // Saving with a null token means the next getInstance call finds no login and reloads this
        // stored, token-less profile.
        userProfile.setToken(null)
                .saveUserProfile();
        ServiceAPI.sendUIStateRequest();
    }

    /**
     * Returns the current profile's token, which is null after finaliseLogout.
     */
    public static String getSecureToken() {
        UserProfile userProfile = getInstance();
        return userProfile != null ? userProfile.getToken() : "";
    }

    /**
     * Read through getInstance, so the stored profile may be loaded first.
     */
    public static long getLastEventUpdate() {
        UserProfile userProfile = getInstance();
        return userProfile != null ? userProfile.lastUpdateTimestamp : -1;
    }

    /**
     * Keeps the timestamp moving forward and saves only on change: with 100 stored, a call with 90
     * leaves it; a call with 150 sets 150 and saves.
     */
    public UserProfile setLastEventUpdate(long updateTimestamp) {
        if (lastUpdateTimestamp < updateTimestamp) {
            lastUpdateTimestamp = updateTimestamp;
            saveUserProfile();
        }

        return this;
    }

    /**
     * Returns the live list, not a copy; changes made by callers alter the profile directly.
     */
    public List<BookingContent> getBookingList() {
        return mBookingContentList;
    }

    /**
     * Exchanges two entries in place; both indexes must lie inside the list, or get/set throws
     * IndexOutOfBoundsException.
     */
    public void swap(List<BookingContent> bookingContentList, int firstItem, int secondItem) {
        BookingContent backup = bookingContentList.get(firstItem);
        bookingContentList.set(firstItem, bookingContentList.get(secondItem));
        bookingContentList.set(secondItem, backup);
    }

    public PaymentMethod getDefaultPaymentMethod() {
        return defaultPaymentMethod;
    }

    // bubble sort, latest booking date first
    public void sortBookingListByDate() {
        // Repeats passes until one makes no swap. Dates 5, 9, 7: the first pass gives 9, 5, 7 and
        // then 9, 7, 5; the second pass swaps nothing and ends the loop. Equal dates are never
        // swapped.
        boolean useSwap = true;

        while (useSwap) {
            useSwap = false;

            for (int i = 0; i < mBookingContentList.size(); i++) {
                BookingContent first = mBookingContentList.get(i);
                BookingContent second;

                // The last index has no neighbour, so it is compared with nothing.
                if (mBookingContentList.size() > (i + 1)) {
                    second = mBookingContentList.get(i + 1);

                    if (first.getBookingDateAsNumber() < second.getBookingDateAsNumber()) {
                        swap(mBookingContentList, i, i + 1);
                        useSwap = true;
                    }
                }
            }
        }
    }

    /**
     * Sorts a copy, so the stored list order is untouched. Group 1 is Dispatched, VehicleArrived
     * and PassengerOnBoard; group 2 is BookedActive, BookedNotActive and Confirmed; group 3 is any
     * other status. Lower groups come first.
     */
    public List<BookingContent> getBookingListSortedPriority() {
        List<BookingContent> sortedList = new ArrayList<>(mBookingContentList);

        Collections.sort(sortedList, new Comparator<BookingContent>() {
            @Override
            public int compare(BookingContent lhs, BookingContent rhs) {
                // Null entries sort after all bookings.
                if (lhs == null && rhs == null)
                    return 0;

                if (lhs == null)
                    return 1;

                if (rhs == null)
                    return -1;

                int leftPriority;
                int rightPriority;

                switch (lhs.getBookingStatus()) {
                    case BookedActive:
                    case BookedNotActive:
                    case Confirmed:
                        leftPriority = 2;
                        break;

                    case Dispatched:
                    case VehicleArrived:
                    case PassengerOnBoard:
                        leftPriority = 1;
                        break;

                    default:
                        leftPriority = 3;
                }

                switch (rhs.getBookingStatus()) {
                    case BookedActive:
                    case BookedNotActive:
                    case Confirmed:
                        rightPriority = 2;
                        break;

                    case Dispatched:
                    case VehicleArrived:
                    case PassengerOnBoard:
                        rightPriority = 1;
                        break;

                    default:
                        rightPriority = 3;
                }

                // Within a group the later pickup comes first: pickups 200 and 100 give 200, then
                // 100. Across groups a Dispatched booking (1) precedes a Confirmed one (2), which
                // precedes any other status (3).
                if (leftPriority == rightPriority) {
                    if (lhs.getPickupDateAsNumber() == rhs.getPickupDateAsNumber())
                        return 0;

                    return (lhs.getPickupDateAsNumber() > rhs.getPickupDateAsNumber()) ? -1 : 1;
                }

                return leftPriority > rightPriority ? 1 : -1;
            }
        });

        return sortedList;
    }

    /**
     * Linear search returning the first booking with the id, or null if none has it.
     */
    public BookingContent getBooking(int bookingId) {
        for (BookingContent booking : mBookingContentList) {
            if (booking.getBookingId() == bookingId)
                return booking;
        }

        return null;
    }

    /**
     * Applies the event to the first booking with a matching id and stops; an event type outside
     * the five handled ones, or an id that matches nothing, changes no booking. The profile is
     * saved and the event built in every case, which is how callers passing id -1 with
     * LocationUpdate only persist and refresh.
     */
    public void updateBookingListCache(AppEvent appEvent) {
        int bookingId = appEvent.getBookingId();
        // The event gets the cached instance's list, which is this list when this object is the
        // cached one.
        List<BookingContent> bookingContentList = UserProfile.getInstance().getBookingList();

        for (BookingContent booking : getBookingList()) {
            if (booking.getBookingId() != bookingId)
                continue;

            switch (appEvent.getEventType()) {
                case BookingDispatched:
                    booking.setBookingDispatched();
                    break;
                case BookingCompleted:
                    booking.setBookingCompleted();
                    break;
                case BookingCancelled:
                    booking.setBookingCancelled();
                    break;
                case PassengerOnBoard:
                    booking.setBookingPassengerOnBoard();
                    break;
                case VehicleArrived:
                    booking.setBookingVehicleArrived();
                    break;
            }

            break;
        }

        saveUserProfile();
        new EVENT_UI_BOOKING_LIST_UPDATED(bookingContentList);
    }

    /**
     * Marks the booking cancelled through the same path, so it is saved and the list event
     * follows.
     */
    public void cancelAndUpdateBookingListCache(int bookingId) {
        updateBookingListCache(new AppEvent(bookingId, AppEventType.BookingCancelled));
    }

    /**
     * Walks the priority order and returns the first Dispatched or VehicleArrived booking, or a
     * PassengerOnBoard one only when the translated settings enable POB tracking; otherwise POB
     * bookings are passed over. Returns null if none qualifies.
     */
    public BookingContent getLatestTrackingBooking() {
        for (BookingContent booking : getBookingListSortedPriority()) {
            if (booking == null)
                continue;

            switch (booking.getBookingStatus()) {
                case Dispatched:
                    return booking;

                case VehicleArrived:
                    return booking;

                case PassengerOnBoard: {
                    if (Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled())
                        return booking;

                    break;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first booking in priority order with one of the six active statuses; since those
     * statuses sort ahead of all others, that is the top sorted booking unless none is active.
     */
    public BookingContent getLatestActiveBooking() {
        for (BookingContent booking : getBookingListSortedPriority()) {
            if (booking == null)
                continue;

            switch (booking.getBookingStatus()) {
                case Dispatched:
                    return booking;

                case VehicleArrived:
                    return booking;

                case PassengerOnBoard:
                    return booking;

                case Confirmed:
                    return booking;

                case BookedActive:
                    return booking;

                case BookedNotActive:
                    return booking;
            }
        }

        return null;
    }

    /**
     * Tests only the top active booking, unlike getLatestTrackingBooking: with a PassengerOnBoard
     * booking whose pickup is later than a Dispatched one, and POB tracking off, this returns null
     * while getLatestTrackingBooking returns the Dispatched booking.
     */
    public BookingContent getTrackingMenuBooking() {
        BookingContent booking = getLatestActiveBooking();

        if (booking != null) {
            BookingStatus bookingStatus = booking.getBookingStatus();
            if (bookingStatus == BookingStatus.Dispatched || bookingStatus == BookingStatus.VehicleArrived || (bookingStatus == BookingStatus.PassengerOnBoard && Settings.getInstance().getTranslatedSettings().isTrackPOBEnabled()))
                return booking;
        }

        return null;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes only memory; callers persist with saveUserProfile, as finaliseLogout does.
     */
    public UserProfile setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Compares with the cached instance's timestamp, read through getInstance, then advances this
     * object's timestamp through setLastEventUpdate, which saves it.
     */
    public UserProfile setLatestEvent(long lastUpdate) {
        if (lastUpdate > getLastEventUpdate())
            setLastEventUpdate(lastUpdate);

        return this;
    }

    /**
     * Writes through Prefs, then the static overload also makes this object the cached instance,
     * keeping its timestamp unchanged.
     */
    public void saveUserProfile() {
        Debug.info(String.format("UserProfile: LastUpdate = %s", lastUpdateTimestamp));
        Prefs.getInstance().saveUserProfile(this);
        saveUserProfile(this, lastUpdateTimestamp);
    }

    /**
     * Returns the stored hash, taken from the "Password" JSON field or set by setPasswordHash.
     */
    public String getPasswordHash() {
        return password;
    }

    public void setPasswordHash(String clearTextPassword) {
        password = getPasswordHashFromClearTextPassword(clearTextPassword);
    }

    /**
     * A null name part appears as the text "null", since string concatenation converts it.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public UserProfile setFirstName(String name) {
        firstName = name;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public UserProfile setLastName(String name) {
        lastName = name;
        return this;
    }

    public String getTelephone() {
        return telephone;
    }

    public UserProfile setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public UserProfile setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    /**
     * Adds the booking only if no listed booking has its id, then saves and builds the list event
     * through updateBookingListCache with id -1 and LocationUpdate. A null booking throws
     * NullPointerException on the id read.
     */
    private UserProfile addBookingToUserProfile(BookingContent content) {
        if (findBookingById(content.bookingId) == null) {
            mBookingContentList.add(content);
        }

        updateBookingListCache(new AppEvent(-1, AppEventType.LocationUpdate));
        return this;
    }

    /**
     * Clears and refills the same list object, so references from getBookingList see the new
     * contents; a null argument throws in addAll after the list has already been cleared.
     */
    public UserProfile updateBookingList(List<BookingContent> list) {
        mBookingContentList.clear();
        mBookingContentList.addAll(list);

        updateBookingListCache(new AppEvent(-1, AppEventType.LocationUpdate));
        return this;
    }

    public String getUserName() {
        return userName;
    }

    public UserProfile setUserName(String name) {
        userName = name;
        return this;
    }

    /**
     * Returns the value of the "ZipCode" field.
     */
    public String getPostCode() {
        return zipCode;
    }

    public boolean isUpdateRequired() {
        return updateRequired;
    }

    public UserProfile setUpdateRequired(boolean flag) {
        updateRequired = flag;
        return this;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Same lookup as getBooking; the null check guards the list read through getBookingList.
     */
    public BookingContent findBookingById(int id) {
        List<BookingContent> list = getBookingList();

        if (list != null) {
            for (BookingContent content : list) {
                if (content.getBookingId() == id)
                    return content;
            }
        }

        return null;
    }

    /**
     * Clears only the reference; the booking stays in the list and nothing is saved.
     */
    public void clearInProgressBooking() {
        mInProgressBooking = null;
    }

    public BookingContent getInProgressBooking() {
        return mInProgressBooking;
    }

    /**
     * Also adds the booking to the list if its id is new, and that step saves the profile.
     */
    public void setInProgressBooking(BookingContent booking) {
        mInProgressBooking = booking;
        addBookingToUserProfile(mInProgressBooking);
    }
}

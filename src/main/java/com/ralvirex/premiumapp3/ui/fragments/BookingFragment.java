/*
 * Drives the journey booking screen. It collects the pickup, destination, pickup time, payment
 * method, driver note and promotion or loyalty choice, asks for a fresh quote whenever one of
 * these changes, and finally sends the booking itself. Quote requests and real bookings both go
 * through doPlaceBooking. The bus handlers below store the replies in the quote fields and call
 * updateUI. Placing a booking runs placeBooking's checks, may prompt for a CV2 or password, shows
 * a no-cars child fragment and starts a 45 second timeout on the shared static handler. Screen
 * changes that arrive while paused wait in mUIState until updateUI runs while resumed.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.BookingScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_BOOKING_TIMEOUT;
import com.ralvirex.premiumapp3.events.EVENT_DESTINATION_ADDRESS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_PICKUP_DATE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_UI_DRIVER_NOTE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_HIDE_ROUTE;
import com.ralvirex.premiumapp3.events.EVENT_UI_NO_CARS_AVAILABLE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_UI_UPDATE_MAP_PADDING;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.GetSearchBestOfferPapp3.BookingType;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ETADetails;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.feeddata.PricingMethod;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.LocationClient;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the global layout listener so onGlobalLayout can recompute the map padding whenever
 * the frames are laid out. Implements the click listener so onClick can handle the buttons wired
 * up in onViewCreated.
 */
public class BookingFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener
{
    /**
     * Attribute keys, purchase item name and event name sent to Answers by doPlaceBooking and
     * handleSearchBestOfferConfirm.
     */
    private static final String ANSWERS_BOOKING_TYPE = "BOOKING_TYPE";
    private static final String ANSWERS_HAS_DESTINATION = "HAS_DESTINATION";
    private static final String ANSWERS_BOOKING_PRICE = "CAB_BOOKING";
    private static final String PLACE_BOOKING_EVENT = "Booking placed";
    /**
     * Duration in milliseconds of both the slide-in and the slide-away animations of the top and
     * bottom frames.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    /**
     * Bundle keys for the user-changeable state written in onSaveInstanceState and read back in
     * onCreate. The values passed in through show use the separate argument keys further down.
     */
    private static final String DESTINATION_ADDRESS_KEY = "DESTINATION_ADDRESS_KEY";
    private static final String PAYMENT_METHOD_KEY = "PAYMENT_METHOD_KEY";
    private static final String PICKUP_DATE_KEY = "PICKUP_DATE_KEY";
    private static final String QUOTE_KEY = "QUOTE_KEY";
    private static final String QUOTE_CURRENCY_KEY = "QUOTE_CURRENCY_KEY";
    private static final String PRICE_METHOD_KEY = "PRICE_METHOD_KEY";
    private static final String PROMO_KEY = "PROMO_KEY";
    private static final String PROMO_STORE_KEY = "PROMO_STORE_KEY";
    private static final String PROMO_DISCOUNT_KEY = "PROMO_DISCOUNT_KEY";
    private static final String GOT_LATEST_BOOKINGS = "GOT_LATEST_BOOKINGS";
    private static final String LOYALTY_BALANCE = "LOYALTY_BALANCE";

    /**
     * Negative markers kept in mQuote. updateUI treats any value of zero or more as a real price.
     * It shows a blinking calculating text for CALCULATING_QUOTE when quotes are allowed for the
     * method, and hides the quote for INVALID_QUOTE.
     */
    private static final double CALCULATING_QUOTE = -1.0;
    private static final double INVALID_QUOTE = -2.0;

    /**
     * Tag of this fragment's back stack entry, also passed by the animation listeners to
     * remotePopBackstack.
     */
    public static final String FRAGMENT_TAG = BookingFragment.class.getSimpleName();

    /**
     * Static, so one handler and its pending timeout message are shared by every instance of this
     * fragment. onDestroy and resetUITimer remove BOOKING_PROCESS_TIMEOUT so that an old timer
     * cannot fire against a later screen.
     */
    public static final Handler mHandler = new BookingFragmentHandler();

    /**
     * Message code and delay of the booking timeout. resetUITimer queues the code to fire after
     * 45000 ms, that is 45 seconds, and BookingFragmentHandler turns it into an
     * EVENT_BOOKING_TIMEOUT.
     */
    private static final int BOOKING_PROCESS_TIMEOUT = 99;
    private static final int HOW_LONG_SHOULD_USER_WAIT_BEFORE_GIVING_UP_ON_BOOKING_PROCESS_MS = 45000;
    /**
     * Minutes ahead of now below which isNowBooking treats a pickup as a now booking: 4 for local
     * and 19 for national bookings. handlePickupDateUpdated also uses both numbers as the bounds
     * of the window in which a national pickup time is rejected.
     */
    private static final int LOCAL_NOW_ASAP_OFFSET_TIME = 4;
    private static final int NATIONAL_NOW_ASAP_OFFSET_TIME = 19;
    /**
     * Argument keys for the values that show puts into the fragment's arguments and onCreate reads
     * back. These values are not written in onSaveInstanceState because a fragment keeps its
     * arguments across recreation.
     */
    private static final String ROUTE_ETA = "ROUTE_ETA";
    private static final String PICKUP_ADDRESS = "PICKUP_ADDRESS";
    private static final String VEHICLE_SPECIFICATION = "VEHICLE_SPECIFICATION";
    private static final String FLIGHT_DETAILS = "FLIGHT_DETAILS";
    private static final String DETAILS_ETA = "DETAILS_ETA";
    private static final String AVERAGE_ETA = "AVERAGE_ETA";
    private static final String STATE = "STATE";

    /**
     * Static analytics state shared with other screens. handleSearchBestOfferConfirm logs the
     * pickup and destination state and the edited flag, then resets the edited flag and the
     * destination state. getBookingType sets isBookingInstantDispatch, and the same analytics call
     * reads it to label the time type.
     */
    public static boolean isBookingPickupEdited;
    public static LOCATION_STATE bookingPickupState = LOCATION_STATE.DEVICE;
    public static LOCATION_STATE bookingDestinationState = LOCATION_STATE.NONE;
    public static boolean isBookingInstantDispatch = false;

    private BookingScreenBinding binding; // binding for bookingScreen

    /**
     * Runs when the back animation ends. It pops this fragment only if onBackKeyPressed set the
     * manual pop flag, so the frames are off screen before the fragment is removed.
     */
    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            if (PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    /**
     * Opens the add destination screen after the frames have animated away. It uses the pickup
     * address captured when the button was pressed.
     */
    static class AddAnimationListener extends AnimationListener
    {
        private Address mPickupAddress;

        AddAnimationListener(Address pickupAddress)
        {
            this.mPickupAddress = pickupAddress;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().showAddDestinationScreen(mPickupAddress);
        }
    }

    /**
     * Carries the stored promotion code to the promotions screen after the slide-away. The stored
     * value keeps the last non-blank code even after a blank entry clears mPromotionCode, but back
     * press clears both.
     */
    static class PromoAnimationListener extends AnimationListener
    {
        private String mPromotionCodeStore;

        PromoAnimationListener(String promotionCodeStore)
        {
            mPromotionCodeStore = promotionCodeStore;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().showPromotionsScreen(mPromotionCodeStore);
        }
    }

    /**
     * Used instead of PromoAnimationListener when Prefs says loyalty is in use, so the same
     * promotions button leads to the loyalty screen.
     */
    static class LoyaltyAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().showLoyaltyScreen();
        }
    }

    /**
     * Passes the driver note captured at click time to the notes screen once the frames have left.
     */
    static class NotesAnimationListener extends AnimationListener
    {
        private String mDriverNote;

        NotesAnimationListener(String driverNote)
        {
            this.mDriverNote = driverNote;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().showDriverNotesScreen(mDriverNote);
        }
    }

    /**
     * Opens the pickup date picker with the current date, which is null for a now pickup. The
     * second argument is the negation of isNationalBooking, so a local booking passes true.
     */
    static class PickupAnimationListener extends AnimationListener
    {
        private Calendar mPickupDate;
        private boolean isNationalBooking;

        PickupAnimationListener(Calendar pickupDate, boolean isNationalBooking)
        {
            this.mPickupDate = pickupDate;
            this.isNationalBooking = isNationalBooking;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().showSelectPickupDate(mPickupDate, !isNationalBooking);
        }
    }

    /**
     * Opens the payment method list with the booking source. The cash and account permissions come
     * from allowCash and allowAccount at click time. The first argument is true on every call from
     * here.
     */
    static class SelectPaymentAnimationListener extends AnimationListener
    {
        private boolean allowCash;
        private boolean allowAccount;

        SelectPaymentAnimationListener(boolean allowCash, boolean allowAccount)
        {
            this.allowCash = allowCash;
            this.allowAccount = allowAccount;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance()
                                  .showSelectPaymentMethod(true, allowCash, allowAccount, SelectPaymentMethodFragment.PaymentListPageSource.BOOKING);
        }
    }

    /**
     * Last step after a confirmed booking. It pops this fragment off the back stack and then shows
     * the confirmation screen for the returned booking. Because it runs in onAnimationEnd, the pop
     * happens only after the frames have slid away.
     */
    static class NextAnimationListener extends AnimationListener
    {
        private BookingContent booking;

        NextAnimationListener(BookingContent booking)
        {
            this.booking = booking;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            PresentationController.getInstance().showBookingConfirmationScreen(booking);
        }
    }

    /**
     * Journey and ETA state. mDetailsETA, mAverageETA and mState start from the arguments, and
     * handleVehicleMarkersAvailable replaces them. mState decides between Now and ASAP and whether
     * a now booking may be sent at all.
     */
    private ETADetails mDetailsETA;
    private FlightDetails mFlightDetails;
    private long mAverageETA;
    private VehicleMarkerList.State mState;
    /**
     * No-cars child fragment shown in R.id.no_cars_available while a booking is in progress.
     * presentNoCarsAvailableScreen sets it and removeChildFragment clears it.
     */
    private NoCarsAvailableFragment mNoCarsAvailableFragment;
    private String mDriverNote;
    private String mPromotionCode;
    private String mPromotionCodeStore;
    /**
     * Screen action waiting for the next updateUI pass while the fragment is resumed. That pass
     * resets it to NORMAL.
     */
    private UI_STATE mUIState = UI_STATE.NORMAL;
    /**
     * True between onViewCreated and onDestroyView. updatePaymentDetails returns early while it is
     * false, because the binding's views are not yet set up.
     */
    private boolean onViewCreated = false;
    /**
     * Booking returned by the last confirmation. It is kept so updateUI can hand it to
     * handleNextScreenFragmentIfPossible, even when the confirmation arrived while the fragment
     * was paused.
     */
    private BookingContent mAppBestOfferConfirmPayload;
    /**
     * Security code accepted for the current booking attempt, kept so handleRetryBooking can
     * resend it with a retried booking.
     */
    private String mSecurityCheck = "";
    /**
     * Whether the booking being placed should spend loyalty. The Yes answer in
     * handlePlaceBookingPressed sets it; a new press, a cancelled security prompt and back press
     * clear it.
     */
    private boolean useLoyalty = false;
    /**
     * True when the pickup lies outside the local zone. It is set once in onCreate and chooses the
     * booking type, the now threshold, the quote price and loyalty eligibility.
     */
    private boolean isNationalBooking = false;
    /**
     * Set once the user's booking list has arrived. bookingUsingLoyalty never offers loyalty
     * before then.
     */
    private boolean gotLatestBookings = false;
    /**
     * Stays -1 until a loyalty response arrives while the screen is visible, then holds the
     * positive balance or 0. Because it is negative, -1 can never cover the positive quote that
     * bookingUsingLoyalty requires.
     */
    private double mLoyaltyBalance = -1;

    /**
     * Entry point for other screens. It packs the journey values into the arguments and shows the
     * fragment through the presentation controller. The destination address is only logged, not
     * stored, so a new screen starts without a destination unless one is restored from saved
     * state.
     */
    public static void show(
        PresentationController presentationController,
        Address pickupAddress,
        Address destinationAddress,
        int vehicleSpecification,
        ETADetails detailsETA,
        long averageETA,
        long routeETA,
        FlightDetails flightDetails,
        VehicleMarkerList.State state
    )
    {
        Debug.info("pickup BaseAddress: " + pickupAddress + " Destination address first line: " + destinationAddress);
        BaseFragment fragment = new BookingFragment();
        Bundle bundle = new Bundle(5);
        bundle.putParcelable(PICKUP_ADDRESS, pickupAddress);
        bundle.putInt(VEHICLE_SPECIFICATION, vehicleSpecification);
        bundle.putLong(ROUTE_ETA, routeETA);
        bundle.putLong(AVERAGE_ETA, averageETA);
        bundle.putParcelable(DETAILS_ETA, detailsETA);
        bundle.putSerializable(STATE, state);
        bundle.putParcelable(FLIGHT_DETAILS, flightDetails);
        fragment.setArguments(bundle);
        presentationController.showFragment(fragment);
    }

    /**
     * Where a pickup or destination location came from. The display names are the analytics values
     * for the pickup type.
     */
    public enum LOCATION_STATE
    {
        NONE("None"),
        DEVICE("User location"),
        MAP_LOCATION("Map"),
        MAP_LOCATION_SEARCH("Search"),
        MAP_LOCATION_AIRPORT("Airport"),
        MAP_LOCATION_RECENT("Recent list"),
        MAP_LOCATION_POPULAR("Popular list"),
        MAP_LOCATION_NEARBY("Nearby List");

        private final String name;

        LOCATION_STATE(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return name;
        }
    }

    /**
     * Actions put off until updateUI runs while resumed. REMOVE_CHILD_FRAGMENT removes the no-cars
     * child; HANDLE_NEXT_SCREEN first animates on to the confirmation screen and then removes the
     * child too.
     */
    private enum UI_STATE
    {
        NORMAL, REMOVE_CHILD_FRAGMENT, HANDLE_NEXT_SCREEN
    }

    /**
     * Removes the no-cars child if one is present and clears the field, so a second call does
     * nothing.
     */
    private void removeChildFragment()
    {
        if (mNoCarsAvailableFragment != null)
        {
            getChildFragmentManager().beginTransaction().remove(mNoCarsAvailableFragment).commit();
            mNoCarsAvailableFragment = null;
        }
    }

    /**
     * Adds the no-cars child fragment. Its arguments are a copy of getParameters plus the average
     * ETA, the national flag and, when a pickup date is set, a prebook flag. placeBooking calls it
     * right after sending a real booking.
     */
    private void presentNoCarsAvailableScreen()
    {
        Bundle bundle = new Bundle(getParameters());
        bundle.putLong("eta", mAverageETA);
        bundle.putBoolean("IS_NATIONAL_BOOKING", isNationalBooking);

        // Only the presence of a pickup date is checked here, not how far ahead it is.
        if (mPickupDate != null)
        {
            bundle.putBoolean("prebook", true);
        }

        mNoCarsAvailableFragment = new NoCarsAvailableFragment();
        mNoCarsAvailableFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().add(R.id.no_cars_available, mNoCarsAvailableFragment).commit();
    }

    @Override
    public void onClick(View view)
    {
        // Dispatches by the clicked view's id. Most branches slide the frames away first and open
        // the next screen from the animation listener when the animation ends.
        switch (view.getId())
        {
            case R.id.bttPickupDate:
                // A pickup tied to flight details is derived from the arrival time, so the date
                // picker is not opened. An information dialog says the time cannot be changed.
                if (mFlightDetails == null)
                {
                    animateAway(new PickupAnimationListener(mPickupDate, isNationalBooking));
                }
                else
                {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_screen_flight_pickup_dialogue_title,
                                                     R.string.booking_screen_unable_to_change_arrival_time,
                                                     R.string.booking_screen_dialogue_ok,
                                                     CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION
                    );
                }
                break;

            case R.id.bttSelectPaymentMethod:
                animateAway(new SelectPaymentAnimationListener(allowCash(), allowAccount()));
                break;

            case R.id.bttAddButtonIcon:
                animateAway(new AddAnimationListener(mPickupAddress));
                break;

            case R.id.bttNotesButton:
                animateAway(new NotesAnimationListener(mDriverNote));
                break;

            case R.id.bttPromotions:

                // Promotions are refused in this order: no destination; neither end in the local
                // zone; an account payment method; or a quoted vendor id other than the literal
                // below. Passing every check opens the loyalty screen or the promotions screen,
                // depending on Prefs.
                if (mDestinationAddress == null)
                {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                                     R.string.booking_screen_dialogue_promo_no_destination,
                                                     R.string.booking_screen_dialogue_ok,
                                                     CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
                    );
                }
                else if (!(isPickupInLocalZone() || isDestinationInLocalZone()))
                {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                                     R.string.booking_screen_promotions_invalid_igo,
                                                     R.string.booking_screen_dialogue_box_close,
                                                     CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION
                    );
                }
                else if (paymentMethod != null && paymentMethod.getPaymentType().isAccount())
                {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                                     R.string.booking_screen_promotions_invalid_accounts,
                                                     R.string.booking_screen_dialogue_ok,
                                                     CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
                    );
                }
                else if (!"73477".equals(mVendorId) && mVendorId != null)
                {
                    new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                                     R.string.booking_screen_promotions_invalid_vendor,
                                                     R.string.booking_screen_dialogue_ok,
                                                     CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
                    );
                }
                else
                {
                    if (Prefs.getInstance().useLoyalty())
                    {
                        animateAway(new LoyaltyAnimationListener());
                    }
                    else
                    {
                        animateAway(new PromoAnimationListener(mPromotionCodeStore));
                    }
                }
                break;

            case R.id.bttPlaceBooking:
                handlePlaceBookingPressed();
                break;
        }
    }

    /**
     * Resets the loyalty choice. When bookingUsingLoyalty returns false, it first asks whether to
     * apply loyalty: Yes sets useLoyalty, No leaves it off. Both answers, and the path without a
     * dialog, call placeBooking with an empty code, so the security prompt can still follow.
     */
    private void handlePlaceBookingPressed()
    {
        useLoyalty = false;

        if (!bookingUsingLoyalty())
        {
            // The message depends on whether the selected method is a card type. paymentMethod is
            // not null here, because bookingUsingLoyalty returns true whenever it is null.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.loyalty_apply_title,
                                             paymentMethod.isCardPaymentType() ?
                                                 R.string.loyalty_apply_message_card :
                                                 R.string.loyalty_apply_message_cash,
                                             R.string.yes,
                                             R.string.no,
                                             CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION,
                                             (byte) 0,
                                             0,
                                             0,
                                             -1,
                                             new CustomMessageDialogFragment.OnConfirmListener()
                                             {
                                                 @Override
                                                 public void onConfirm(String input)
                                                 {
                                                     useLoyalty = true;
                                                     placeBooking("");
                                                 }
                                             },
                                             new CustomMessageDialogFragment.OnCancelListener()
                                             {
                                                 @Override
                                                 public void onCancel()
                                                 {
                                                     placeBooking("");
                                                 }
                                             }
            );
        }
        else
        {
            placeBooking("");
        }
    }

    /**
     * Validates the booking and then shows a blocking dialog, asks for a card security code, or
     * sends the booking. The parameter shadows the field of the same name, so the empty check
     * below looks at the argument. The prompt's confirm handler calls back in with the entered
     * code, and on that second pass the prompt is skipped.
     */
    public void placeBooking(String mSecurityCheck)
    {
        boolean creditCard = paymentMethod != null && paymentMethod.getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD;
        // A destination is required when none is set and one of these holds: the booking is
        // national, settings force a destination, or it is a credit card booking and settings
        // force one for cards. Example: a local cash booking with no destination and both settings
        // off gives false.
        boolean force = mDestinationAddress == null && (isNationalBooking // not in the local zone
                                                        || Settings.getInstance().isForceDestination()
                                                        || (creditCard && Settings.getInstance().isForceDestinationForCreditCard())
        );
        Utility.CreditCardSecurityType securityCheck = Settings.getInstance().getTranslatedSettings().getCreditCardSecurityCheck();

        // Clears the stored code first, so a dialog branch or a cancelled prompt leaves no code
        // from an earlier attempt for handleRetryBooking.
        this.mSecurityCheck = "";

        // A national now booking with no vehicles is refused before any payment or destination
        // check.
        if (isNationalBooking && !mState.hasVehicles() && isNowBooking())
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.nocarsavailable_screen_no_cars,
                                             R.string.nocarsavailable_national_zone,
                                             R.string.booking_screen_dialogue_box_close,
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION
            );
        }
        else if (paymentMethod == null || paymentMethod.getPaymentType() == PaymentMethod.PaymentType.INVALID)
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_details_screen_title,
                                             R.string.booking_screen_invalid_payment,
                                             R.string.booking_screen_dialogue_box_close,
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
            );
        }
        else if (force)
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_screen_destination_required_title,
                                             R.string.booking_screen_destination_required_subtitle,
                                             R.string.booking_screen_dialogue_box_close,
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION
            );
        }
        else if (creditCard && securityCheck != Utility.CreditCardSecurityType.None && Utility.isNullOrEmpty(mSecurityCheck))
        {
            // In CV2 mode the input must be exactly the card's CV2 length; a length of 4 also
            // selects the other message text. In password mode both lengths are 0, which the
            // confirm handler treats as no length rule.
            final boolean isCV2 = securityCheck == Utility.CreditCardSecurityType.CV2;
            final int cv2Length = GetPaymentMethods.getCV2Length(paymentMethod);
            final int minLength = isCV2 ? cv2Length : 0;
            final int maxLength = isCV2 ? cv2Length : 0;

            //Get the title and the caption of the message based on what the card security is.
            final int title = isCV2 ? R.string.booking_screen_enter_cv2_title
                                    : R.string.booking_screen_enter_password_title;
            final int hint = isCV2 ? R.string.booking_screen_enter_cv2_hint
                                   : R.string.booking_screen_enter_password_hint;

            // Input field flags for the dialog.
            byte properties = (byte) (3 | 4);
            //If the card security mode is PASSWORD then please enter the password.
            int message = isCV2 ? (cv2Length == 4 ? R.string.dialog_cv2_message_amex
                                                   : R.string.dialog_cv2_message)
                                : R.string.dialog_password_message;

            // Provide user with CV2 dialog and then send booking.
            new EVENT_UI_SHOW_MESSAGE_DIALOG(title,
                                             message,
                                             R.string.booking_screen_dialogue_ok,
                                             R.string.booking_screen_dialogue_cancel,
                                             CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                                             properties,
                                             minLength,
                                             maxLength,
                                             hint,
                                             new CustomMessageDialogFragment.OnConfirmListener()
                                             {
                                                 @Override
                                                 public void onConfirm(String input)
                                                 {
                                                     // Input of the wrong CV2 length, or empty input, is
                                                     // dropped without a message and no booking is sent.
                                                     if (minLength == 0 || (input.length() == minLength))
                                                     {
                                                         if (input.length() > 0)
                                                         {
                                                             // A password is checked by comparing its MD5 hash
                                                             // with the stored auto-login password. A mismatch
                                                             // shows a toast and does not place the booking.
                                                             if (securityCheck == Utility.CreditCardSecurityType.PASSWORD)
                                                             {
                                                                 if (Prefs.getInstance()
                                                                          .getAutoLoginPassword()
                                                                          .equals(Utility.getMD5String(input)))
                                                                 {
                                                                     placeBooking(input);
                                                                 }
                                                                 else
                                                                 {
                                                                     Toast toast = Toast.makeText(getContext(),
                                                                                                  R.string.invalid_password,
                                                                                                  Toast.LENGTH_LONG
                                                                     );
                                                                     toast.show();
                                                                 }
                                                             }
                                                             else
                                                             {
                                                                 placeBooking(input);
                                                             }
                                                         }
                                                     }
                                                 }
                                             },
                                             new CustomMessageDialogFragment.OnCancelListener()
                                             {
                                                 @Override
                                                 public void onCancel()
                                                 {
                                                     // Cancelling the prompt also drops a loyalty choice
                                                     // made just before it.
                                                     useLoyalty = false;
                                                 }
                                             }
            );
        }
        else
        {
            // Only this branch stores the code, for reuse by retries. It then sends the booking,
            // shows the no-cars child and starts the 45 second timeout, which ends the wait if no
            // confirmation event comes back in time.
            this.mSecurityCheck = mSecurityCheck;
            doPlaceBooking(mSecurityCheck, false, false, false);
            presentNoCarsAvailableScreen();
            resetUITimer();
        }
    }

    /**
     * Do the booking for real. If the flag 'retryBooking' is true we omit to send the 'now' flag.
     * If the flag 'quoteOnly' is true we request a quote only (i.e. real booking will not be made).
     *
     * @param bCV2               - The CV2 value.
     * @param bRetryBooking      - Whether we retry the booking.
     * @param bQuoteOnly         - Whether we get the quote only.
     * @param bPromotionCodeFlag - Whether to check, or also use the promo code.
     */
    public void doPlaceBooking(String bCV2, boolean bRetryBooking, boolean bQuoteOnly, boolean bPromotionCodeFlag)
    {
        // A national now booking needs vehicle state GOOD. Otherwise the car unavailable event is
        // posted after 1000 ms and handleSearchBestOfferCarUnavailable marks the quote invalid.
        // This check covers quote-only requests as well.
        if (isNationalBooking && mState != VehicleMarkerList.State.GOOD && isNowBooking())
        {
            ApplicationInstance.mBus.postDelayed(new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(false), 1000);
        }
        else if (bRetryBooking || bQuoteOnly || mState.hasVehicles() || !isNowBooking())
        {
            EnumSet<BookingType> bookingType = getBookingType(bRetryBooking);
            // Copies the quote fields so the request carries the last quote back. mVendorId is
            // cleared, so a vendor id from a response goes out with at most one later request
            // until another successful quote sets it again.
            double quote = mQuote;
            String quoteCurrency = mQuoteCurrency;
            PricingMethod pricingMethod = mPricingMethod;
            String vendorId = mVendorId;

            mVendorId = null;

            if (!bQuoteOnly)
            {
                // Builds a pipe-separated label in the fixed order Now, ASAP, National, Pre-book
                // for the analytics event. For example, a national ASAP booking gives "ASAP |
                // National". Only real bookings are logged, not quote requests.
                StringBuilder stringBuilder = new StringBuilder();
                String separator = "";

                if (bookingType.contains(BookingType.Now))
                {
                    stringBuilder.append("Now");
                    separator = " | ";
                }

                if (bookingType.contains(BookingType.ASAP))
                {
                    stringBuilder.append(separator);
                    stringBuilder.append("ASAP");
                    separator = " | ";
                }

                if (bookingType.contains(BookingType.National))
                {
                    stringBuilder.append(separator);
                    stringBuilder.append("National");
                    separator = " | ";
                }

                if (bookingType.contains(BookingType.PreBook))
                {
                    stringBuilder.append(separator);
                    stringBuilder.append("Pre-book");
                }

                Answers.getInstance().logCustom(
                    new CustomEvent(PLACE_BOOKING_EVENT).putCustomAttribute(ANSWERS_BOOKING_TYPE, stringBuilder.toString())
                                                        .putCustomAttribute(ANSWERS_HAS_DESTINATION,
                                                                            mDestinationAddress != null ? "TRUE" : "FALSE"
                                                        )
                );
            }
            else
            {
                // Update ui to show calculating quote text.
                mQuote = CALCULATING_QUOTE;
                updateUI();
            }

            // Quotes and bookings use the same request, told apart by bQuoteOnly and
            // bPromotionCodeFlag. Gratuity from Prefs is sent only when
            // shouldGratuityApplyToBooking allows it; otherwise the none setting is sent.
            ServiceAPI.sendGetBestOfferRequest(new JourneyDetails(mPickupAddress,
                                                                  mDestinationAddress,
                                                                  getPickupAddressFirstlineAsString(),
                                                                  mPickupDate,
                                                                  bookingType,
                                                                  mDriverNote,
                                                                  mPromotionCode,
                                                                  paymentMethod,
                                                                  mVehicleSpecification,
                                                                  mDetailsETA,
                                                                  getPublishedETA(),
                                                                  mRouteETA,
                                                                  bCV2,
                                                                  mFlightDetails,
                                                                  useLoyalty,
                                                                  bQuoteOnly,
                                                                  shouldGratuityApplyToBooking() ?
                                                                  Prefs.getInstance().getGratuitySetting() :
                                                                  AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE,
                                                                  quote,
                                                                  quoteCurrency,
                                                                  pricingMethod,
                                                                  vendorId,
                                                                  bPromotionCodeFlag
            )
            );
        }
        else
        {
            ApplicationInstance.mBus.postDelayed(new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(true), 1000);
        }
    }

    /**
     * A now booking has no pickup date, or a pickup less than 4 minutes (local) or 19 minutes
     * (national) away. Example: a pickup 10 minutes ahead is a prebook locally but a now booking
     * nationally.
     */
    private boolean isNowBooking()
    {
        return getTimeOffsetInMinutes(mPickupDate) < (isNationalBooking ?
                                                      NATIONAL_NOW_ASAP_OFFSET_TIME :
                                                      LOCAL_NOW_ASAP_OFFSET_TIME);
    }

    /**
     * The route ETA when the vehicle state is good, otherwise the average ETA.
     *
     * @return - the published ETA
     */
    public long getPublishedETA()
    {
        return mState == VehicleMarkerList.State.GOOD ? mRouteETA : mAverageETA;
    }

    /**
     * Chooses one of Now, ASAP or PreBook and adds National for national bookings. Now needs a now
     * pickup, vehicle state GOOD and no retry, and it also sets isBookingInstantDispatch; a retry
     * gets ASAP instead. Example: a local now booking with state GOOD gives {Now}, and its retry
     * gives {ASAP}.
     */
    private EnumSet<BookingType> getBookingType(boolean retryBooking)
    {
        final EnumSet<BookingType> bookingType = EnumSet.noneOf(BookingType.class);

        // Reset on every call, so a later quote or retry does not leave an earlier Now flag for
        // the analytics in handleSearchBestOfferConfirm.
        isBookingInstantDispatch = false;

        if (isNowBooking())
        {
            if (mState == VehicleMarkerList.State.GOOD && !retryBooking)
            {
                bookingType.add(BookingType.Now);
                isBookingInstantDispatch = true;
            }
            else
            {
                bookingType.add(BookingType.ASAP);
            }
        }
        else
        {
            bookingType.add(BookingType.PreBook);
        }

        if (isNationalBooking)
        {
            bookingType.add(BookingType.National);
        }

        return bookingType;
    }

    /**
     * Tells the service that the booking wait is over and dismisses the progress waiting screen.
     * Back press, the timeout and a confirm error all use it.
     */
    public void timeoutBookingProcess()
    {
        ServiceAPI.sendUIBookingProcessTimeoutRequest();
        mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
    }

    /**
     * Quote state that handleSearchBestOfferResponse fills in and the next doPlaceBooking request
     * echoes. mQuote may hold CALCULATING_QUOTE or INVALID_QUOTE. updateUI shows mQuote plus
     * mPromoDiscount as the struck-through original price.
     */
    public String mVendorId;

    public double mQuote;
    public String mQuoteCurrency;

    public double mPromoDiscount;

    public PricingMethod mPricingMethod;

    /**
     * mPickupAddress comes from the arguments. mDestinationAddress starts null or restored and is
     * set by handleDestinationAddressUpdated. mPickupDate is null for a now pickup.
     */
    private int mVehicleSpecification;

    private Address mPickupAddress;
    private Address mDestinationAddress;
    private Calendar mPickupDate;

    private long mRouteETA;

    private GetPaymentMethodsResult paymentMethods; // the list of payment methods from te feed event.
    private GetPaymentMethodsContent paymentMethod; // current selected payment method.

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        Debug.info();

        // Only user-changeable state is saved. The pickup address, ETAs and vehicle state are read
        // again from the arguments in onCreate.
        outState.putParcelable(DESTINATION_ADDRESS_KEY, mDestinationAddress);
        outState.putParcelable(PAYMENT_METHOD_KEY, paymentMethod);
        outState.putSerializable(PICKUP_DATE_KEY, mPickupDate);
        outState.putDouble(QUOTE_KEY, mQuote);
        outState.putString(QUOTE_CURRENCY_KEY, mQuoteCurrency);
        outState.putSerializable(PRICE_METHOD_KEY, mPricingMethod);
        outState.putString(PROMO_KEY, mPromotionCode);
        outState.putString(PROMO_STORE_KEY, mPromotionCodeStore);
        outState.putDouble(PROMO_DISCOUNT_KEY, mPromoDiscount);
        outState.putBoolean(GOT_LATEST_BOOKINGS, gotLatestBookings);
        outState.putDouble(LOYALTY_BALANCE, mLoyaltyBalance);

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState
    )
    {
        // Inflates through data binding and keeps the root in mRootView before delegating to the
        // superclass.
        binding = DataBindingUtil.inflate(inflater, R.layout.booking_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        Debug.info();
        setBusRegisterBackgroundEvents(true);

        super.onCreate(savedInstanceState);

        // Restores each saved value only when its key is present. On a fresh start the payment
        // methods come from Prefs instead, through the same handler the bus uses.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(DESTINATION_ADDRESS_KEY))
            {
                mDestinationAddress = savedInstanceState.getParcelable(DESTINATION_ADDRESS_KEY);
            }
            if (savedInstanceState.containsKey(PAYMENT_METHOD_KEY))
            {
                paymentMethod = savedInstanceState.getParcelable(PAYMENT_METHOD_KEY);
            }
            if (savedInstanceState.containsKey(PICKUP_DATE_KEY))
            {
                mPickupDate = (Calendar) savedInstanceState.getSerializable(PICKUP_DATE_KEY);
            }
            if (savedInstanceState.containsKey(QUOTE_KEY))
            {
                mQuote = savedInstanceState.getDouble(QUOTE_KEY);
            }
            if (savedInstanceState.containsKey(QUOTE_CURRENCY_KEY))
            {
                mQuoteCurrency = savedInstanceState.getString(QUOTE_CURRENCY_KEY);
            }
            if (savedInstanceState.containsKey(PRICE_METHOD_KEY))
            {
                mPricingMethod = (PricingMethod) savedInstanceState.getSerializable(PRICE_METHOD_KEY);
            }
            if (savedInstanceState.containsKey(PROMO_KEY))
            {
                mPromotionCode = savedInstanceState.getString(PROMO_KEY);
            }
            if (savedInstanceState.containsKey(PROMO_STORE_KEY))
            {
                mPromotionCodeStore = savedInstanceState.getString(PROMO_STORE_KEY);
            }
            if (savedInstanceState.containsKey(PROMO_DISCOUNT_KEY))
            {
                mPromoDiscount = savedInstanceState.getDouble(PROMO_DISCOUNT_KEY);
            }
            if (savedInstanceState.containsKey(GOT_LATEST_BOOKINGS))
            {
                gotLatestBookings = savedInstanceState.getBoolean(GOT_LATEST_BOOKINGS);
            }
            if (savedInstanceState.containsKey(LOYALTY_BALANCE))
            {
                mLoyaltyBalance = savedInstanceState.getDouble(LOYALTY_BALANCE);
            }
        }
        else
        {
            // Runs before the arguments are read, while mPickupAddress is still null, so allowCash
            // and allowAccount both return true here. The selection is redone below once the
            // pickup is known. Its updateUI call does nothing because the fragment is not resumed
            // yet.
            handlePaymentMethodsAvailable(Prefs.getInstance().producePaymentMethods());
        }

        final Bundle args = getArguments();

        mPickupAddress = args.getParcelable(PICKUP_ADDRESS);
        mVehicleSpecification = args.getInt(VEHICLE_SPECIFICATION);
        mFlightDetails = args.getParcelable(FLIGHT_DETAILS);
        mDetailsETA = args.getParcelable(DETAILS_ETA);
        mAverageETA = args.getLong(AVERAGE_ETA);
        mRouteETA = args.getLong(ROUTE_ETA);
        mState = (VehicleMarkerList.State) args.getSerializable(STATE);

        // Must follow reading mPickupAddress, because isPickupInLocalZone treats a null pickup as
        // local.
        isNationalBooking = !isPickupInLocalZone();

        // Checks the chosen method again against the cash and account rules now that the pickup
        // zone is known.
        paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());

        updateUI();

        // A restored destination needs its route requested again; a fresh screen has no
        // destination.
        if (mDestinationAddress != null)
        {
            ServiceAPI.sendGetGoogleRoute(new LatLng(mPickupAddress.getLatitude(), mPickupAddress.getLongitude()),
                                          new LatLng(mDestinationAddress.getLatitude(), mDestinationAddress.getLongitude()),
                                          Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute()
            );
        }

        Debug.warn(String.format("isNationalBooking = %s", isNationalBooking));
    }

    private boolean isPickupInLocalZone()
    {
        // A missing pickup counts as local.
        return mPickupAddress == null ||
               LocationClient.getInstance().isInLocalZone(new LatLng(mPickupAddress.getLatitude(), mPickupAddress.getLongitude()));
    }

    private boolean isDestinationInLocalZone()
    {
        // A missing destination counts as not local, the opposite default to the pickup.
        return mDestinationAddress != null &&
               LocationClient.getInstance()
                             .isInLocalZone(new LatLng(mDestinationAddress.getLatitude(), mDestinationAddress.getLongitude()));
    }

    @Override
    public void onResume()
    {
        Debug.info();

        super.onResume();

        // Get loyalty balance. This will be dealt with in the bus event handler for this action.
        final Date timeNow = new Date();
        // Refreshes the loyalty balance on each resume. handleRetrieveLoyaltyBalance stores the
        // result and may fetch the booking list.
        ServiceAPI.getLoyaltyCardTransactions(timeNow, 0, 0);

        // Vehicle markers are shown only while no destination is set, and onPause hides them
        // again.
        if (mDestinationAddress == null)
        {
            new EVENT_SHOW_VEHICLE_MARKER(false);
        }
        else
        {
            new EVENT_HIDE_VEHICLE_MARKER(false);
        }

        // Needed here because updateUI does nothing before the fragment is resumed. Quote changes
        // and pending mUIState actions that arrived while paused take effect now.
        updateUI();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        new EVENT_HIDE_VEHICLE_MARKER(false);
    }

    @Override
    public void onDestroy()
    {
        Debug.info();

        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Cancels a pending booking timeout on the shared static handler so it cannot fire after
        // this screen is gone.
        mHandler.removeMessages(BOOKING_PROCESS_TIMEOUT);

        super.onDestroy();
    }

    private void animateIn()
    {
        Debug.info();
        // Skipped while the binding has not been created.
        if (binding != null)
        {
            new AnimationBuilder().animateIn(ANIMATION_DURATION_MS,
                                             binding.topFrame.bookingScreenTopFrame,
                                             binding.bottomFrame.bookingScreenBottomFrame
            )
                                  .perform();
        }
    }

    private void animateAway(AnimationListener listener)
    {
        // Slides both frames away and runs the listener when the top frame's animation ends; that
        // listener does the navigation.
        new AnimationBuilder().animateAway(ANIMATION_DURATION_MS,
                                           binding.topFrame.bookingScreenTopFrame,
                                           binding.bottomFrame.bookingScreenBottomFrame
        )
                              .setTopAnimationListener(listener)
                              .perform();
    }

    @Override
    public void onBackKeyPressed()
    {
        Debug.info();

        // Reset booking and promotion domains.
        bookingDestinationState = LOCATION_STATE.NONE;
        mPromotionCode = null;
        mPromotionCodeStore = null;

        // With no booking waiting, back hides the route and animates away, and
        // BackAnimationListener pops the stack; while not visible nothing happens. While a booking
        // is waiting, back cancels the timer, ends the wait on the service and sets the manual pop
        // flag without animating.
        if (mPresentationController.getProgressWaitingScreenStatus() == EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS)
        {
            // No booking in progress, so animate away and pop the back stack.
            if (isVisible())
            {
                new EVENT_UI_HIDE_ROUTE();
                mPresentationController.setManualPopBackStack();
                animateAway(new BackAnimationListener());
            }
        }
        else
        {
            mHandler.removeMessages(BOOKING_PROCESS_TIMEOUT);
            timeoutBookingProcess();
            mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
            mPresentationController.setManualPopBackStack();
        }
        useLoyalty = false;
    }

    public String getAddressAsString(Address address)
    {
        // Returns the first address line, or an empty string for a null address.
        return address != null ? address.getAddressLine(0) : "";
    }

    private String getPickupAddressFirstlineAsString()
    {
        return getAddressAsString(mPickupAddress);
    }

    private String getDestinationAddressFirstlineAsString()
    {
        return getAddressAsString(mDestinationAddress);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();

        final String destinationAddress = getDestinationAddressFirstlineAsString();

        binding.topFrame.pickup.txtPickupAddress.setText(getPickupAddressFirstlineAsString());

        // An empty destination line shows the default add destination text instead.
        if (!Utility.isNullOrEmpty(destinationAddress))
        {
            binding.topFrame.addDestination.txtAddDestination.setText(destinationAddress);
        }
        else
        {
            binding.topFrame.addDestination.txtAddDestination.setText(R.string.booking_screen_destination_text_default);
        }

        /*
        Click listener for the promotions (loyalty) and place booking buttons.
        */

        binding.bottomFrame.bttPromotions.setOnClickListener(this);
        binding.bottomFrame.bttPlaceBooking.setOnClickListener(this);
        binding.bottomFrame.bttNotesButton.setOnClickListener(this);

        /*
        Click listener for the payment method button
        */

        binding.bottomFrame.card1Layout.bttSelectPaymentMethod.setOnClickListener(this);

        /*
        Click listener for adding a destination
         */

        binding.topFrame.addDestination.bttAddButtonIcon.setOnClickListener(this);

        /*
        Pickup date of the journey
         */

        binding.bottomFrame.card2Layout.bttPickupDate.setOnClickListener(this);

        // defaultText pickupDate from flight details
        if (mFlightDetails != null)
        {
            // The pickup defaults to 30 minutes after the flight's arrival, so an arrival at 14:00
            // gives 14:30. This replaces any pickup date restored in onCreate.
            mPickupDate = Calendar.getInstance();
            Date date = Utility.getDateFromString(mFlightDetails.arrivalDate, false);
            mPickupDate.setTime(date);
            mPickupDate.add(Calendar.MINUTE, 30);
        }

        // Posted so the slide-in and the map focus on the pickup run after the view has been
        // attached and laid out.
        view.post(new Runnable()
        {
            @Override
            public void run()
            {
                animateIn();
                new EVENT_MAP_NEW_LOCATION_FOCUS_REQUIRED(mPickupAddress);
            }
        });

        TextView pickupDateTextView = binding.bottomFrame.card2Layout.txtPickupDate;

        // A null pickup date shows the default button text. Otherwise the text is a relative date
        // and time with a numeric date and the weekday.
        if (mPickupDate == null)
        {
            pickupDateTextView.setText(getString(R.string.booking_screen_button_text_pickup_date));
        }
        else
        {
            String pickupDateText = DateUtils.getRelativeDateTimeString(getContext(),
                                                                        mPickupDate.getTimeInMillis(),
                                                                        DateUtils.DAY_IN_MILLIS,
                                                                        DateUtils.WEEK_IN_MILLIS,
                                                                        DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY
            ).toString();
            pickupDateTextView.setText(String.format("%s", pickupDateText));
        }

        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.booking_screen_title));

        // Removed again in onDestroyView, so the listener does not outlive the view.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The plane icon appears only when the pickup comes from flight details.
        binding.bottomFrame.card2Layout.imgPlane.setVisibility(mFlightDetails == null ? View.GONE : View.VISIBLE);

        // Add line through the original quote when a promotion has been applied.
        TextView txtPromoOriginalQuote = binding.bottomFrame.txtPromoOriginalQuote;
        txtPromoOriginalQuote.setPaintFlags(txtPromoOriginalQuote.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Set last, so updatePaymentDetails touches the views only after all of them are set up.
        onViewCreated = true;
    }

    @Override
    public void onGlobalLayout()
    {
        // Sends map padding so the map centre sits clear of the frames. Example: a 40 px centre
        // marker gives top and bottom heights of 20 px. The top margin adds the top frame's x
        // offset, the footer height, the full marker height and the map padding.
        if (binding.bottomFrame.bookingScreenBottomFrame != null && binding.topFrame.bookingScreenTopFrame != null)
        {
            final int heightOfMapCentreMarker = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_centre_marker_height);
            final int mapPadding = getResources().getDimensionPixelSize(R.dimen.tracking_screen_map_padding);

            final int heightTop = (int) (heightOfMapCentreMarker * 0.5f);
            final int heightBottom = (int) (heightOfMapCentreMarker * 0.5f);

            final int centreTopMargin = (int) binding.topFrame.bookingScreenTopFrame.getX() +
                                        binding.bottomFrame.bookingScreenFooter.getHeight() +
                                        heightOfMapCentreMarker +
                                        mapPadding;

            // The bottom margin is the footer height plus the map padding.
            final int centreBottomMargin = binding.bottomFrame.bookingScreenFooter.getHeight() + mapPadding;

            new EVENT_UI_UPDATE_MAP_PADDING(heightTop, centreTopMargin, heightBottom, centreBottomMargin);
        }
    }

    @Override
    public void onDestroyView()
    {
        Debug.info();
        // Cleared first so updatePaymentDetails stops writing to views that are being destroyed.
        onViewCreated = false;
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroyView();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // When a fragment is started we want to preserve it so that it can be brought back forward.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG)
                              .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        Debug.info("Popping the back-stack...");
        // Pops the top back stack entry, which is this fragment's tagged transaction while it is
        // on top.
        fragmentManager.popBackStack();
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    private void updatePaymentDetails()
    {
        Debug.info();

        // Does nothing before the view exists or while no method is selected.
        if (!onViewCreated || paymentMethod == null)
        {
            return;
        }

        // Reset the payment UI before making any changes
        resetPaymentUI();

        // Each payment type shows a description plus its icon in one particular icon view. The
        // reset above stops an icon from a previous type staying visible.
        switch (paymentMethod.getPaymentType())
        {
            case CASH:
                binding.bottomFrame.card1Layout.txtCardDescription.setText(R.string.booking_screen_cash);
                binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                binding.bottomFrame.card1Layout.txtCardType2.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.VISIBLE);
                break;

            case PERSONAL_ACCOUNT:
                binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
                binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                binding.bottomFrame.card1Layout.rowIconMaterialFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.rowIconMaterialFont.setVisibility(View.VISIBLE);
                break;

            case PURSE_ACCOUNT:
                binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
                binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                binding.bottomFrame.card1Layout.txtCardType.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.txtCardType.setVisibility(View.VISIBLE);
                break;

            case CREDIT_CARD:
                // A card without card data shows only its icon.
                if (paymentMethod.creditCardData != null)
                {
                    binding.bottomFrame.card1Layout.txtCardDescription.setText(Utility.getCreditCardLastFour(8, paymentMethod.creditCardData.creditCardLastFour));
                    binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                }
                binding.bottomFrame.card1Layout.rowIconWebFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.VISIBLE);
                break;

            case PAYPAL:
                binding.bottomFrame.card1Layout.txtCardDescription.setText(paymentMethod.description);
                binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                binding.bottomFrame.card1Layout.rowIconWebFont.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.VISIBLE);
                break;

            case INVALID:
                binding.bottomFrame.card1Layout.txtCardDescription.setText(R.string.booking_screen_invalid_payment);
                binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.VISIBLE);
                binding.bottomFrame.card1Layout.txtCardType2.setText(GetPaymentMethods.getPaymentMethodIcon(paymentMethod));
                binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void resetPaymentUI()
    {
        // Hides every view the switch may show, so the switch only has to turn on the ones it
        // needs.
        binding.bottomFrame.card1Layout.txtCardDescription.setVisibility(View.GONE);
        binding.bottomFrame.card1Layout.txtCardType2.setVisibility(View.GONE);
        binding.bottomFrame.card1Layout.rowIconWebFont.setVisibility(View.GONE);
        binding.bottomFrame.card1Layout.rowIconMaterialFont.setVisibility(View.GONE);
        binding.bottomFrame.card1Layout.txtCardType.setVisibility(View.GONE);
    }

    private int getTimeOffsetInMinutes(Calendar selectedPickupDate)
    {
        // Returns the minutes between the pickup date and now, rounded down, or 0 for null.
        // Example: a pickup 10 minutes 50 seconds away is 650000 ms, which gives 10.
        if (selectedPickupDate == null)
        {
            return 0;
        }
        else
        {
            Calendar now = Calendar.getInstance();
            long difference = Math.abs(selectedPickupDate.getTimeInMillis() - now.getTimeInMillis());
            return (int) (difference / (1000 * 60));
        }
    }

    /**
     * Requests a quote for the journey, or marks the quote invalid when no destination or valid payment method is set.
     *
     * @param promotionCheck - whether the request also checks the promotion code.
     */
    private void searchOffers(boolean promotionCheck)
    {
        // A plain quote needs a destination and a valid payment method. Without them the quote is
        // marked invalid and no request is made. A promotion check goes to doPlaceBooking
        // regardless.
        if (!promotionCheck && (mDestinationAddress == null || paymentMethod == null ||
                                paymentMethod.getPaymentType() == PaymentMethod.PaymentType.INVALID)
        )
        {
            mQuote = INVALID_QUOTE;
            updateUI();
        }
        else
        {
            doPlaceBooking("", false, true, promotionCheck);
        }
    }

    private boolean shouldGratuityApplyToBooking()
    {
        // Gratuity applies only when it is enabled in Prefs and the selected method is a card
        // type.
        return Prefs.getInstance().isGratuityEnabled() &&
               paymentMethod.isCardPaymentType();
    }

    private void updateUI()
    {
        // Does nothing unless the fragment is resumed, which is why actions wait in mUIState and
        // onResume calls this again.
        if (isResumed())
        {
            switch (mUIState)
            {
                case HANDLE_NEXT_SCREEN:
                    // A confirmation is pending: animate to the confirmation screen and, by
                    // falling through, remove the no-cars child as well.
                    handleNextScreenFragmentIfPossible(mAppBestOfferConfirmPayload);

                // Fall through to remove the child fragment as well.

                case REMOVE_CHILD_FRAGMENT:
                    removeChildFragment();
                    break;
            }

            // Reset even when no action ran, so a queued action is applied at most once.
            mUIState = UI_STATE.NORMAL;

            if (paymentMethod != null)
            {
                boolean showQuote = false;

                // Settings list the payment method type codes as strings, and the quote is shown
                // if any of them equals the selected method's type. Example: settings "1" and "3"
                // with a method type of 3 give true.
                for (String paymentType : Settings.getInstance().getTranslatedSettings().getShowBookingQuotes())
                {
                    showQuote |= Integer.parseInt(paymentType) == paymentMethod.getPaymentMethodType();
                }

                if (mQuote >= 0.0)
                {
                    // A real quote is shown only when quotes are allowed for the method and there
                    // is a destination and a currency. Otherwise only the gratuity line is hidden,
                    // and the quote text stays as it was.
                    if (showQuote && mDestinationAddress != null &&
                        !Utility.isNullOrEmpty(mQuoteCurrency))
                    {
                        binding.bottomFrame.txtQuote.setVisibility(View.VISIBLE);

                        // With a discount, the struck-through original is mQuote plus the
                        // discount. Example: a quote of 12.50 with a discount of 2.50 shows 15.00
                        // crossed out.
                        if (mPromoDiscount > 0)
                        {
                            binding.bottomFrame.txtPromoOriginalQuote.setVisibility(View.VISIBLE);
                            binding.bottomFrame.txtPromoOriginalQuote.setText(Utility.getFormattedPrice(mQuoteCurrency, (float) (mQuote + mPromoDiscount)));
                        }
                        else
                        {
                            binding.bottomFrame.txtPromoOriginalQuote.setVisibility(View.GONE);
                            binding.bottomFrame.txtPromoOriginalQuote.setText("");
                        }

                        // Adds the estimated or fixed suffix, depending on the pricing method from
                        // the last response.
                        final String quote = String.format("%s %s",
                                                           Utility.getFormattedPrice(mQuoteCurrency, (float) mQuote),
                                                           mPricingMethod == PricingMethod.ESTIMATED ?
                                                           getString(R.string.booking_screen_quote_postfix_text_estimated) :
                                                           getString(R.string.booking_screen_quote_postfix_text_fixed)
                        );

                        binding.bottomFrame.txtQuote.setText(quote);
                        // Stops the calculating blink started in the branch below.
                        binding.bottomFrame.txtQuote.clearAnimation();

                        Prefs prefs = Prefs.getInstance();

                        // Update gratuity text based on whether prefs say not to show it or whether the payment method type doesn't allow it to be applied.
                        if (shouldGratuityApplyToBooking() && prefs.getGratuitySetting() != AppGlobals.GratuitySetting.GRATUITY_SETTING_NONE)
                        {
                            binding.bottomFrame.txtGratuity.setText(Utility.getGratuityText(prefs));
                            binding.bottomFrame.txtGratuity.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            binding.bottomFrame.txtGratuity.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // Hide gratuity if the quote isn't shown.
                        binding.bottomFrame.txtGratuity.setVisibility(View.GONE);
                    }
                }
                else if (mQuote == CALCULATING_QUOTE && showQuote)
                {
                    binding.bottomFrame.txtQuote.setVisibility(View.VISIBLE);
                    binding.bottomFrame.txtQuote.setText(getString(R.string.booking_screen_calculating_price));

                    // Blinks the calculating text by fading between full and zero opacity every
                    // 500 ms, reversing each time, until a real quote clears the animation.
                    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setDuration(500);
                    animation.setRepeatCount(Animation.INFINITE);

                    binding.bottomFrame.txtQuote.startAnimation(animation);
                }
                else
                {
                    binding.bottomFrame.txtQuote.setVisibility(View.GONE);
                }

                // Refreshes the payment card on every pass, whatever the quote state.
                updatePaymentDetails();
            }

            // Update promotions button text when loyalty is shown.
            if (Prefs.getInstance().useLoyalty())
            {
                binding.bottomFrame.bttPromotions.setText(R.string.icon_ic_fa_star);
                binding.bottomFrame.promotionsTextView.setText(R.string.loyalty_screen_title);
            }

            binding.bottomFrame.bttPromotions.setTextColor(ContextCompat.getColor(getContext(), R.color.booking_screen_bottom_frame_side_button_icons_colour));
        }
    }

    /**
     * Turns the delayed BOOKING_PROCESS_TIMEOUT message into an EVENT_BOOKING_TIMEOUT for
     * handleEventBookingTimeout and ignores other message codes.
     */
    private static class BookingFragmentHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == BOOKING_PROCESS_TIMEOUT)
            {
                new EVENT_BOOKING_TIMEOUT();
            }
        }
    }

    @Subscribe
    public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED event)
    {
        Debug.info();
        // Replaces the list and picks the method again through Utility.getCurrentPaymentMethod,
        // passing the previous choice and the cash and account rules.
        paymentMethods = event.getPaymentMethodsResult();
        paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());
        updateUI();
    }

    @Subscribe
    public void handlePaymentMethodSelected(EVENT_PAYMENT_METHOD_SELECTED event)
    {
        Debug.info();
        // Update the payment method based on the payment method selected
        paymentMethod = event.getSelectedPaymentMethod();

        // A new method can change the price, so a fresh quote is asked for. The selection is not
        // checked against the zone rules here.
        searchOffers(false);
    }

    private boolean allowAccount()
    {
        // Account payment is allowed unless a destination is set and both ends lie outside the
        // local zone.
        return isPickupInLocalZone() || isDestinationInLocalZone() || mDestinationAddress == null;
    }

    private boolean allowCash()
    {
        // Cash needs a local pickup. Since isNationalBooking is the negation of the same check,
        // national bookings never allow cash.
        return isPickupInLocalZone();
    }

    @Subscribe
    public void handlePaymentMethodsAvailable(EVENT_PAYMENT_METHODS_AVAILABLE event)
    {
        Debug.info();
        GetPaymentMethodsContent currentPaymentMethodSetting = event.getCurrentPaymentMethod();

        // The event's current method is the starting choice and is then filtered as in the other
        // payment handlers.
        paymentMethod = currentPaymentMethodSetting;
        paymentMethods = event.getPaymentMethods();

        paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());

        updateUI();
    }

    @Subscribe
    public void handleDestinationAddressUpdated(EVENT_DESTINATION_ADDRESS event)
    {
        Debug.info();

        // Update the destination address.
        mDestinationAddress = event.getDestinationAddress();

        // Checks the method again first, because a destination can change whether accounts are
        // allowed. Then it re-quotes, refreshes the screen and requests the route between pickup
        // and destination.
        paymentMethod = Utility.getCurrentPaymentMethod(paymentMethods, paymentMethod, allowCash(), allowAccount());

        searchOffers(false);

        updateUI();

        ServiceAPI.sendGetGoogleRoute(new LatLng(mPickupAddress.getLatitude(), mPickupAddress.getLongitude()),
                                      new LatLng(mDestinationAddress.getLatitude(), mDestinationAddress.getLongitude()),
                                      Settings.getInstance().getTranslatedSettings().shouldGetGoogleRoute()
        );
    }

    @Subscribe
    public void handlePickupDateUpdated(EVENT_PICKUP_DATE event)
    {
        Debug.info();
        // Builds a window from now plus 4 minutes to now plus 19 minutes. A national pickup inside
        // it, for example 10 minutes ahead, is rejected with a dialog and cleared, which makes the
        // booking a now booking again.
        Calendar minPickUpDate = Calendar.getInstance();
        Calendar maxPickUpDate = Calendar.getInstance();
        minPickUpDate.add(Calendar.MINUTE, LOCAL_NOW_ASAP_OFFSET_TIME);
        maxPickUpDate.add(Calendar.MINUTE, NATIONAL_NOW_ASAP_OFFSET_TIME);

        // Reads the date from a static getter on the event class, not from the received event
        // instance.
        mPickupDate = EVENT_PICKUP_DATE.getPickupDate();

        if (isNationalBooking &&
            mPickupDate != null &&
            !mPickupDate.before(minPickUpDate) &&
            mPickupDate.before(maxPickUpDate))
        {
            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.booking_screen_error_dialog_title),
                                             getString(R.string.booking_screen_pickup_time_invalid_message),
                                             getString(R.string.booking_screen_dialog_close),
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
            );
            mPickupDate = null;
        }

        // A pickup time within the local now offset counts as a now booking.
        if (mPickupDate != null && mPickupDate.before(minPickUpDate))
        {
            mPickupDate = null;
        }

        // Re-quotes after any date change, including a cleared one.
        searchOffers(false);
    }

    @Subscribe
    public void handleSearchBestOfferResponse(EVENT_SEARCH_BEST_OFFER_RESPONSE event)
    {
        Debug.info();

        // On failure, codes 70 and 115 to 120 each show their own promotion message. Any other
        // code shows the reason sent by the server.
        if (event.isSuccess() == false)
        {
            String errorMessage;
            boolean codeIsPromotionError = true;

            switch (Integer.valueOf(event.getFailureCode()))
            {
                case 70:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_message);
                    break;
                case 115:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_ended);
                    break;
                case 116:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_datetime);
                    break;
                case 117:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_used);
                    break;
                case 118:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_area);
                    break;
                case 119:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_accounts);
                    break;
                case 120:
                    errorMessage = getString(R.string.booking_screen_promotions_invalid_igo);
                    break;
                default:
                    errorMessage = event.getFailureReason();
                    codeIsPromotionError = false;
                    break;
            }

            // A rejected promotion is dropped and the quote asked for again without it. Any other
            // failure marks the quote invalid. In both cases the dialog's confirm removes the
            // no-cars child.
            if (codeIsPromotionError)
            {
                mPromotionCode = null;
                mPromoDiscount = 0;
                searchOffers(false);
            }
            else
            {
                mQuote = INVALID_QUOTE;
            }


            new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.booking_screen_error_dialog_title),
                                             errorMessage,
                                             getString(R.string.booking_screen_dialog_close),
                                             CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
                                             new CustomMessageDialogFragment.OnConfirmListener()
                                             {
                                                 @Override
                                                 public void onConfirm(String input)
                                                 {
                                                     removeChildFragment();
                                                 }
                                             }
            );
        }
        else
        {
            // A successful reply still gives INVALID_QUOTE when no destination or no valid method
            // is set, for example after a promotion check without a destination. Currency, pricing
            // method and vendor id then keep their earlier values.
            if (mDestinationAddress == null ||
                paymentMethod == null ||
                paymentMethod.getPaymentType() == PaymentMethod.PaymentType.INVALID)
            {
                mQuote = INVALID_QUOTE;
            }
            else
            {
                // National bookings in a national app use the pre-authorised price; all other
                // bookings use the plain price.
                mQuote = isNationalBooking && Settings.getInstance().getTranslatedSettings().isNationalApp() ?
                         event.getPreAuthPrice() :
                         event.getPrice();

                mQuoteCurrency = event.getSearchBestOffer().payload.content.currency;
                mPricingMethod = event.getSearchBestOffer().payload.content.getPricingMethod();
                mVendorId = event.getSearchBestOffer().payload.content.cabExchangeVendorId;
            }

            // The discount is stored even when the quote was marked invalid.
            mPromoDiscount = event.getPromotionDiscount();

            // A successful promotion check is confirmed with a ticked dialog.
            if (event.isPromotionCheck())
            {
                new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.booking_screen_error_dialog_title,
                                                 R.string.booking_screen_promotions_valid_message,
                                                 R.string.booking_screen_dialogue_ok,
                                                 CustomMessageDialogFragment.DIALOG_PURPOSE.TICKED
                );
            }
        }

        updateUI();
    }

    @Subscribe
    public void handleSearchBestOfferCarUnavailable(EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE event)
    {
        // Clears the quote after doPlaceBooking posts this event for a now or national booking it
        // refused.
        mQuote = INVALID_QUOTE;
        updateUI();
    }

    /**
     * Hides the route and animates on to the confirmation screen when visible; otherwise it does
     * nothing.
     */
    public void handleNextScreenFragmentIfPossible(final BookingContent content)
    {
        // If the fragment is visible then we can animate away.
        if (isVisible())
        {
            new EVENT_UI_HIDE_ROUTE();

            new AnimationBuilder().animateAway(ANIMATION_DURATION_MS,
                                               binding.topFrame.bookingScreenTopFrame,
                                               binding.bottomFrame.bookingScreenBottomFrame
            )
                                  .setTopAnimationListener(new NextAnimationListener(content))
                                  .perform();
        }
    }

    @Subscribe
    public void handleSearchBestOfferConfirm(EVENT_SEARCH_BEST_OFFER_CONFIRM event)
    {
        Debug.info();

        // Kept in the field so updateUI can pass it on when it handles HANDLE_NEXT_SCREEN.
        mAppBestOfferConfirmPayload = event.getBestOfferConfirm().payload.content;
        BookingContent appBookingContent = mAppBestOfferConfirmPayload;

        // Logs the booking details. The destination type uses the enum constant name, while the
        // pickup type uses its display name. For promo use, the booking's own flag wins, and the
        // code falls back to whether a promotion code is set.
        Answers.getInstance()
               .logCustom(new CustomEvent("Booking Details").putCustomAttribute("Pickup type", bookingPickupState.getName())
                                                            .putCustomAttribute("Pickup " + "address edited",
                                                                                String.valueOf(isBookingPickupEdited)
                                                            )
                                                            .putCustomAttribute("Destination type", bookingDestinationState.toString())
                                                            .putCustomAttribute("Time type",
                                                                                appBookingContent.isAsap() ?
                                                                                "ASAP" :
                                                                                isBookingInstantDispatch ?
                                                                                "Instant dispatch" :
                                                                                "Future"
                                                            )
                                                            .putCustomAttribute("Payment type", paymentMethod.getPaymentType().getPrettyName())
                                                            .putCustomAttribute("Loyalty used", String.valueOf(appBookingContent.hasLoyalty()))
                                                            .putCustomAttribute("Promo code used",
                                                                                String.valueOf(appBookingContent.getHasPromo() != null ?
                                                                                               appBookingContent.getHasPromo() :
                                                                                               !Utility.isNullOrEmpty(mPromotionCode)))
                                                            .putCustomAttribute("Has current booking/s", String.valueOf(bookingCurrentExists()))
                                                            .putCustomAttribute("Has Upcoming booking/s", String.valueOf(bookingUpcomingExist()))
               );
        isBookingPickupEdited = false;

        // Log purchase only when the booking has a price.
        if (appBookingContent.getPrice() != null && appBookingContent.getPrice() > 0)
        {
            // The price becomes a BigDecimal and the booking's currency code becomes a Currency.
            Answers.getInstance().logPurchase(new PurchaseEvent()
                                                  .putSuccess(true)
                                                  .putItemPrice(new BigDecimal(appBookingContent.getPrice()))
                                                  .putCurrency(Currency.getInstance(appBookingContent.getCurrency()))
                                                  .putItemName(ANSWERS_BOOKING_PRICE)
            );
        }

        // Reset after each booking.
        bookingDestinationState = LOCATION_STATE.NONE;

        // Records the booking as in progress before queuing the move to the confirmation screen.
        UserProfile.getInstance().setInProgressBooking(event.getBestOfferConfirm().payload.content);

        // Put off through mUIState, so the move happens at once when resumed, or at the next
        // onResume otherwise.
        mUIState = UI_STATE.HANDLE_NEXT_SCREEN;
        updateUI();
    }

    @Subscribe
    public void handleSearchBestOfferConfirmError(EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR event)
    {
        // Removes the no-cars child and ends the wait before deciding what to show.
        mUIState = UI_STATE.REMOVE_CHILD_FRAGMENT;
        updateUI();
        timeoutBookingProcess();
        GetAppBestOfferConfirm bestOfferConfirm = event.getBestOfferConfirm();
        String errorMessage = getString(R.string.nocarsavailable_screen_no_cars_available);

        if (bestOfferConfirm != null)
        {
            // A confirm error that carries a 3-D Secure result opens that screen instead of an
            // error dialog.
            if (bestOfferConfirm.payload != null &&
                bestOfferConfirm.payload.content != null &&
                bestOfferConfirm.payload.content.getThreeDSecureResult() != null)
            {
                mPresentationController.showThreeDSecureScreen(bestOfferConfirm.payload.content);
                return;
            }

            // Otherwise the details of the first server message, when there is one, replace the
            // default no-cars text.
            if (bestOfferConfirm.payload != null &&
                bestOfferConfirm.payload.info != null &&
                bestOfferConfirm.payload.info.messages != null &&
                bestOfferConfirm.payload.info.messages.size() > 0)
            {
                errorMessage = bestOfferConfirm.payload.info.messages.get(0).details;
            }
        }

        new EVENT_UI_SHOW_MESSAGE_DIALOG(getString(R.string.booking_screen_error_dialog_title),
                                         errorMessage,
                                         getString(R.string.booking_screen_dialog_close),
                                         CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING
        );
    }

    private void resetUITimer()
    {
        // Restarts the timeout instead of adding a second one: any pending message is removed
        // first, so at most one stays queued.
        mHandler.removeMessages(BOOKING_PROCESS_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(BOOKING_PROCESS_TIMEOUT, HOW_LONG_SHOULD_USER_WAIT_BEFORE_GIVING_UP_ON_BOOKING_PROCESS_MS);
    }

    @Subscribe
    public void handleRetryBooking(EVENT_UI_NO_CARS_AVAILABLE_RESPONSE event)
    {
        // Answer from the no-cars child. Yes retries with the stored code as a retry, which is
        // sent as ASAP rather than Now. No queues removal of the child and re-quotes, and the
        // removal happens at the next resumed updateUI. The timer restarts in both cases.
        Debug.info("answer = " + event.getResponse());

        resetUITimer();

        if (event.getResponse())
        {
            doPlaceBooking(mSecurityCheck, true, false, false);
        }
        else
        {
            mUIState = UI_STATE.REMOVE_CHILD_FRAGMENT;
            searchOffers(false);
        }
    }

    @Subscribe
    public void handleDriverNoteAvailable(EVENT_UI_DRIVER_NOTE_AVAILABLE event)
    {
        Debug.info("driver note = " + event.getDriverNote());

        // Kept for the next request and for the notes screen.
        mDriverNote = event.getDriverNote();
    }

    @Subscribe
    public void handlePromotionCodeAvailable(EVENT_UI_PROMOTION_CODE_AVAILABLE event)
    {
        Debug.info("promotion code = " + event.getPromotionCode());

        // A blank code clears the active code but keeps the stored one for the promotions screen.
        // A non-blank code is checked with a promotion quote, which goes ahead even without a
        // destination.
        if (!event.getPromotionCode().trim().isEmpty())
        {
            mPromotionCode = event.getPromotionCode();
            mPromotionCodeStore = event.getPromotionCode();
        }
        else
        {
            mPromotionCode = null;
        }

        searchOffers(mPromotionCode != null);
    }

    @Subscribe
    public void handleVehicleMarkersAvailable(EVENT_VEHICLE_MARKERS_AVAILABLE event)
    {
        VehicleMarkerList list = event.getVehicleMarkerList();

        // A null list is ignored. Otherwise the ETAs and the vehicle state used by the booking
        // type and now-booking checks are replaced.
        if (list != null)
        {
            mRouteETA = list.getRouteEta();
            mAverageETA = list.getAverageETA();
            mDetailsETA = list.getEtaDetails();
            mState = list.getState();
        }
    }

    @Subscribe
    public void handleRetrieveLoyaltyBalance(EVENT_GET_LOYALTY_CARD_TRANSACTIONS event)
    {
        // Ignored while not visible, so mLoyaltyBalance keeps its last value.
        if (isVisible())
        {
            if (event.content.balance > 0)
            {
                mLoyaltyBalance = event.content.balance;

                // Request latest bookings - they will be used to determine if loyalty has already been used
                // in an existing booking.
                ServiceAPI.sendGetAppBookingListRequestForUser();
            }
            else
            {
                // No loyalty balance available for the user.
                mLoyaltyBalance = 0;
            }
        }
    }

    @Subscribe
    public void handleBookingListResponse(EVENT_BOOKING_LIST_FOR_USER_RESPONSE event)
    {
        // Got latest bookings.
        gotLatestBookings = true;
    }

    /**
     * Returns false, which makes handlePlaceBookingPressed ask about loyalty, only when all of
     * these hold: the booking list is loaded, Prefs uses loyalty, a method is selected, the
     * booking is local, the quote is positive and the balance covers it, and no upcoming or active
     * booking already uses loyalty. Example: a quote of 10 with a balance of 12 and no such
     * booking gives false; a balance of 8 gives true.
     */
    private boolean bookingUsingLoyalty()
    {
        if (gotLatestBookings &&
            Prefs.getInstance().useLoyalty() &&
            paymentMethod != null &&
            !isNationalBooking &&
            mQuote > 0 &&
            mLoyaltyBalance >= mQuote)
        {
            // Check whether an upcoming or active booking already uses loyalty.
            for (BookingContent bookingContent : UserProfile.getInstance().getBookingList())
            {
                if ((bookingContent.isUpcoming() || bookingContent.isActive()) && bookingContent.hasLoyalty())
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * True if any booking in the profile's list is upcoming; it feeds the analytics in
     * handleSearchBestOfferConfirm.
     */
    private boolean bookingUpcomingExist()
    {
        List<BookingContent> bookings = UserProfile.getInstance().getBookingList();

        for (BookingContent bookingContent : bookings)
        {
            if (bookingContent.isUpcoming())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * True if any booking in the profile's list is current; it feeds the analytics in
     * handleSearchBestOfferConfirm.
     */
    private boolean bookingCurrentExists()
    {
        List<BookingContent> bookings = UserProfile.getInstance().getBookingList();

        for (BookingContent bookingContent : bookings)
        {
            if (bookingContent.isCurrent())
            {
                return true;
            }
        }
        return false;
    }

    @Subscribe
    public void handleEventBookingTimeout(EVENT_BOOKING_TIMEOUT event)
    {
        // Runs when 45 seconds pass with the timer still queued. It queues removal of the no-cars
        // child, applies it if resumed, and ends the wait.
        mUIState = UI_STATE.REMOVE_CHILD_FRAGMENT;
        updateUI();
        timeoutBookingProcess();
    }

    @Override
    public Object getBusContext()
    {
        // Returns this fragment as the bus context.
        return this;
    }
}

/*
 * Maps Android layout resource ids and view tag strings to the binding classes that wrap inflated
 * views. A layout id is first turned into a dense local number from 1 to 66 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the root view's tag and routes that number
 * to one of two factory methods. Each factory compares the tag with the expected string and
 * constructs the matching binding. getLayoutId runs the other way, from tag string back to layout
 * id, through InnerLayoutIdLookup. The static tables are filled once at class initialization and
 * only read afterwards.
 */
package com.ralvirex.premiumapp3;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.databinding.AboutScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddAccountScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddDestinationScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddressSearchListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.AddressSearchMoreAirportsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingCompletedBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingCompletedCommentsFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingConfirmationBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingDetailsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListJobConnectorBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingNoAvailableCarsBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenBottomFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenCard1LayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenCard2LayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.BookingScreenTopFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBindingImpl;
import com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBindingImpl;
import com.ralvirex.premiumapp3.databinding.ChangePasswordScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.CreditCardCustomDetailsBindingImpl;
import com.ralvirex.premiumapp3.databinding.CurrentLocationIdentifierBindingImpl;
import com.ralvirex.premiumapp3.databinding.DrawerRowBindingImpl;
import com.ralvirex.premiumapp3.databinding.DriverNotesFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.DriverNotesScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.EditAddressBindingImpl;
import com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentCustomSingleDialogBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentGratuitySelectionBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyBindingImpl;
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyTopUpBindingImpl;
import com.ralvirex.premiumapp3.databinding.IgoListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.JobConnectorBindingImpl;
import com.ralvirex.premiumapp3.databinding.LandingPageBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoginBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoyaltyItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.LoyaltyListFragmentBindingImpl;
import com.ralvirex.premiumapp3.databinding.MainActivityBindingImpl;
import com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBindingImpl;
import com.ralvirex.premiumapp3.databinding.MyLocationBindingImpl;
import com.ralvirex.premiumapp3.databinding.NavigationDrawerBindingImpl;
import com.ralvirex.premiumapp3.databinding.PaymentMethodListItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.PickupButtonBindingImpl;
import com.ralvirex.premiumapp3.databinding.PickupLocationBindingImpl;
import com.ralvirex.premiumapp3.databinding.PromotionsCodeFrameBindingImpl;
import com.ralvirex.premiumapp3.databinding.PromotionsScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.RecyclerHeaderItemBindingImpl;
import com.ralvirex.premiumapp3.databinding.Register1BindingImpl;
import com.ralvirex.premiumapp3.databinding.Register2BindingImpl;
import com.ralvirex.premiumapp3.databinding.Register3BindingImpl;
import com.ralvirex.premiumapp3.databinding.RegisterParentBindingImpl;
import com.ralvirex.premiumapp3.databinding.RequestCancelBookingBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectAddPaymentMethodBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectFlightPickupScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPaymentMethodsBindingImpl;
import com.ralvirex.premiumapp3.databinding.SelectPickupDateScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ServicePreferencesScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.SnackbarLayoutBindingImpl;
import com.ralvirex.premiumapp3.databinding.SplashScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.ThreeDSecureScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.TrackingScreenBindingImpl;
import com.ralvirex.premiumapp3.databinding.UserProfileBindingImpl;
import com.ralvirex.premiumapp3.databinding.VehicleSliderBindingImpl;
import com.ralvirex.premiumapp3.databinding.VersionUpdateRequiredBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout needs five matching entries kept in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in a getDataBinder switch, a case in one of the factory
 * methods, and a tag key in InnerLayoutIdLookup. Leaving out any of the last four makes that
 * layout yield null from getDataBinder or 0 from getLayoutId instead of a binding or id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 and run without gaps to 66. Zero is kept free because
     * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as an
     * unknown layout. Numbers 1 to 50 are served by internalGetViewDataBinding0, and 51 to 66 by
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_ABOUTSCREEN = 1;
    private static final int LAYOUT_ADDACCOUNTSCREEN = 2;
    private static final int LAYOUT_ADDDESTINATIONSCREEN = 3;
    private static final int LAYOUT_ADDRESSSEARCHLISTITEM = 4;
    private static final int LAYOUT_ADDRESSSEARCHMOREAIRPORTS = 5;
    private static final int LAYOUT_BOOKINGCOMPLETED = 6;
    private static final int LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME = 7;
    private static final int LAYOUT_BOOKINGCONFIRMATION = 8;
    private static final int LAYOUT_BOOKINGDETAILS = 9;
    private static final int LAYOUT_BOOKINGLISTITEM = 10;
    private static final int LAYOUT_BOOKINGLISTJOBCONNECTOR = 11;
    private static final int LAYOUT_BOOKINGLISTSCREEN = 12;
    private static final int LAYOUT_BOOKINGNOAVAILABLECARS = 13;
    private static final int LAYOUT_BOOKINGSCREEN = 14;
    private static final int LAYOUT_BOOKINGSCREENBOTTOMFRAME = 15;
    private static final int LAYOUT_BOOKINGSCREENCARD1LAYOUT = 16;
    private static final int LAYOUT_BOOKINGSCREENCARD2LAYOUT = 17;
    private static final int LAYOUT_BOOKINGSCREENTOPFRAME = 18;
    private static final int LAYOUT_BUTTONADDDESTINATIONTEXTVIEW = 19;
    private static final int LAYOUT_BUTTONBACKTEXTEDIT = 20;
    private static final int LAYOUT_CHANGEPASSWORDSCREEN = 21;
    private static final int LAYOUT_CITIESLISTSCREEN = 22;
    private static final int LAYOUT_CREDITCARDCUSTOMDETAILS = 23;
    private static final int LAYOUT_CURRENTLOCATIONIDENTIFIER = 24;
    private static final int LAYOUT_DRAWERROW = 25;
    private static final int LAYOUT_DRIVERNOTESFRAME = 26;
    private static final int LAYOUT_DRIVERNOTESSCREEN = 27;
    private static final int LAYOUT_EDITADDRESS = 28;
    private static final int LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT = 29;
    private static final int LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG = 30;
    private static final int LAYOUT_FRAGMENTGRATUITYSELECTION = 31;
    private static final int LAYOUT_FRAGMENTLOYALTY = 32;
    private static final int LAYOUT_FRAGMENTLOYALTYTOPUP = 33;
    private static final int LAYOUT_IGOLISTITEM = 34;
    private static final int LAYOUT_JOBCONNECTOR = 35;
    private static final int LAYOUT_LANDINGPAGE = 36;
    private static final int LAYOUT_LOGIN = 37;
    private static final int LAYOUT_LOYALTYITEM = 38;
    private static final int LAYOUT_LOYALTYLISTFRAGMENT = 39;
    private static final int LAYOUT_MAINACTIVITY = 40;
    private static final int LAYOUT_MINIMAPUIENTITIES = 41;
    private static final int LAYOUT_MYLOCATION = 42;
    private static final int LAYOUT_NAVIGATIONDRAWER = 43;
    private static final int LAYOUT_PAYMENTMETHODLISTITEM = 44;
    private static final int LAYOUT_PICKUPBUTTON = 45;
    private static final int LAYOUT_PICKUPLOCATION = 46;
    private static final int LAYOUT_PROMOTIONSCODEFRAME = 47;
    private static final int LAYOUT_PROMOTIONSSCREEN = 48;
    private static final int LAYOUT_RECYCLERHEADERITEM = 49;
    /**
     * Number 50 is the last one the first dispatch switch and internalGetViewDataBinding0 handle.
     */
    private static final int LAYOUT_REGISTER1 = 50;
    /**
     * Number 51 is the first one routed through the second dispatch block to
     * internalGetViewDataBinding1.
     */
    private static final int LAYOUT_REGISTER2 = 51;
    private static final int LAYOUT_REGISTER3 = 52;
    private static final int LAYOUT_REGISTERPARENT = 53;
    private static final int LAYOUT_REQUESTCANCELBOOKING = 54;
    private static final int LAYOUT_SELECTADDPAYMENTMETHOD = 55;
    private static final int LAYOUT_SELECTFLIGHTPICKUPSCREEN = 56;
    private static final int LAYOUT_SELECTPAYMENTMETHODS = 57;
    private static final int LAYOUT_SELECTPICKUPDATESCREEN = 58;
    private static final int LAYOUT_SERVICEPREFERENCESSCREEN = 59;
    private static final int LAYOUT_SNACKBARLAYOUT = 60;
    private static final int LAYOUT_SPLASHSCREEN = 61;
    private static final int LAYOUT_THREEDSECURESCREEN = 62;
    private static final int LAYOUT_TRACKINGSCREEN = 63;
    private static final int LAYOUT_USERPROFILE = 64;
    private static final int LAYOUT_VEHICLESLIDER = 65;
    /**
     * This is the highest local number and equals the count of layouts, matching the capacity
     * given to both lookup tables.
     */
    private static final int LAYOUT_VERSIONUPDATEREQUIRED = 66;

    /**
     * Keys are R.layout resource ids and values are the LAYOUT_ numbers above. The 66 is an
     * initial capacity sized to the entry count; the array still grows if more pairs are put. Both
     * getDataBinder overloads read this table, and nothing writes to it after the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(66);

    static {
        // Entries follow the same alphabetical order as the constants, so each put pairs a
        // resource with the constant declared in the same position above. A put with a key already
        // present replaces the old value, so each resource id ends up with exactly one local
        // number.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_screen, LAYOUT_ABOUTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_account_screen, LAYOUT_ADDACCOUNTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_destination_screen, LAYOUT_ADDDESTINATIONSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_search_list_item, LAYOUT_ADDRESSSEARCHLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_search_more_airports, LAYOUT_ADDRESSSEARCHMOREAIRPORTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_completed, LAYOUT_BOOKINGCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_completed_comments_frame, LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_confirmation, LAYOUT_BOOKINGCONFIRMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_details, LAYOUT_BOOKINGDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_item, LAYOUT_BOOKINGLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_job_connector, LAYOUT_BOOKINGLISTJOBCONNECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_screen, LAYOUT_BOOKINGLISTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_no_available_cars, LAYOUT_BOOKINGNOAVAILABLECARS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen, LAYOUT_BOOKINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_bottom_frame, LAYOUT_BOOKINGSCREENBOTTOMFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_card1_layout, LAYOUT_BOOKINGSCREENCARD1LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_card2_layout, LAYOUT_BOOKINGSCREENCARD2LAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_screen_top_frame, LAYOUT_BOOKINGSCREENTOPFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_add_destination_textview, LAYOUT_BUTTONADDDESTINATIONTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_back_textedit, LAYOUT_BUTTONBACKTEXTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_screen, LAYOUT_CHANGEPASSWORDSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cities_list_screen, LAYOUT_CITIESLISTSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_card_custom_details, LAYOUT_CREDITCARDCUSTOMDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_location_identifier, LAYOUT_CURRENTLOCATIONIDENTIFIER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_row, LAYOUT_DRAWERROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_notes_frame, LAYOUT_DRIVERNOTESFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_notes_screen, LAYOUT_DRIVERNOTESSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_address, LAYOUT_EDITADDRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flight_pickup_autocomplete_result, LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_single_dialog, LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gratuity_selection, LAYOUT_FRAGMENTGRATUITYSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty, LAYOUT_FRAGMENTLOYALTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loyalty_top_up, LAYOUT_FRAGMENTLOYALTYTOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.igo_list_item, LAYOUT_IGOLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_connector, LAYOUT_JOBCONNECTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landing_page, LAYOUT_LANDINGPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_item, LAYOUT_LOYALTYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loyalty_list_fragment, LAYOUT_LOYALTYLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.minimap_ui_entities, LAYOUT_MINIMAPUIENTITIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_location, LAYOUT_MYLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer, LAYOUT_NAVIGATIONDRAWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_list_item, LAYOUT_PAYMENTMETHODLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_button, LAYOUT_PICKUPBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pickup_location, LAYOUT_PICKUPLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_code_frame, LAYOUT_PROMOTIONSCODEFRAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promotions_screen, LAYOUT_PROMOTIONSSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_header_item, LAYOUT_RECYCLERHEADERITEM);
        // register1 maps to 50, the last number covered by the first dispatch switch. register2 on
        // the next put maps to 51 and is reached only through the second switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register1, LAYOUT_REGISTER1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register2, LAYOUT_REGISTER2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register3, LAYOUT_REGISTER3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_parent, LAYOUT_REGISTERPARENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_cancel_booking, LAYOUT_REQUESTCANCELBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_add_payment_method, LAYOUT_SELECTADDPAYMENTMETHOD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_flight_pickup_screen, LAYOUT_SELECTFLIGHTPICKUPSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_payment_methods, LAYOUT_SELECTPAYMENTMETHODS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_pickup_date_screen, LAYOUT_SELECTPICKUPDATESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_preferences_screen, LAYOUT_SERVICEPREFERENCESSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.snackbar_layout, LAYOUT_SNACKBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.three_d_secure_screen, LAYOUT_THREEDSECURESCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_screen, LAYOUT_TRACKINGSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile, LAYOUT_USERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vehicle_slider, LAYOUT_VEHICLESLIDER);
        // This is the last entry. After this block the table holds 66 pairs, one for each LAYOUT_
        // constant.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.version_update_required, LAYOUT_VERSIONUPDATEREQUIRED);
    }

    /**
     * Returns a new binding for a single-root view, or null when layoutId has no entry in
     * INTERNAL_LAYOUT_ID_LOOKUP. For a known layout, a null tag on the view throws
     * RuntimeException. A non-null tag that differs from the expected string makes the factory
     * throw IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id comes back as 0, which fails the test below. Such a call skips both
        // blocks and ends with null. Example: R.layout.login gives 37.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read before the switch, so any known layout with an untagged root throws
            // here, before any tag text is compared.
            final Object tag = view.getTag();
            if(tag == null) {
                // This throw happens before any binding is constructed, so no partly built binding
                // exists when an untagged root is passed in.
                throw new RuntimeException("view must have a tag");
            }
            // Cases 1 to 50 forward the same arguments to internalGetViewDataBinding0. A number
            // from 51 to 66 matches none of them and falls out of the switch into the second
            // block. Example: login is 37, so LAYOUT_LOGIN forwards to
            // internalGetViewDataBinding0, which accepts the tag layout/login_0 and returns a
            // LoginBindingImpl.
            switch(localizedLayoutId) {
                // Each case passes localizedLayoutId on unchanged rather than a fixed value; the
                // factory switches on it again to pick the class.
                case  LAYOUT_ABOUTSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_ADDACCOUNTSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_ADDDESTINATIONSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_ADDRESSSEARCHLISTITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_ADDRESSSEARCHMOREAIRPORTS:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGCOMPLETED:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGCONFIRMATION:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGDETAILS:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGLISTITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGLISTJOBCONNECTOR:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGLISTSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGNOAVAILABLECARS:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGSCREENBOTTOMFRAME:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGSCREENCARD1LAYOUT:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGSCREENCARD2LAYOUT:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BOOKINGSCREENTOPFRAME:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BUTTONADDDESTINATIONTEXTVIEW:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_BUTTONBACKTEXTEDIT:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_CHANGEPASSWORDSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_CITIESLISTSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_CREDITCARDCUSTOMDETAILS:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_CURRENTLOCATIONIDENTIFIER:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_DRAWERROW:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_DRIVERNOTESFRAME:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_DRIVERNOTESSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_EDITADDRESS:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_FRAGMENTGRATUITYSELECTION:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_FRAGMENTLOYALTY:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_FRAGMENTLOYALTYTOPUP:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_IGOLISTITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_JOBCONNECTOR:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_LANDINGPAGE:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_LOGIN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_LOYALTYITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_LOYALTYLISTFRAGMENT:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_MAINACTIVITY:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_MINIMAPUIENTITIES:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_MYLOCATION:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_NAVIGATIONDRAWER:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_PAYMENTMETHODLISTITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_PICKUPBUTTON:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_PICKUPLOCATION:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_PROMOTIONSCODEFRAME:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_PROMOTIONSSCREEN:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                case  LAYOUT_RECYCLERHEADERITEM:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                // This is the last case here. register2 and every later layout fall out of this
                // switch and continue below.
                case  LAYOUT_REGISTER1:
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
            }
        }
        // The lookup and tag check run again for numbers 51 to 66, which get here because the
        // first switch had no case for them. Example: R.layout.splash_screen gives 61, misses
        // every case above, and is routed here to internalGetViewDataBinding1.
        localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Only the 16 numbers from 51 to 66 have cases. Each forwards the already-read tag to
            // internalGetViewDataBinding1.
            switch(localizedLayoutId) {
                case  LAYOUT_REGISTER2:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_REGISTER3:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_REGISTERPARENT:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_REQUESTCANCELBOOKING:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SELECTADDPAYMENTMETHOD:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SELECTFLIGHTPICKUPSCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SELECTPAYMENTMETHODS:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SELECTPICKUPDATESCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SERVICEPREFERENCESSCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SNACKBARLAYOUT:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_SPLASHSCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_THREEDSECURESCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_TRACKINGSCREEN:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_USERPROFILE:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_VEHICLESLIDER:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                case  LAYOUT_VERSIONUPDATEREQUIRED:
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
            }
        }
        // Only an unknown layoutId reaches this line. Every number from 1 to 66 has a case in one
        // of the two switches, and each of those cases returns a binding or throws.
        return null;
    }

    /**
     * Handles a layout inflated with several root views and reads the tag from views[0] only. A
     * null or empty array returns null without consulting the table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // views[0] is read below, so checking the length also guards against
        // ArrayIndexOutOfBoundsException for an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        ViewDataBinding binding = null;
        // This uses the same local numbering as the single-view overload. An unknown layoutId
        // gives 0, and the method returns the initial null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked; tags on views[1] and later are not read here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return binding;
    }

    /**
     * Performs the reverse lookup, from a root view's tag string to its R.layout id, through
     * InnerLayoutIdLookup. A null or unrecognized tag returns 0. Example: "layout/login_0" returns
     * R.layout.login, while "layout/login" or "layout/login_1" returns 0, because only an exact
     * key matches.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early here means a null tag never touches InnerLayoutIdLookup, so it does not
        // cause that class's static table to be built.
        if(tag == null) {
            return 0;
        }
        // The first access to InnerLayoutIdLookup.sKeys runs its static block, so the 66 string
        // keys are built only when a tag lookup is first needed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException. The conditional yields 0 for a
        // missing key and unboxes tmpVal only when it is non-null.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a BR field id into its name through InnerBrLookup. Only id 0 is known, and it gives
     * "_all". SparseArray.get returns null for any other id, and that null is passed straight to
     * the caller.
     */
    @Override
    public String convertBrIdToString(int id) {
        return InnerBrLookup.sKeys.get(id);
    }

    /**
     * Returns a fresh list on each call. The list holds one new instance of the base-adapters
     * mapper from the data binding library, which the caller can consult alongside this mapper.
     * The capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper object is created on every call rather than kept in a field, so separate
        // calls return separate instances.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for local numbers 1 to 50. Each case accepts exactly one tag string,
     * formed as "layout/" plus the layout name plus "_0", and constructs that layout's binding
     * class with the given component and view. Any other tag throws IllegalArgumentException
     * naming the layout and the received tag.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        // The number is tested again here because the caller only forwards it; this switch alone
        // decides which class is built.
        switch (localizedLayoutId) {

            case LAYOUT_ABOUTSCREEN:
                // Calling equals on the literal means a tag of another type, such as an Integer,
                // simply compares unequal and leads to the throw below rather than a
                // ClassCastException.
                if ("layout/about_screen_0".equals(tag)) {
                    return new AboutScreenBindingImpl(component, view);
                }
                // No case falls through, because each one ends in return or throw, so a wrong tag
                // for about_screen is never tried against the next layout. The message appends the
                // received tag, for example "Received: layout/login_0" when a login root is bound
                // with the about_screen id.
                throw new IllegalArgumentException("The tag for about_screen is invalid. Received: " + tag);
            case LAYOUT_ADDACCOUNTSCREEN:
                if ("layout/add_account_screen_0".equals(tag)) {
                    return new AddAccountScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for add_account_screen is invalid. Received: " + tag);
            case LAYOUT_ADDDESTINATIONSCREEN:
                if ("layout/add_destination_screen_0".equals(tag)) {
                    return new AddDestinationScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for add_destination_screen is invalid. Received: " + tag);
            case LAYOUT_ADDRESSSEARCHLISTITEM:
                if ("layout/address_search_list_item_0".equals(tag)) {
                    return new AddressSearchListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for address_search_list_item is invalid. Received: " + tag);
            case LAYOUT_ADDRESSSEARCHMOREAIRPORTS:
                if ("layout/address_search_more_airports_0".equals(tag)) {
                    return new AddressSearchMoreAirportsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for address_search_more_airports is invalid. Received: " + tag);
            case LAYOUT_BOOKINGCOMPLETED:
                if ("layout/booking_completed_0".equals(tag)) {
                    return new BookingCompletedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_completed is invalid. Received: " + tag);
            case LAYOUT_BOOKINGCOMPLETEDCOMMENTSFRAME:
                if ("layout/booking_completed_comments_frame_0".equals(tag)) {
                    return new BookingCompletedCommentsFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_completed_comments_frame is invalid. Received: " + tag);
            case LAYOUT_BOOKINGCONFIRMATION:
                if ("layout/booking_confirmation_0".equals(tag)) {
                    return new BookingConfirmationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_confirmation is invalid. Received: " + tag);
            case LAYOUT_BOOKINGDETAILS:
                if ("layout/booking_details_0".equals(tag)) {
                    return new BookingDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_details is invalid. Received: " + tag);
            case LAYOUT_BOOKINGLISTITEM:
                if ("layout/booking_list_item_0".equals(tag)) {
                    return new BookingListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_list_item is invalid. Received: " + tag);
            case LAYOUT_BOOKINGLISTJOBCONNECTOR:
                if ("layout/booking_list_job_connector_0".equals(tag)) {
                    return new BookingListJobConnectorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_list_job_connector is invalid. Received: " + tag);
            case LAYOUT_BOOKINGLISTSCREEN:
                if ("layout/booking_list_screen_0".equals(tag)) {
                    return new BookingListScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_list_screen is invalid. Received: " + tag);
            case LAYOUT_BOOKINGNOAVAILABLECARS:
                if ("layout/booking_no_available_cars_0".equals(tag)) {
                    return new BookingNoAvailableCarsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_no_available_cars is invalid. Received: " + tag);
            case LAYOUT_BOOKINGSCREEN:
                if ("layout/booking_screen_0".equals(tag)) {
                    return new BookingScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_screen is invalid. Received: " + tag);
            case LAYOUT_BOOKINGSCREENBOTTOMFRAME:
                if ("layout/booking_screen_bottom_frame_0".equals(tag)) {
                    return new BookingScreenBottomFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_screen_bottom_frame is invalid. Received: " + tag);
            case LAYOUT_BOOKINGSCREENCARD1LAYOUT:
                // Digits in the layout name carry straight into the tag, so
                // booking_screen_card1_layout expects layout/booking_screen_card1_layout_0, and
                // card2 expects its own string.
                if ("layout/booking_screen_card1_layout_0".equals(tag)) {
                    return new BookingScreenCard1LayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_screen_card1_layout is invalid. Received: " + tag);
            case LAYOUT_BOOKINGSCREENCARD2LAYOUT:
                if ("layout/booking_screen_card2_layout_0".equals(tag)) {
                    return new BookingScreenCard2LayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_screen_card2_layout is invalid. Received: " + tag);
            case LAYOUT_BOOKINGSCREENTOPFRAME:
                if ("layout/booking_screen_top_frame_0".equals(tag)) {
                    return new BookingScreenTopFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for booking_screen_top_frame is invalid. Received: " + tag);
            case LAYOUT_BUTTONADDDESTINATIONTEXTVIEW:
                if ("layout/button_add_destination_textview_0".equals(tag)) {
                    return new ButtonAddDestinationTextviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for button_add_destination_textview is invalid. Received: " + tag);
            case LAYOUT_BUTTONBACKTEXTEDIT:
                if ("layout/button_back_textedit_0".equals(tag)) {
                    return new ButtonBackTexteditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for button_back_textedit is invalid. Received: " + tag);
            case LAYOUT_CHANGEPASSWORDSCREEN:
                if ("layout/change_password_screen_0".equals(tag)) {
                    return new ChangePasswordScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for change_password_screen is invalid. Received: " + tag);
            case LAYOUT_CITIESLISTSCREEN:
                if ("layout/cities_list_screen_0".equals(tag)) {
                    return new CitiesListScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for cities_list_screen is invalid. Received: " + tag);
            case LAYOUT_CREDITCARDCUSTOMDETAILS:
                if ("layout/credit_card_custom_details_0".equals(tag)) {
                    return new CreditCardCustomDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for credit_card_custom_details is invalid. Received: " + tag);
            case LAYOUT_CURRENTLOCATIONIDENTIFIER:
                if ("layout/current_location_identifier_0".equals(tag)) {
                    return new CurrentLocationIdentifierBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for current_location_identifier is invalid. Received: " + tag);
            case LAYOUT_DRAWERROW:
                if ("layout/drawer_row_0".equals(tag)) {
                    return new DrawerRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for drawer_row is invalid. Received: " + tag);
            case LAYOUT_DRIVERNOTESFRAME:
                if ("layout/driver_notes_frame_0".equals(tag)) {
                    return new DriverNotesFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for driver_notes_frame is invalid. Received: " + tag);
            case LAYOUT_DRIVERNOTESSCREEN:
                if ("layout/driver_notes_screen_0".equals(tag)) {
                    return new DriverNotesScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for driver_notes_screen is invalid. Received: " + tag);
            case LAYOUT_EDITADDRESS:
                if ("layout/edit_address_0".equals(tag)) {
                    return new EditAddressBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for edit_address is invalid. Received: " + tag);
            case LAYOUT_FLIGHTPICKUPAUTOCOMPLETERESULT:
                if ("layout/flight_pickup_autocomplete_result_0".equals(tag)) {
                    return new FlightPickupAutocompleteResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for flight_pickup_autocomplete_result is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTCUSTOMSINGLEDIALOG:
                if ("layout/fragment_custom_single_dialog_0".equals(tag)) {
                    return new FragmentCustomSingleDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_custom_single_dialog is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTGRATUITYSELECTION:
                if ("layout/fragment_gratuity_selection_0".equals(tag)) {
                    return new FragmentGratuitySelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gratuity_selection is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTLOYALTY:
                if ("layout/fragment_loyalty_0".equals(tag)) {
                    return new FragmentLoyaltyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyalty is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTLOYALTYTOPUP:
                if ("layout/fragment_loyalty_top_up_0".equals(tag)) {
                    return new FragmentLoyaltyTopUpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_loyalty_top_up is invalid. Received: " + tag);
            case LAYOUT_IGOLISTITEM:
                if ("layout/igo_list_item_0".equals(tag)) {
                    return new IgoListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for igo_list_item is invalid. Received: " + tag);
            case LAYOUT_JOBCONNECTOR:
                if ("layout/job_connector_0".equals(tag)) {
                    return new JobConnectorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for job_connector is invalid. Received: " + tag);
            case LAYOUT_LANDINGPAGE:
                if ("layout/landing_page_0".equals(tag)) {
                    return new LandingPageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for landing_page is invalid. Received: " + tag);
            case LAYOUT_LOGIN:
                // Example: getDataBinder with R.layout.login gets 37 and arrives here. A root
                // tagged layout/login_0 yields a LoginBindingImpl, while one tagged
                // layout/landing_page_0 throws with the login message.
                if ("layout/login_0".equals(tag)) {
                    return new LoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
            case LAYOUT_LOYALTYITEM:
                if ("layout/loyalty_item_0".equals(tag)) {
                    return new LoyaltyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_item is invalid. Received: " + tag);
            case LAYOUT_LOYALTYLISTFRAGMENT:
                if ("layout/loyalty_list_fragment_0".equals(tag)) {
                    return new LoyaltyListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for loyalty_list_fragment is invalid. Received: " + tag);
            case LAYOUT_MAINACTIVITY:
                if ("layout/main_activity_0".equals(tag)) {
                    return new MainActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
            case LAYOUT_MINIMAPUIENTITIES:
                if ("layout/minimap_ui_entities_0".equals(tag)) {
                    return new MinimapUiEntitiesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for minimap_ui_entities is invalid. Received: " + tag);
            case LAYOUT_MYLOCATION:
                if ("layout/my_location_0".equals(tag)) {
                    return new MyLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for my_location is invalid. Received: " + tag);
            case LAYOUT_NAVIGATIONDRAWER:
                if ("layout/navigation_drawer_0".equals(tag)) {
                    return new NavigationDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for navigation_drawer is invalid. Received: " + tag);
            case LAYOUT_PAYMENTMETHODLISTITEM:
                if ("layout/payment_method_list_item_0".equals(tag)) {
                    return new PaymentMethodListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for payment_method_list_item is invalid. Received: " + tag);
            case LAYOUT_PICKUPBUTTON:
                if ("layout/pickup_button_0".equals(tag)) {
                    return new PickupButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pickup_button is invalid. Received: " + tag);
            case LAYOUT_PICKUPLOCATION:
                if ("layout/pickup_location_0".equals(tag)) {
                    return new PickupLocationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pickup_location is invalid. Received: " + tag);
            case LAYOUT_PROMOTIONSCODEFRAME:
                if ("layout/promotions_code_frame_0".equals(tag)) {
                    return new PromotionsCodeFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for promotions_code_frame is invalid. Received: " + tag);
            case LAYOUT_PROMOTIONSSCREEN:
                if ("layout/promotions_screen_0".equals(tag)) {
                    return new PromotionsScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for promotions_screen is invalid. Received: " + tag);
            case LAYOUT_RECYCLERHEADERITEM:
                if ("layout/recycler_header_item_0".equals(tag)) {
                    return new RecyclerHeaderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_header_item is invalid. Received: " + tag);
            case LAYOUT_REGISTER1:
                // This is the last layout served here. The number, not the tag, selects the case,
                // so passing 50 with the tag layout/register2_0 throws rather than building a
                // Register2BindingImpl.
                if ("layout/register1_0".equals(tag)) {
                    return new Register1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for register1 is invalid. Received: " + tag);
        }
        // This line is reached only for a number with no case above. getDataBinder forwards only
        // numbers from 1 to 50 to this method.
        return null;
    }

    /**
     * Applies the same check-then-construct pattern to local numbers 51 to 66, covering register2
     * through version_update_required. A number outside that range matches no case and returns
     * null.
     */
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        switch (localizedLayoutId) {

            case LAYOUT_REGISTER2:
                // Example: getDataBinder with R.layout.register2 gets 51, misses the first switch,
                // and lands here. The tag layout/register2_0 yields a Register2BindingImpl, and
                // the tag layout/register3_0 throws with the register2 message.
                if ("layout/register2_0".equals(tag)) {
                    return new Register2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for register2 is invalid. Received: " + tag);
            case LAYOUT_REGISTER3:
                // register3 is number 52. Its tag must end in register3_0 exactly; register_parent
                // has a separate number and a separate tag below.
                if ("layout/register3_0".equals(tag)) {
                    return new Register3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for register3 is invalid. Received: " + tag);
            case LAYOUT_REGISTERPARENT:
                if ("layout/register_parent_0".equals(tag)) {
                    return new RegisterParentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for register_parent is invalid. Received: " + tag);
            case LAYOUT_REQUESTCANCELBOOKING:
                if ("layout/request_cancel_booking_0".equals(tag)) {
                    return new RequestCancelBookingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for request_cancel_booking is invalid. Received: " + tag);
            case LAYOUT_SELECTADDPAYMENTMETHOD:
                if ("layout/select_add_payment_method_0".equals(tag)) {
                    return new SelectAddPaymentMethodBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_add_payment_method is invalid. Received: " + tag);
            case LAYOUT_SELECTFLIGHTPICKUPSCREEN:
                if ("layout/select_flight_pickup_screen_0".equals(tag)) {
                    return new SelectFlightPickupScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_flight_pickup_screen is invalid. Received: " + tag);
            case LAYOUT_SELECTPAYMENTMETHODS:
                if ("layout/select_payment_methods_0".equals(tag)) {
                    return new SelectPaymentMethodsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_payment_methods is invalid. Received: " + tag);
            case LAYOUT_SELECTPICKUPDATESCREEN:
                if ("layout/select_pickup_date_screen_0".equals(tag)) {
                    return new SelectPickupDateScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for select_pickup_date_screen is invalid. Received: " + tag);
            case LAYOUT_SERVICEPREFERENCESSCREEN:
                if ("layout/service_preferences_screen_0".equals(tag)) {
                    return new ServicePreferencesScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for service_preferences_screen is invalid. Received: " + tag);
            case LAYOUT_SNACKBARLAYOUT:
                if ("layout/snackbar_layout_0".equals(tag)) {
                    return new SnackbarLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for snackbar_layout is invalid. Received: " + tag);
            case LAYOUT_SPLASHSCREEN:
                if ("layout/splash_screen_0".equals(tag)) {
                    return new SplashScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
            case LAYOUT_THREEDSECURESCREEN:
                if ("layout/three_d_secure_screen_0".equals(tag)) {
                    return new ThreeDSecureScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for three_d_secure_screen is invalid. Received: " + tag);
            case LAYOUT_TRACKINGSCREEN:
                if ("layout/tracking_screen_0".equals(tag)) {
                    return new TrackingScreenBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tracking_screen is invalid. Received: " + tag);
            case LAYOUT_USERPROFILE:
                if ("layout/user_profile_0".equals(tag)) {
                    return new UserProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for user_profile is invalid. Received: " + tag);
            case LAYOUT_VEHICLESLIDER:
                if ("layout/vehicle_slider_0".equals(tag)) {
                    return new VehicleSliderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for vehicle_slider is invalid. Received: " + tag);
            case LAYOUT_VERSIONUPDATEREQUIRED:
                if ("layout/version_update_required_0".equals(tag)) {
                    return new VersionUpdateRequiredBindingImpl(component, view);
                }
                // getDataBinder calls this method directly without catching anything, so each
                // throw here also ends that getDataBinder call with the same
                // IllegalArgumentException.
                throw new IllegalArgumentException("The tag for version_update_required is invalid. Received: " + tag);
        }
        // Only a number with no case above reaches this line. getDataBinder forwards only numbers
        // from 51 to 66 to this method.
        return null;
    }

    /**
     * The BR id to name table lives in its own nested class, so it is built only when
     * convertBrIdToString first reads it. The capacity of 2 is just an initial size; a single
     * entry is put.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is named "_all"; no other id is given a name here, so any other id maps to
            // null.
            sKeys.put(0, "_all");
        }
    }

    /**
     * This tag-to-layout table is read only by getLayoutId. Its keys must be the same strings the
     * factory methods compare against. Otherwise a tag that is accepted when building a binding
     * would map back to 0.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With an initial capacity of 66, a HashMap rounds its table up to 128 buckets, with a
         * resize threshold of 96 at the default load factor of 0.75. All 66 entries therefore fit
         * without rehashing.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(66);

        static {
            // Values are the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP. So
            // getLayoutId("layout/about_screen_0"), followed by getDataBinder with the returned
            // id, reaches LAYOUT_ABOUTSCREEN.
            sKeys.put("layout/about_screen_0", R.layout.about_screen);
            sKeys.put("layout/add_account_screen_0", R.layout.add_account_screen);
            sKeys.put("layout/add_destination_screen_0", R.layout.add_destination_screen);
            sKeys.put("layout/address_search_list_item_0", R.layout.address_search_list_item);
            sKeys.put("layout/address_search_more_airports_0", R.layout.address_search_more_airports);
            sKeys.put("layout/booking_completed_0", R.layout.booking_completed);
            sKeys.put("layout/booking_completed_comments_frame_0", R.layout.booking_completed_comments_frame);
            sKeys.put("layout/booking_confirmation_0", R.layout.booking_confirmation);
            sKeys.put("layout/booking_details_0", R.layout.booking_details);
            sKeys.put("layout/booking_list_item_0", R.layout.booking_list_item);
            sKeys.put("layout/booking_list_job_connector_0", R.layout.booking_list_job_connector);
            sKeys.put("layout/booking_list_screen_0", R.layout.booking_list_screen);
            sKeys.put("layout/booking_no_available_cars_0", R.layout.booking_no_available_cars);
            // Keys are compared as whole strings, so layout/booking_screen_0 and the longer
            // booking_screen keys around it never shadow each other.
            sKeys.put("layout/booking_screen_0", R.layout.booking_screen);
            sKeys.put("layout/booking_screen_bottom_frame_0", R.layout.booking_screen_bottom_frame);
            sKeys.put("layout/booking_screen_card1_layout_0", R.layout.booking_screen_card1_layout);
            sKeys.put("layout/booking_screen_card2_layout_0", R.layout.booking_screen_card2_layout);
            sKeys.put("layout/booking_screen_top_frame_0", R.layout.booking_screen_top_frame);
            sKeys.put("layout/button_add_destination_textview_0", R.layout.button_add_destination_textview);
            sKeys.put("layout/button_back_textedit_0", R.layout.button_back_textedit);
            sKeys.put("layout/change_password_screen_0", R.layout.change_password_screen);
            sKeys.put("layout/cities_list_screen_0", R.layout.cities_list_screen);
            sKeys.put("layout/credit_card_custom_details_0", R.layout.credit_card_custom_details);
            sKeys.put("layout/current_location_identifier_0", R.layout.current_location_identifier);
            sKeys.put("layout/drawer_row_0", R.layout.drawer_row);
            sKeys.put("layout/driver_notes_frame_0", R.layout.driver_notes_frame);
            sKeys.put("layout/driver_notes_screen_0", R.layout.driver_notes_screen);
            sKeys.put("layout/edit_address_0", R.layout.edit_address);
            sKeys.put("layout/flight_pickup_autocomplete_result_0", R.layout.flight_pickup_autocomplete_result);
            sKeys.put("layout/fragment_custom_single_dialog_0", R.layout.fragment_custom_single_dialog);
            sKeys.put("layout/fragment_gratuity_selection_0", R.layout.fragment_gratuity_selection);
            sKeys.put("layout/fragment_loyalty_0", R.layout.fragment_loyalty);
            sKeys.put("layout/fragment_loyalty_top_up_0", R.layout.fragment_loyalty_top_up);
            sKeys.put("layout/igo_list_item_0", R.layout.igo_list_item);
            sKeys.put("layout/job_connector_0", R.layout.job_connector);
            sKeys.put("layout/landing_page_0", R.layout.landing_page);
            sKeys.put("layout/login_0", R.layout.login);
            sKeys.put("layout/loyalty_item_0", R.layout.loyalty_item);
            sKeys.put("layout/loyalty_list_fragment_0", R.layout.loyalty_list_fragment);
            sKeys.put("layout/main_activity_0", R.layout.main_activity);
            sKeys.put("layout/minimap_ui_entities_0", R.layout.minimap_ui_entities);
            sKeys.put("layout/my_location_0", R.layout.my_location);
            sKeys.put("layout/navigation_drawer_0", R.layout.navigation_drawer);
            sKeys.put("layout/payment_method_list_item_0", R.layout.payment_method_list_item);
            sKeys.put("layout/pickup_button_0", R.layout.pickup_button);
            sKeys.put("layout/pickup_location_0", R.layout.pickup_location);
            sKeys.put("layout/promotions_code_frame_0", R.layout.promotions_code_frame);
            sKeys.put("layout/promotions_screen_0", R.layout.promotions_screen);
            sKeys.put("layout/recycler_header_item_0", R.layout.recycler_header_item);
            // The split between the two factory methods at register1 and register2 has no
            // counterpart here; this table is one flat map covering all 66 layouts.
            sKeys.put("layout/register1_0", R.layout.register1);
            sKeys.put("layout/register2_0", R.layout.register2);
            sKeys.put("layout/register3_0", R.layout.register3);
            sKeys.put("layout/register_parent_0", R.layout.register_parent);
            sKeys.put("layout/request_cancel_booking_0", R.layout.request_cancel_booking);
            sKeys.put("layout/select_add_payment_method_0", R.layout.select_add_payment_method);
            sKeys.put("layout/select_flight_pickup_screen_0", R.layout.select_flight_pickup_screen);
            sKeys.put("layout/select_payment_methods_0", R.layout.select_payment_methods);
            sKeys.put("layout/select_pickup_date_screen_0", R.layout.select_pickup_date_screen);
            sKeys.put("layout/service_preferences_screen_0", R.layout.service_preferences_screen);
            sKeys.put("layout/snackbar_layout_0", R.layout.snackbar_layout);
            sKeys.put("layout/splash_screen_0", R.layout.splash_screen);
            sKeys.put("layout/three_d_secure_screen_0", R.layout.three_d_secure_screen);
            sKeys.put("layout/tracking_screen_0", R.layout.tracking_screen);
            sKeys.put("layout/user_profile_0", R.layout.user_profile);
            sKeys.put("layout/vehicle_slider_0", R.layout.vehicle_slider);
            // This is the last of the 66 keys. A put with an existing key would replace its value,
            // so each tag string has to stay unique to keep one layout per tag.
            sKeys.put("layout/version_update_required_0", R.layout.version_update_required);
        }
    }
}

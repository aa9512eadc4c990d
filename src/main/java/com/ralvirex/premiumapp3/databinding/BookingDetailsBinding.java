/*
 * Declares typed handles for the booking details screen and the entry points that create them.
 * Each public final field holds one view from the booking_details layout, except jobConnector,
 * which holds a nested binding. A subclass resolves these handles and passes them all through the
 * long constructor, which stores them and registers the nested binding as a child. The inflate
 * overloads inflate R.layout.booking_details, and the bind overloads wrap a view that already
 * exists; both cast the base-class or DataBindingUtil result to this type. Overloads without a
 * DataBindingComponent use DataBindingUtil's default component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * The class is abstract, so instances come from a subclass that knows the layout's slot table and
 * implements the binding callbacks.
 */
public abstract class BookingDetailsBinding extends ViewDataBinding {
    /**
     * Every handle is final and declared non-null, and each is assigned exactly once in the
     * constructor. It keeps that reference for the life of the binding.
     */
    @NonNull
    public final LinearLayout FareTotalLayout;
    @NonNull
    public final RelativeLayout bookingDetailsScreen;
    @NonNull
    public final CustomButton btnTrackOrRate;
    @NonNull
    public final CustomButton bttCall;
    @NonNull
    public final CustomButton bttCancelBooking;
    @NonNull
    public final CustomButton bttReleaseBooking;
    @NonNull
    public final LinearLayout buttonPanel;
    @NonNull
    public final ImageView carImage;
    @NonNull
    public final RelativeLayout driverImageContainer;
    @NonNull
    public final CustomTextView icoPlane;
    @NonNull
    public final ImageView imgDriverPicture;
    /**
     * Unlike the other fields, this holds the binding of an included layout, not a view. The
     * included layout's own views are reached through it.
     */
    @NonNull
    public final BookingListJobConnectorBinding jobConnector;
    @NonNull
    public final LinearLayout journeyTimeLayout;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final FrameLayout locationMap;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final LinearLayout rating;
    @NonNull
    public final CustomTextView ratingText1;
    @NonNull
    public final CustomTextView ratingText2;
    @NonNull
    public final CustomTextView ratingText3;
    @NonNull
    public final CustomTextView ratingText4;
    @NonNull
    public final CustomTextView ratingText5;
    @NonNull
    public final RelativeLayout rlInstructions;
    @NonNull
    public final RelativeLayout topframe;
    @NonNull
    public final TextView txtBookingReferenceTextTop;
    @NonNull
    public final TextView txtBookingReferenceTop;
    @NonNull
    public final TextView txtBookingStatusTop;
    @NonNull
    public final TextView txtChangeDestinationWarning;
    @NonNull
    public final CustomTextView txtCurrency;
    @NonNull
    public final CustomTextView txtDriverIconUnknown;
    @NonNull
    public final TextView txtDriverName;
    @NonNull
    public final TextView txtFareTotalTextTop;
    @NonNull
    public final TextView txtFareTotalTop;
    @NonNull
    public final TextView txtFareTotalTopOriginal;
    @NonNull
    public final TextView txtGratuity;
    @NonNull
    public final TextView txtGratuityTitle;
    @NonNull
    public final TextView txtInstructions;
    @NonNull
    public final CustomTextView txtOperator;
    @NonNull
    public final CustomTextView txtPassengerCountIcon;
    @NonNull
    public final CustomTextView txtPassgenerCount;
    @NonNull
    public final CustomTextView txtPaymentType;
    @NonNull
    public final CustomTextView txtStatus;
    @NonNull
    public final TextView txtStatusMessageText;
    @NonNull
    public final TextView txtTimeOfJourney;
    @NonNull
    public final CustomTextView txtTimeOfJourneyIcon;
    @NonNull
    public final TextView txtVehicleMake;
    @NonNull
    public final TextView txtVehicleModel;
    @NonNull
    public final RelativeLayout vehicleCapabilitiesContainer;

    /**
     * The parameters are sorted by field name in character-code order, which is why the
     * capitalized FareTotalLayout comes first. Callers must keep this exact order: many neighbours
     * share a type, so swapping two of them would still compile but hand each field the wrong
     * view. _localFieldCount is the number of observable objects the subclass tracks.
     */
    protected BookingDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout FareTotalLayout, RelativeLayout bookingDetailsScreen,
                                    CustomButton btnTrackOrRate, CustomButton bttCall,
                                    CustomButton bttCancelBooking, CustomButton bttReleaseBooking,
                                    LinearLayout buttonPanel, ImageView carImage,
                                    RelativeLayout driverImageContainer, CustomTextView icoPlane,
                                    ImageView imgDriverPicture,
                                    BookingListJobConnectorBinding jobConnector,
                                    LinearLayout journeyTimeLayout, LinearLayout llTitle,
                                    FrameLayout locationMap, RelativeLayout mainContainer,
                                    LinearLayout rating, CustomTextView ratingText1,
                                    CustomTextView ratingText2, CustomTextView ratingText3,
                                    CustomTextView ratingText4, CustomTextView ratingText5,
                                    RelativeLayout rlInstructions, RelativeLayout topframe,
                                    TextView txtBookingReferenceTextTop,
                                    TextView txtBookingReferenceTop, TextView txtBookingStatusTop,
                                    TextView txtChangeDestinationWarning,
                                    CustomTextView txtCurrency, CustomTextView txtDriverIconUnknown,
                                    TextView txtDriverName, TextView txtFareTotalTextTop,
                                    TextView txtFareTotalTop, TextView txtFareTotalTopOriginal,
                                    TextView txtGratuity, TextView txtGratuityTitle,
                                    TextView txtInstructions, CustomTextView txtOperator,
                                    CustomTextView txtPassengerCountIcon,
                                    CustomTextView txtPassgenerCount, CustomTextView txtPaymentType,
                                    CustomTextView txtStatus, TextView txtStatusMessageText,
                                    TextView txtTimeOfJourney, CustomTextView txtTimeOfJourneyIcon,
                                    TextView txtVehicleMake, TextView txtVehicleModel,
                                    RelativeLayout vehicleCapabilitiesContainer) {
        // The parent records the component, the root view and the local field count before any
        // handle is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.FareTotalLayout = FareTotalLayout;
        this.bookingDetailsScreen = bookingDetailsScreen;
        this.btnTrackOrRate = btnTrackOrRate;
        this.bttCall = bttCall;
        this.bttCancelBooking = bttCancelBooking;
        this.bttReleaseBooking = bttReleaseBooking;
        this.buttonPanel = buttonPanel;
        this.carImage = carImage;
        this.driverImageContainer = driverImageContainer;
        this.icoPlane = icoPlane;
        this.imgDriverPicture = imgDriverPicture;
        this.jobConnector = jobConnector;
        // Makes this binding the container of the job connector binding, so that binding's rebind
        // requests go through this one. This call must follow the assignment above, because it
        // reads the field.
        setContainedBinding(this.jobConnector);
        this.journeyTimeLayout = journeyTimeLayout;
        this.llTitle = llTitle;
        this.locationMap = locationMap;
        this.mainContainer = mainContainer;
        this.rating = rating;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.rlInstructions = rlInstructions;
        this.topframe = topframe;
        this.txtBookingReferenceTextTop = txtBookingReferenceTextTop;
        this.txtBookingReferenceTop = txtBookingReferenceTop;
        this.txtBookingStatusTop = txtBookingStatusTop;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtCurrency = txtCurrency;
        this.txtDriverIconUnknown = txtDriverIconUnknown;
        this.txtDriverName = txtDriverName;
        this.txtFareTotalTextTop = txtFareTotalTextTop;
        this.txtFareTotalTop = txtFareTotalTop;
        this.txtFareTotalTopOriginal = txtFareTotalTopOriginal;
        this.txtGratuity = txtGratuity;
        this.txtGratuityTitle = txtGratuityTitle;
        this.txtInstructions = txtInstructions;
        this.txtOperator = txtOperator;
        this.txtPassengerCountIcon = txtPassengerCountIcon;
        this.txtPassgenerCount = txtPassgenerCount;
        this.txtPaymentType = txtPaymentType;
        this.txtStatus = txtStatus;
        this.txtStatusMessageText = txtStatusMessageText;
        this.txtTimeOfJourney = txtTimeOfJourney;
        this.txtTimeOfJourneyIcon = txtTimeOfJourneyIcon;
        this.txtVehicleMake = txtVehicleMake;
        this.txtVehicleModel = txtVehicleModel;
        this.vehicleCapabilitiesContainer = vehicleCapabilitiesContainer;
    }

    /**
     * Uses the default component. attachToRoot decides whether the new view is added to root or
     * root only supplies its layout parameters; root may be null.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                boolean attachToRoot,
                                                @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the concrete binding class from the layout id. The cast holds only
        // because booking_details is a binding layout for this type.
        return (BookingDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.booking_details, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is not attached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable DataBindingComponent component) {
        // Gives the same result as the parent-taking form called with a null parent and
        // attachToRoot false.
        return (BookingDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.booking_details, null, false, component);
    }

    /**
     * Wraps a view already inflated from booking_details, using the default component.
     */
    public static BookingDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingDetailsBinding bind(@NonNull View view,
                                             @Nullable DataBindingComponent component) {
        // The layout id passed here chooses which binding class the base class builds for view.
        // The view must therefore come from booking_details for the cast to match.
        return (BookingDetailsBinding) bind(component, view, R.layout.booking_details);
    }
}

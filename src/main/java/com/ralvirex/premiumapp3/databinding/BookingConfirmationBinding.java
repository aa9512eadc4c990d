/*
 * Typed binding for the booking_confirmation layout, exposing nineteen views as public final
 * fields and one included layout as the nested minimap binding. The constructor stores each
 * argument and registers minimap as a contained binding immediately after assigning it, linking it
 * to this binding as its container. Static inflate overloads create the views from the
 * booking_confirmation resource, and bind overloads attach to a view already built from it.
 * Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent(), and the
 * abstract class leaves view lookup and rebinding to a subclass.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class BookingConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bookingConfirmationScreen;

    @NonNull
    public final FrameLayout bookingContainer;

    /**
     * bttClose, bttFinishBooking, bttPickupDetails and bttPickupDetailsClose are all CustomButton;
     * this class sets no listeners on them, so callers attach click handling themselves.
     */
    @NonNull
    public final CustomButton bttClose;

    @NonNull
    public final CustomButton bttFinishBooking;

    @NonNull
    public final CustomButton bttPickupDetails;

    @NonNull
    public final CustomButton bttPickupDetailsClose;

    @NonNull
    public final CustomTextView icoPlane;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llThankYouText;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * A nested binding, not a View, and the only contained binding here; unlike
     * BookingCompletedBinding there is no comments include.
     */
    @NonNull
    public final MinimapUiEntitiesBinding minimap;

    @NonNull
    public final RelativeLayout pickupButton;

    @NonNull
    public final RelativeLayout rlPickupDetailsOverlay;

    @NonNull
    public final CustomTextView txtBookingConfirmedText;

    @NonNull
    public final CustomTextView txtBookingReference;

    @NonNull
    public final CustomTextView txtChangeDestinationWarning;

    /**
     * The only field typed as plain TextView rather than CustomTextView.
     */
    @NonNull
    public final TextView txtInstructions;

    @NonNull
    public final CustomTextView txtThankYou;

    @NonNull
    public final CustomTextView txtVendor;

    /**
     * Parameters follow the alphabetical order of the field names, and many neighbours share a
     * type, such as the four CustomButton and seven CustomTextView arguments, so swapped arguments
     * in a subclass compile without error.
     */
    protected BookingConfirmationBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LinearLayout bookingConfirmationScreen,
            FrameLayout bookingContainer, CustomButton bttClose, CustomButton bttFinishBooking,
            CustomButton bttPickupDetails, CustomButton bttPickupDetailsClose,
            CustomTextView icoPlane, LinearLayout llButtons, LinearLayout llThankYouText,
            LinearLayout llTitle, RelativeLayout mainContainer, MinimapUiEntitiesBinding minimap,
            RelativeLayout pickupButton, RelativeLayout rlPickupDetailsOverlay,
            CustomTextView txtBookingConfirmedText, CustomTextView txtBookingReference,
            CustomTextView txtChangeDestinationWarning, TextView txtInstructions,
            CustomTextView txtThankYou, CustomTextView txtVendor) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingConfirmationScreen = bookingConfirmationScreen;
        this.bookingContainer = bookingContainer;
        this.bttClose = bttClose;
        this.bttFinishBooking = bttFinishBooking;
        this.bttPickupDetails = bttPickupDetails;
        this.bttPickupDetailsClose = bttPickupDetailsClose;
        this.icoPlane = icoPlane;
        this.llButtons = llButtons;
        this.llThankYouText = llThankYouText;
        this.llTitle = llTitle;
        this.mainContainer = mainContainer;
        this.minimap = minimap;
        // Comes after the assignment so setContainedBinding receives the real minimap binding, not
        // null.
        setContainedBinding(this.minimap);
        this.pickupButton = pickupButton;
        this.rlPickupDetailsOverlay = rlPickupDetailsOverlay;
        this.txtBookingConfirmedText = txtBookingConfirmedText;
        this.txtBookingReference = txtBookingReference;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtInstructions = txtInstructions;
        this.txtThankYou = txtThankYou;
        this.txtVendor = txtVendor;
    }

    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new view is added to root; the binding is returned in both
        // cases.
        return (BookingConfirmationBinding)DataBindingUtil.<BookingConfirmationBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_confirmation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false: the view stays detached and gets no layout parameters from a
        // parent.
        return (BookingConfirmationBinding)DataBindingUtil.<BookingConfirmationBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_confirmation, null, false, bindingComponent);
    }
    public static BookingConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BookingConfirmationBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Valid only for a view inflated from booking_confirmation, as the cast requires.
        return (BookingConfirmationBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_confirmation);
    }
}

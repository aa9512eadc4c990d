/*
 * Typed binding for the booking_completed layout: one public final field per view with an id, plus
 * two nested bindings, comments and minimap, for layouts included inside it. The constructor
 * stores every view and registers each nested binding with setContainedBinding right after
 * assigning it, linking it to this binding as its container. Static inflate and bind overloads
 * resolve the default DataBindingComponent when none is given and then create or attach the
 * binding for the booking_completed layout resource. The class is abstract; a subclass supplies
 * the located views in the constructor's parameter order.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class BookingCompletedBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout bookingCompletedScreen;

    @NonNull
    public final CustomTextView bookingConfirmationButtonLabel;

    @NonNull
    public final CustomButton bttFinishBooking;

    /**
     * A binding for an included layout rather than a View; reach its views through its own fields,
     * such as comments.txtPassengerComments.
     */
    @NonNull
    public final BookingCompletedCommentsFrameBinding comments;

    @NonNull
    public final RelativeLayout mainContainer;

    /**
     * Also a nested binding; BookingCompletedBindingImpl forwards its lifecycle owner,
     * invalidation and pending checks to it.
     */
    @NonNull
    public final MinimapUiEntitiesBinding minimap;

    @NonNull
    public final RelativeLayout pickupButton;

    @NonNull
    public final LinearLayout rating;

    /**
     * ratingText1 to ratingText5 are separate fields with no array over them, so code that walks
     * all five must name each one.
     */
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
    public final CustomTextView txtBookingConfirmedText;

    @NonNull
    public final CustomTextView txtRateYourRide;

    /**
     * Parameters follow the alphabetical order of the field names, and many neighbours share a
     * type, so a subclass that swaps two ratingText arguments still compiles but wires the wrong
     * view.
     */
    protected BookingCompletedBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, RelativeLayout bookingCompletedScreen,
            CustomTextView bookingConfirmationButtonLabel, CustomButton bttFinishBooking,
            BookingCompletedCommentsFrameBinding comments, RelativeLayout mainContainer,
            MinimapUiEntitiesBinding minimap, RelativeLayout pickupButton,
            LinearLayout rating, CustomTextView ratingText1, CustomTextView ratingText2,
            CustomTextView ratingText3, CustomTextView ratingText4, CustomTextView ratingText5,
            CustomTextView txtBookingConfirmedText, CustomTextView txtRateYourRide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingCompletedScreen = bookingCompletedScreen;
        this.bookingConfirmationButtonLabel = bookingConfirmationButtonLabel;
        this.bttFinishBooking = bttFinishBooking;
        this.comments = comments;
        // Must follow the assignment: setContainedBinding receives this.comments, which would
        // still be null if the two lines were swapped.
        setContainedBinding(this.comments);
        this.mainContainer = mainContainer;
        this.minimap = minimap;
        setContainedBinding(this.minimap);
        this.pickupButton = pickupButton;
        this.rating = rating;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.txtBookingConfirmedText = txtBookingConfirmedText;
        this.txtRateYourRide = txtRateYourRide;
    }

    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; the binding is returned
        // in both cases.
        return (BookingCompletedBinding)DataBindingUtil.<BookingCompletedBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_completed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add binding.getRoot() to a container itself.
        return (BookingCompletedBinding)DataBindingUtil.<BookingCompletedBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_completed, null, false, bindingComponent);
    }
    public static BookingCompletedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static BookingCompletedBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must come from booking_completed; the cast to BookingCompletedBinding depends
        // on that.
        return (BookingCompletedBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_completed);
    }
}

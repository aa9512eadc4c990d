/*
 * Holds typed handles for the bottom frame of the booking screen: the footer, the quote panel, the
 * button row and the two payment card includes. The constructor stores each view handed over by
 * the subclass. It also registers the two card bindings as contained ones, so card rebinds go up
 * through this frame, which the screen binding in turn registers as its own contained binding. The
 * static inflate and bind overloads all resolve to DataBindingUtil with the
 * booking_screen_bottom_frame layout id, substituting the default binding component when the
 * caller passes none.
 */
package com.ralvirex.premiumapp3.databinding;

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

public abstract class BookingScreenBottomFrameBinding extends ViewDataBinding {
    /**
     * Root view of this layout; its tag is cleared once mapping is done.
     */
    @NonNull
    public final RelativeLayout bookingScreenBottomFrame;
    @NonNull
    public final RelativeLayout bookingScreenFooter;
    @NonNull
    public final RelativeLayout bottomSection;
    @NonNull
    public final CustomButton bttNotesButton;
    @NonNull
    public final CustomButton bttPlaceBooking;
    @NonNull
    public final CustomButton bttPromotions;
    @NonNull
    public final RelativeLayout buttonPanel;
    /**
     * The container that holds both card includes. It has no id in the layout and is found through
     * the include table at slot 1.
     */
    @NonNull
    public final LinearLayout buttons;
    /**
     * A nested binding, not a view; its views are reached through its own fields, for example
     * card1Layout.txtCardType.
     */
    @NonNull
    public final BookingScreenCard1LayoutBinding card1Layout;
    /**
     * Second card include, registered as a contained binding like card1Layout.
     */
    @NonNull
    public final BookingScreenCard2LayoutBinding card2Layout;
    @NonNull
    public final RelativeLayout placeBookingLayout;
    @NonNull
    public final CustomTextView promotionsTextView;
    @NonNull
    public final LinearLayout quotePanel;
    @NonNull
    public final CustomTextView txtGratuity;
    @NonNull
    public final CustomTextView txtPromoOriginalQuote;
    @NonNull
    public final CustomTextView txtQuote;

    /**
     * The subclass passes 2 for _localFieldCount, one observation slot for each card include.
     */
    protected BookingScreenBottomFrameBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout bookingScreenBottomFrame, RelativeLayout bookingScreenFooter, RelativeLayout bottomSection,
        CustomButton bttNotesButton, CustomButton bttPlaceBooking, CustomButton bttPromotions, RelativeLayout buttonPanel,
        LinearLayout buttons, BookingScreenCard1LayoutBinding card1Layout, BookingScreenCard2LayoutBinding card2Layout,
        RelativeLayout placeBookingLayout, CustomTextView promotionsTextView, LinearLayout quotePanel, CustomTextView txtGratuity,
        CustomTextView txtPromoOriginalQuote, CustomTextView txtQuote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingScreenBottomFrame = bookingScreenBottomFrame;
        this.bookingScreenFooter = bookingScreenFooter;
        this.bottomSection = bottomSection;
        this.bttNotesButton = bttNotesButton;
        this.bttPlaceBooking = bttPlaceBooking;
        this.bttPromotions = bttPromotions;
        this.buttonPanel = buttonPanel;
        this.buttons = buttons;
        this.card1Layout = card1Layout;
        // Registration reads the field, so it must follow the assignment; it makes this frame the
        // parent that a card's rebind is routed through.
        setContainedBinding(this.card1Layout);
        this.card2Layout = card2Layout;
        setContainedBinding(this.card2Layout);
        this.placeBookingLayout = placeBookingLayout;
        this.promotionsTextView = promotionsTextView;
        this.quotePanel = quotePanel;
        this.txtGratuity = txtGratuity;
        this.txtPromoOriginalQuote = txtPromoOriginalQuote;
        this.txtQuote = txtQuote;
    }

    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only provides layout parameters and the view is returned
        // unattached.
        return (BookingScreenBottomFrameBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen_bottom_frame, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBottomFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the view comes back detached and without parent layout
        // parameters.
        return (BookingScreenBottomFrameBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen_bottom_frame, null, false, bindingComponent);
    }
    public static BookingScreenBottomFrameBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookingScreenBottomFrameBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a booking_screen_bottom_frame layout; the cast relies on
        // the library building the matching subclass.
        return (BookingScreenBottomFrameBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_screen_bottom_frame);
    }
}

/*
 * Holds typed handles for the first payment card layout: a CardView, an icon image and several
 * text views. The constructor only stores the views handed over by a concrete subclass and has no
 * included layouts to register. The inflate and bind overloads all reach DataBindingUtil with the
 * booking_screen_card1_layout id and fall back to the default binding component when the caller
 * passes none. They cast the library's result to this type. The bottom frame binding's include
 * table also builds this binding from the same layout, placing it at slot 2 of its array.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class BookingScreenCard1LayoutBinding extends ViewDataBinding {
    @NonNull
    public final CardView bttSelectPaymentMethod;
    /**
     * Shares its name with the bottom frame's card1Layout field, but here it is a RelativeLayout
     * view, while there it is this whole binding.
     */
    @NonNull
    public final RelativeLayout card1Layout;
    @NonNull
    public final ImageView imgCardType;
    @NonNull
    public final CustomTextView imgUpDownPaymentIcon;
    @NonNull
    public final CustomTextView rowIconMaterialFont;
    @NonNull
    public final CustomTextView rowIconWebFont;
    @NonNull
    public final CustomTextView txtCardDescription;
    @NonNull
    public final CustomTextView txtCardType;
    @NonNull
    public final CustomTextView txtCardType2;

    /**
     * _localFieldCount comes from the subclass; with no nested bindings, the body is plain
     * assignment.
     */
    protected BookingScreenCard1LayoutBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, CardView bttSelectPaymentMethod, RelativeLayout card1Layout, ImageView imgCardType,
        CustomTextView imgUpDownPaymentIcon, CustomTextView rowIconMaterialFont, CustomTextView rowIconWebFont,
        CustomTextView txtCardDescription, CustomTextView txtCardType, CustomTextView txtCardType2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bttSelectPaymentMethod = bttSelectPaymentMethod;
        this.card1Layout = card1Layout;
        this.imgCardType = imgCardType;
        this.imgUpDownPaymentIcon = imgUpDownPaymentIcon;
        this.rowIconMaterialFont = rowIconMaterialFont;
        this.rowIconWebFont = rowIconWebFont;
        this.txtCardDescription = txtCardDescription;
        this.txtCardType = txtCardType;
        this.txtCardType2 = txtCardType2;
    }

    @NonNull
    public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return (BookingScreenCard1LayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen_card1_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the detached overload below.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenCard1LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false give a detached view without parent layout parameters; the cast
        // relies on the library building the matching subclass.
        return (BookingScreenCard1LayoutBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen_card1_layout, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view instead of inflating a new one.
     */
    public static BookingScreenCard1LayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookingScreenCard1LayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a booking_screen_card1_layout layout.
        return (BookingScreenCard1LayoutBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_screen_card1_layout);
    }
}

/*
 * Declares the typed handles for the booking screen layout and the static factories that produce
 * them. Every factory funnels into DataBindingUtil with the booking_screen layout id, using the
 * default binding component when the caller gives none. The library returns a concrete subclass,
 * which is cast here. The two included frames are held as bindings of their own and registered as
 * contained bindings in the constructor, so their rebinds run through this one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public abstract class BookingScreenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bookingMap;
    @NonNull
    public final RelativeLayout bookingScreen;
    /**
     * A nested binding for an included layout, not a view; its views are reached through its own
     * fields.
     */
    @NonNull
    public final BookingScreenBottomFrameBinding bottomFrame;
    @NonNull
    public final FrameLayout noCarsAvailable;
    @NonNull
    public final BookingScreenTopFrameBinding topFrame;

    /**
     * _localFieldCount reserves one listener slot per observed field; the subclass passes 2, one
     * for each included frame.
     */
    protected BookingScreenBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, FrameLayout bookingMap, RelativeLayout bookingScreen, BookingScreenBottomFrameBinding bottomFrame,
        FrameLayout noCarsAvailable, BookingScreenTopFrameBinding topFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookingMap = bookingMap;
        this.bookingScreen = bookingScreen;
        this.bottomFrame = bottomFrame;
        // Makes this binding the parent of the frame, so a rebind requested by the frame is routed
        // through here. It has to follow the field assignment because it reads the field.
        setContainedBinding(this.bottomFrame);
        this.noCarsAvailable = noCarsAvailable;
        this.topFrame = topFrame;
        // Same registration for the top frame; without it, the frame would schedule its passes on
        // its own.
        setContainedBinding(this.topFrame);
    }

    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated view is not added to root, but root still supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because the library builds the subclass that matches booking_screen.
        return (BookingScreenBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BookingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent and false return the view detached and without parent layout parameters.
        return (BookingScreenBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.booking_screen, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated, instead of inflating a new one.
     */
    public static BookingScreenBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static BookingScreenBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of a booking_screen layout.
        return (BookingScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.booking_screen);
    }
}

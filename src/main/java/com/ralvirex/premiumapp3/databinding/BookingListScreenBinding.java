/*
 * Exposes the bookings screen's root, a RelativeLayout, and its RecyclerView as typed fields. The
 * inflate overloads create the screen from R.layout.booking_list_screen, and the bind overloads
 * wrap an existing copy. Both return the concrete binding, which finds the two views and passes
 * them to the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * The bookings screen: its root and the list of bookings.
 */
public abstract class BookingListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView bookingListRecyclerView;
    @NonNull
    public final RelativeLayout bookingListScreen;

    /**
     * localFieldCount is 0 from the concrete binding, because the screen observes no fields.
     */
    protected BookingListScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView bookingListRecyclerView, RelativeLayout bookingListScreen) {
        super(bindingComponent, root, localFieldCount);
        this.bookingListRecyclerView = bookingListRecyclerView;
        this.bookingListScreen = bookingListScreen;
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout params; with true, the screen is also
        // added to root.
        return DataBindingUtil.<BookingListScreenBinding>inflate(inflater, R.layout.booking_list_screen, root, attachToRoot, component);
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent and no parent layout params.
        return DataBindingUtil.<BookingListScreenBinding>inflate(inflater, R.layout.booking_list_screen, null, false, component);
    }

    public static BookingListScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingListScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a booking_list_screen layout.
        return (BookingListScreenBinding) bind(component, view, R.layout.booking_list_screen);
    }
}

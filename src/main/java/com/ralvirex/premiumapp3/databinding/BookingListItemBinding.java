/*
 * Gives typed access to the four views of R.layout.booking_list_item, so callers read them from
 * fields instead of looking each up by id. Each inflate overload ends in DataBindingUtil.inflate
 * with that layout id, and each bind overload wraps a row that is already inflated. Both paths
 * return the concrete binding, which fills the fields through the protected constructor once it
 * has found the views.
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Row of the booking list: pickup time, pickup, destination and a status icon.
 */
public abstract class BookingListItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView accessoryTextView;
    @NonNull
    public final TextView destinationTextView;
    @NonNull
    public final TextView pickupTextView;
    @NonNull
    public final TextView pickupTimeTextView;

    /**
     * The views arrive already found by the subclass; localFieldCount is the number of observed
     * fields the superclass tracks, and the row passes 0.
     */
    protected BookingListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomTextView accessoryTextView, TextView destinationTextView, TextView pickupTextView, TextView pickupTimeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.accessoryTextView = accessoryTextView;
        this.destinationTextView = destinationTextView;
        this.pickupTextView = pickupTextView;
        this.pickupTimeTextView = pickupTimeTextView;
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null when
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the new row is added to root; with false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.<BookingListItemBinding>inflate(inflater, R.layout.booking_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row's root gets no layout params until it is added to a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<BookingListItemBinding>inflate(inflater, R.layout.booking_list_item, null, false, component);
    }

    public static BookingListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a booking_list_item layout.
        return (BookingListItemBinding) bind(component, view, R.layout.booking_list_item);
    }
}

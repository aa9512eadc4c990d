/*
 * Holds typed fields for the two text views of R.layout.booking_list_job_connector: jobAText for
 * the pickup line and jobBText for the destination line. The inflate overloads build a new copy of
 * the layout through DataBindingUtil. The bind overloads wrap a copy that already sits in a view
 * tree. Either way, the concrete binding sets both fields through the protected constructor.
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

/**
 * The pickup (A) and destination (B) lines that booking details and the minimap include as
 * jobConnector.
 */
public abstract class BookingListJobConnectorBinding extends ViewDataBinding {
    @NonNull
    public final TextView jobAText;
    @NonNull
    public final TextView jobBText;

    /**
     * The concrete binding passes 0 for localFieldCount, because the layout observes nothing.
     */
    protected BookingListJobConnectorBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView jobAText, TextView jobBText) {
        super(bindingComponent, root, localFieldCount);
        this.jobAText = jobAText;
        this.jobBText = jobBText;
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot true the new view is added to root; with false, root only supplies
        // layout params and may be null.
        return DataBindingUtil.<BookingListJobConnectorBinding>inflate(inflater, R.layout.booking_list_job_connector, root, attachToRoot, component);
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingListJobConnectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Same as passing a null root and false, so the result has no parent and no parent layout
        // params.
        return DataBindingUtil.<BookingListJobConnectorBinding>inflate(inflater, R.layout.booking_list_job_connector, null, false, component);
    }

    public static BookingListJobConnectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BookingListJobConnectorBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes view is the root of a booking_list_job_connector layout.
        return (BookingListJobConnectorBinding) bind(component, view, R.layout.booking_list_job_connector);
    }
}

/*
 * Exposes the views of the mini-map layout as public final fields, together with the binding of
 * its embedded job connector layout. It also offers static inflate and bind factories for
 * R.layout.minimap_ui_entities. The constructor stores the views and registers jobConnector as a
 * contained binding, which ties the nested binding to this one. Overloads without a component use
 * DataBindingUtil's default component, and overloads without a parent inflate detached. Each
 * result is cast to this type from the binding the library creates for the layout.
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.minimap_ui_entities: the mini-map frame, the two tiles it is rendered into,
 * the transition overlay, the pickup time, the job connector include and the button rows.
 */
public abstract class MinimapUiEntitiesBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bookingConfirmedButtonLayout;
    @NonNull
    public final LinearLayout bookingListButtonLayout;
    @NonNull
    public final CustomButton bttBookingConfirmedCancelBooking;
    @NonNull
    public final CustomButton bttBookingConfirmedProblemCallUs;
    /**
     * A binding object rather than a view; its root sits inside the mini-map tree, and its own
     * views are reached through its fields.
     */
    @NonNull
    public final BookingListJobConnectorBinding jobConnector;
    @NonNull
    public final FrameLayout locationMap;
    @NonNull
    public final RelativeLayout locationTransistioner;
    @NonNull
    public final ImageView mapTile;
    @NonNull
    public final ImageView mapTile2;
    @NonNull
    public final CustomTextView miniMapDetailsTitle;
    @NonNull
    public final CustomTextView txtTimeToday;

    /**
     * Parameters are in alphabetical field order. The subclass passes localFieldCount 1, which
     * gives the job connector one local field.
     */
    protected MinimapUiEntitiesBinding(DataBindingComponent component, View view, int localFieldCount, LinearLayout bookingConfirmedButtonLayout, LinearLayout bookingListButtonLayout, CustomButton bttBookingConfirmedCancelBooking, CustomButton bttBookingConfirmedProblemCallUs, BookingListJobConnectorBinding jobConnector, FrameLayout locationMap, RelativeLayout locationTransistioner, ImageView mapTile, ImageView mapTile2, CustomTextView miniMapDetailsTitle, CustomTextView txtTimeToday) {
        super(component, view, localFieldCount);
        this.bookingConfirmedButtonLayout = bookingConfirmedButtonLayout;
        this.bookingListButtonLayout = bookingListButtonLayout;
        this.bttBookingConfirmedCancelBooking = bttBookingConfirmedCancelBooking;
        this.bttBookingConfirmedProblemCallUs = bttBookingConfirmedProblemCallUs;
        this.jobConnector = jobConnector;
        // Passes the field assigned just above, so this line must stay after that assignment or it
        // hands over null. It makes this binding the container of the include, so the include's
        // rebind requests go through this binding.
        setContainedBinding(this.jobConnector);
        this.locationMap = locationMap;
        this.locationTransistioner = locationTransistioner;
        this.mapTile = mapTile;
        this.mapTile2 = mapTile2;
        this.miniMapDetailsTitle = miniMapDetailsTitle;
        this.txtTimeToday = txtTimeToday;
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A detached inflate: the caller must attach the returned root itself.
        return (MinimapUiEntitiesBinding) DataBindingUtil.inflate(inflater, R.layout.minimap_ui_entities, null, false, component);
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MinimapUiEntitiesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent true the root is added to parent; when parent is null the flag has
        // no effect.
        return (MinimapUiEntitiesBinding) DataBindingUtil.inflate(inflater, R.layout.minimap_ui_entities, parent, attachToParent, component);
    }

    public static MinimapUiEntitiesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MinimapUiEntitiesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from minimap_ui_entities instead of inflating a new one.
        return (MinimapUiEntitiesBinding) bind(component, view, R.layout.minimap_ui_entities);
    }
}

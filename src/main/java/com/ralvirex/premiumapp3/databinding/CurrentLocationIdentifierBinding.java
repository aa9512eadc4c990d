/*
 * Gives typed access to the current_location_identifier layout. Its RelativeLayout root holds a
 * plain View, three ImageViews and two CustomTextViews, each stored once in a final field by the
 * constructor a subclass calls. The inflate overloads resolve through DataBindingUtil with that
 * layout id. The bind overloads attach a binding to an already-inflated instance. Nothing here
 * changes visibility or images; callers act on the fields.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * The centre marker over the map: pin, centre cross, spinner and the taxi or person icon.
 */
public abstract class CurrentLocationIdentifierBinding extends ViewDataBinding {
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View centreView;
    @NonNull
    public final ImageView currentLocationGraphic;
    @NonNull
    public final ImageView currentLocationGraphic2;
    @NonNull
    public final CustomTextView personIcon;
    /**
     * The layout's root, taken from slot 0 of the mapped views in the subclass.
     */
    @NonNull
    public final RelativeLayout pickupLocation;
    @NonNull
    public final ImageView spinnerGraphic;
    @NonNull
    public final CustomTextView taxiIcon;

    /**
     * Parameters are in alphabetical field order. Three are ImageView and two are CustomTextView,
     * so swapped arguments of the same type compile and wire the wrong view.
     */
    protected CurrentLocationIdentifierBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View centreView, ImageView currentLocationGraphic, ImageView currentLocationGraphic2, CustomTextView personIcon, RelativeLayout pickupLocation, ImageView spinnerGraphic, CustomTextView taxiIcon) {
        super(bindingComponent, root, localFieldCount);
        this.centreView = centreView;
        this.currentLocationGraphic = currentLocationGraphic;
        this.currentLocationGraphic2 = currentLocationGraphic2;
        this.personIcon = personIcon;
        this.pickupLocation = pickupLocation;
        this.spinnerGraphic = spinnerGraphic;
        this.taxiIcon = taxiIcon;
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the marker tree is added to root. With false and a non-null root,
     * root is used only for layout parameters.
     */
    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CurrentLocationIdentifierBinding>inflate(inflater, R.layout.current_location_identifier, root, attachToRoot, component);
    }

    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are not applied until it is
     * placed in a container.
     */
    @NonNull
    public static CurrentLocationIdentifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CurrentLocationIdentifierBinding>inflate(inflater, R.layout.current_location_identifier, null, false, component);
    }

    public static CurrentLocationIdentifierBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of an inflated current_location_identifier; the cast relies on the layout
     * id matching this type.
     */
    public static CurrentLocationIdentifierBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CurrentLocationIdentifierBinding) bind(component, view, R.layout.current_location_identifier);
    }
}

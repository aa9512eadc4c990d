/*
 * Gives typed access to the two views of the vehicle_slider layout, a RelativeLayout and a Slider,
 * kept in final fields set once by the protected constructor. The static inflate and bind
 * overloads go through DataBindingUtil or ViewDataBinding with R.layout.vehicle_slider. They use
 * the default DataBindingComponent unless one is passed.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.Slider;

public abstract class VehicleSliderBinding extends ViewDataBinding {
    /**
     * Gets the layout's root; VehicleSliderBindingImpl passes slot 0 here.
     */
    @NonNull
    public final RelativeLayout vehicleSelection;
    @NonNull
    public final Slider vehicleSelector;
    /**
     * The parameter order is fixed, root first and then the Slider, matching the fields it fills.
     */
    protected VehicleSliderBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout vehicleSelection
        , Slider vehicleSelector
    ) {
        super(bindingComponent, root, localFieldCount);
        this.vehicleSelection = vehicleSelection;
        this.vehicleSelector = vehicleSelector;
    }

    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, LayoutInflater adds the view to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VehicleSliderBinding>inflate(inflater, R.layout.vehicle_slider, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VehicleSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the view unattached.
        return android.databinding.DataBindingUtil.<VehicleSliderBinding>inflate(inflater, R.layout.vehicle_slider, null, false, bindingComponent);
    }
    public static VehicleSliderBinding bind( @NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the binding made for R.layout.vehicle_slider is a VehicleSliderBinding.
     */
    public static VehicleSliderBinding bind( @NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VehicleSliderBinding)bind(bindingComponent, view, R.layout.vehicle_slider);
    }
}

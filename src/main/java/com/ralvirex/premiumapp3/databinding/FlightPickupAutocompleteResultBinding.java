/*
 * Declares the binding for one flight result row. It exposes only the underline view as a typed
 * field; the row's text views are not fields here. The inflate overloads use the default binding
 * component when none is given and inflate flight_pickup_autocomplete_result through
 * DataBindingUtil. bind wraps a row already inflated from that layout instead of inflating a new
 * one.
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

import com.ralvirex.premiumapp3.R;

/**
 * A flight row; FlightDetails.writeData fills its text views by id, the flight screen hides
 * vUnderline.
 */
public abstract class FlightPickupAutocompleteResultBinding extends ViewDataBinding {
    @NonNull
    public final View vUnderline;

    /**
     * A subclass passes the view it found under the underline id; localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected FlightPickupAutocompleteResultBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View vUnderline) {
        super(bindingComponent, root, localFieldCount);
        this.vUnderline = vUnderline;
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only lends layout parameters and the caller or its
        // container adds the row; with true the row is added to root at once.
        return DataBindingUtil.<FlightPickupAutocompleteResultBinding>inflate(inflater, R.layout.flight_pickup_autocomplete_result, root, attachToRoot, component);
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightPickupAutocompleteResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the row root has no container layout parameters until it is
        // attached.
        return DataBindingUtil.<FlightPickupAutocompleteResultBinding>inflate(inflater, R.layout.flight_pickup_autocomplete_result, null, false, component);
    }

    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FlightPickupAutocompleteResultBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of a flight_pickup_autocomplete_result layout, since the layout id
        // decides which binding class the cast receives.
        return (FlightPickupAutocompleteResultBinding) bind(component, view, R.layout.flight_pickup_autocomplete_result);
    }
}

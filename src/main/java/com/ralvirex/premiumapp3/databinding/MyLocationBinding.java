/*
 * Exposes the single button of the my-location layout as a public field. It offers static inflate
 * and bind factories for R.layout.my_location, each cast from the binding the library creates for
 * it. Overloads without a component use DataBindingUtil's default component, and those without a
 * parent inflate detached.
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
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

/**
 * Binding for R.layout.my_location: the button that centres the map on the user.
 */
public abstract class MyLocationBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttMyLocation;

    /**
     * localFieldCount comes from the subclass, and MyLocationBindingImpl passes 0.
     */
    protected MyLocationBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttMyLocation) {
        super(component, view, localFieldCount);
        this.bttMyLocation = bttMyLocation;
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent the root gets no layout params from one, and the caller must attach it.
        return (MyLocationBinding) DataBindingUtil.inflate(inflater, R.layout.my_location, null, false, component);
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent true the root is added to parent; when parent is null the flag has
        // no effect.
        return (MyLocationBinding) DataBindingUtil.inflate(inflater, R.layout.my_location, parent, attachToParent, component);
    }

    public static MyLocationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from my_location instead of inflating a new one.
        return (MyLocationBinding) bind(component, view, R.layout.my_location);
    }
}

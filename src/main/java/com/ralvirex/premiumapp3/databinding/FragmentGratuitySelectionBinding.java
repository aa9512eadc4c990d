/*
 * Declares typed handles for the four GratuityButton views of the gratuity selection layout, along
 * with the static ways to inflate or bind that layout. The inflate overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() on. The others cast the result of
 * DataBindingUtil.inflate for fragment_gratuity_selection. bind attaches to a view already
 * inflated from the layout. A subclass finds the buttons and passes them to the constructor.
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
import com.ralvirex.premiumapp3.ui.controls.GratuityButton;

/**
 * Binding for R.layout.fragment_gratuity_selection: the four gratuity buttons (none, 10, 15, 20).
 */
public abstract class FragmentGratuitySelectionBinding extends ViewDataBinding {
    @NonNull
    public final GratuityButton gratuityButton1;
    @NonNull
    public final GratuityButton gratuityButton2;
    @NonNull
    public final GratuityButton gratuityButton3;
    @NonNull
    public final GratuityButton gratuityButton4;

    /**
     * The buttons arrive numbered 1 to 4 and are stored under the same numbers; the amount each
     * one stands for is set by the layout, not here.
     */
    protected FragmentGratuitySelectionBinding(DataBindingComponent component, View view, int localFieldCount, GratuityButton gratuityButton1, GratuityButton gratuityButton2, GratuityButton gratuityButton3, GratuityButton gratuityButton4) {
        super(component, view, localFieldCount);
        this.gratuityButton1 = gratuityButton1;
        this.gratuityButton2 = gratuityButton2;
        this.gratuityButton3 = gratuityButton3;
        this.gratuityButton4 = gratuityButton4;
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent, delegating to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the root has no container layout parameters until it is added to
        // one.
        return (FragmentGratuitySelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_gratuity_selection, null, false, component);
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGratuitySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent false, parent only lends layout parameters; with true the inflated
        // root is also added to it.
        return (FragmentGratuitySelectionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_gratuity_selection, parent, attachToParent, component);
    }

    public static FragmentGratuitySelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGratuitySelectionBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of a fragment_gratuity_selection layout, since the layout id
        // selects this binding class for the cast.
        return (FragmentGratuitySelectionBinding) bind(component, view, R.layout.fragment_gratuity_selection);
    }
}

/*
 * Declares the typed binding for the address_search_more_airports layout. It exposes the root
 * ConstraintLayout as a single final field and offers static factories that either inflate that
 * layout or wrap a view already built from it. Each factory that takes no DataBindingComponent
 * fetches DataBindingUtil.getDefaultComponent() and forwards to the sibling that takes one. So
 * every path ends in DataBindingUtil.inflate or ViewDataBinding.bind with the same layout
 * resource, and the abstract class leaves view lookup and rebinding to its subclass.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AddressSearchMoreAirportsBinding extends ViewDataBinding {

    /**
     * Root view of the layout, assigned once in the constructor and kept for the binding's
     * lifetime.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Subclasses call this with views they have already located; _localFieldCount tells
     * ViewDataBinding how many observed fields to track.
     */
    protected AddressSearchMoreAirportsBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new view is added to root; the binding is returned
        // either way.
        return (AddressSearchMoreAirportsBinding)DataBindingUtil.<AddressSearchMoreAirportsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.address_search_more_airports, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressSearchMoreAirportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Null parent and false mean the view is inflated detached, so the caller must add
        // getRoot() to a container itself.
        return (AddressSearchMoreAirportsBinding)DataBindingUtil.<AddressSearchMoreAirportsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.address_search_more_airports, null, false, bindingComponent);
    }
    public static AddressSearchMoreAirportsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddressSearchMoreAirportsBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The view must come from address_search_more_airports; the cast assumes bind returns this
        // binding type.
        return (AddressSearchMoreAirportsBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.address_search_more_airports);
    }
}

/*
 * Typed access to the add_destination_screen layout, holding a CustomRelativeLayout and a
 * RecyclerView that the protected constructor stores once. Static inflate overloads create the
 * tree along with its binding, and bind overloads wrap a tree that was inflated earlier. Every
 * overload lacking a DataBindingComponent substitutes DataBindingUtil's default one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AddDestinationScreenBinding extends android.databinding.ViewDataBinding {

    /**
     * addDestinationScreen is not the layout root; the root view stays in a private field of the
     * implementing class.
     */
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout addDestinationScreen;
    /**
     * The RecyclerView is only exposed here, and no adapter or layout manager is set on it by this
     * binding.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView destinationRecyclerView;

    /**
     * Views arrive in declaration order and are stored as given.
     */
    protected AddDestinationScreenBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout addDestinationScreen
        , android.support.v7.widget.RecyclerView destinationRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDestinationScreen = addDestinationScreen;
        this.destinationRecyclerView = destinationRecyclerView;
    }
    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every other inflate overload leads to this four-argument form. root may be null, and
     * attachToRoot decides whether the tree is added to it.
     */
    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDestinationScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.add_destination_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and false are passed, so the tree comes back detached.
     */
    @NonNull
    public static AddDestinationScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddDestinationScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.add_destination_screen, null, false, bindingComponent);
    }
    public static AddDestinationScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes view comes from add_destination_screen.
     */
    public static AddDestinationScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddDestinationScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.add_destination_screen);
    }

}

/*
 * Exposes the cities_list_screen layout's root RelativeLayout and its RecyclerView as typed
 * fields. Its inflate and bind overloads all resolve through DataBindingUtil or ViewDataBinding
 * with that layout id. The concrete subclass's constructor stores both views once, and callers
 * work with the list through citiesRecyclerView.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * The cities screen: its root and the list of covered cities.
 */
public abstract class CitiesListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout citiesListScreen;
    /**
     * Nothing here sets an adapter or layout manager, and a RecyclerView shows no items until both
     * are set.
     */
    @NonNull
    public final RecyclerView citiesRecyclerView;

    /**
     * Subclasses pass views already located in the inflated tree; localFieldCount is the number of
     * observable fields they watch.
     */
    protected CitiesListScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout citiesListScreen, RecyclerView citiesRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.citiesListScreen = citiesListScreen;
        this.citiesRecyclerView = citiesRecyclerView;
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new tree is added to root. With false and a non-null root, root
     * only supplies layout parameters.
     */
    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CitiesListScreenBinding>inflate(inflater, R.layout.cities_list_screen, root, attachToRoot, component);
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CitiesListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates detached with a null parent, so the XML root's layout_ attributes wait until
        // the view is placed in a container.
        return DataBindingUtil.<CitiesListScreenBinding>inflate(inflater, R.layout.cities_list_screen, null, false, component);
    }

    public static CitiesListScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cities_list_screen; the cast relies on the layout id choosing
     * this binding type.
     */
    public static CitiesListScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CitiesListScreenBinding) bind(component, view, R.layout.cities_list_screen);
    }
}

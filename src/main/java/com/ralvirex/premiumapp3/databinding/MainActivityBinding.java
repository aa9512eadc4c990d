/*
 * Exposes the views of the main activity layout as public final fields and offers static factories
 * that return its binding. The inflate overloads without a component pass DataBindingUtil's
 * default component. The overloads without a parent inflate the layout detached. Every path ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.main_activity and casts the
 * result to this type, so the concrete object comes from whatever binding the library creates for
 * that layout. Subclasses fill the fields once, through the protected constructor, before any
 * caller can read them.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for R.layout.main_activity: the DrawerLayout root with the toolbar, the two fragment
 * containers, the dimmer panel with its progress bar, the snackbar and message dialog containers,
 * and the drawer container.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout dimmerPanel;
    @NonNull
    public final FrameLayout drawerContainer;
    /**
     * The root of the layout; the subclass takes it from slot 0 rather than from the id table.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout fragmentContainerBase;
    @NonNull
    public final FrameLayout messageDialogContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final FrameLayout snackbarContainer;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Stores each view exactly as given. localFieldCount goes straight to ViewDataBinding, and
     * MainActivityBindingImpl passes 0 because the layout observes nothing.
     */
    protected MainActivityBinding(DataBindingComponent component, View view, int localFieldCount, RelativeLayout dimmerPanel, FrameLayout drawerContainer, DrawerLayout drawerLayout, FrameLayout fragmentContainer, FrameLayout fragmentContainerBase, FrameLayout messageDialogContainer, ProgressBar progressBar, FrameLayout snackbarContainer, Toolbar toolbar) {
        super(component, view, localFieldCount);
        this.dimmerPanel = dimmerPanel;
        this.drawerContainer = drawerContainer;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.fragmentContainerBase = fragmentContainerBase;
        this.messageDialogContainer = messageDialogContainer;
        this.progressBar = progressBar;
        this.snackbarContainer = snackbarContainer;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attach false means the root gets no layout params from a parent, so
        // the caller must add the returned root view itself.
        return (MainActivityBinding) DataBindingUtil.inflate(inflater, R.layout.main_activity, null, false, component);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent true the root is added to parent; when parent is null the flag has
        // no effect.
        return (MainActivityBinding) DataBindingUtil.inflate(inflater, R.layout.main_activity, parent, attachToParent, component);
    }

    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from main_activity instead of inflating a new one.
        return (MainActivityBinding) bind(component, view, R.layout.main_activity);
    }
}

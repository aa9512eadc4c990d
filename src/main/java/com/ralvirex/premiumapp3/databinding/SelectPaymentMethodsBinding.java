/*
 * Typed handle for the payment-method selection layout. Five public final fields expose its
 * add-payment button, gratuity container, recycler list, prompt text and screen container, and the
 * constructor fills them once. Every static inflate and bind method ends in DataBindingUtil with
 * the select_payment_methods layout id, and the overloads without a component supply the default
 * one. A concrete subclass locates the views; this class only carries the fields and the factory
 * entry points.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SelectPaymentMethodsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttAddPaymentButton;
    @NonNull
    public final android.widget.FrameLayout gratuityHolder;
    @NonNull
    public final android.support.v7.widget.RecyclerView paymentRecyclerView;
    @NonNull
    public final android.widget.TextView selectPaymentMethodsPleaseChoosePaymentMethod;
    @NonNull
    public final android.widget.RelativeLayout selectPaymentMethodsScreen;
    /**
     * Takes views the subclass has already located and stores them as given. localFieldCount tells
     * the base class how many observable fields it must track.
     */
    protected SelectPaymentMethodsBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttAddPaymentButton
        , android.widget.FrameLayout gratuityHolder
        , android.support.v7.widget.RecyclerView paymentRecyclerView
        , android.widget.TextView selectPaymentMethodsPleaseChoosePaymentMethod
        , android.widget.RelativeLayout selectPaymentMethodsScreen
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.bttAddPaymentButton = bttAddPaymentButton;
        this.gratuityHolder = gratuityHolder;
        this.paymentRecyclerView = paymentRecyclerView;
        this.selectPaymentMethodsPleaseChoosePaymentMethod = selectPaymentMethodsPleaseChoosePaymentMethod;
        this.selectPaymentMethodsScreen = selectPaymentMethodsScreen;
    }
    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is not null it supplies layout parameters, and it becomes the parent of the
        // inflated view only if attachToRoot is true.
        return android.databinding.DataBindingUtil.<SelectPaymentMethodsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.select_payment_methods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectPaymentMethodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return android.databinding.DataBindingUtil.<SelectPaymentMethodsBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.select_payment_methods, null, false, bindingComponent);
    }
    public static SelectPaymentMethodsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SelectPaymentMethodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from select_payment_methods; the cast holds only for that
        // layout.
        return (SelectPaymentMethodsBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.select_payment_methods);
    }
}

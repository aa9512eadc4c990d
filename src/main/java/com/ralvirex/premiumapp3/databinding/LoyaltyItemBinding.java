/*
 * Gives callers typed access to the views of the loyalty_item layout: the date, amount, balance
 * and reason texts, plus a separator line. The inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads attach to an existing view. Each shorter overload adds
 * the default component before forwarding.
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

public abstract class LoyaltyItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountTextView;
    @NonNull
    public final TextView balanceTextView;
    @NonNull
    public final TextView dateTextView;
    @NonNull
    public final TextView reasonTextView;
    /**
     * Typed as a plain View, so callers get only the View methods on it.
     */
    @NonNull
    public final View separatorLine;

    /**
     * The subclass must pass the four TextViews in this order; because they share a type, a swap
     * would compile yet fill the wrong fields.
     */
    protected LoyaltyItemBinding(DataBindingComponent component, View view, int localFieldCount, TextView amountTextView, TextView balanceTextView, TextView dateTextView, TextView reasonTextView, View separatorLine) {
        super(component, view, localFieldCount);
        this.amountTextView = amountTextView;
        this.balanceTextView = balanceTextView;
        this.dateTextView = dateTextView;
        this.reasonTextView = reasonTextView;
        this.separatorLine = separatorLine;
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (LoyaltyItemBinding) DataBindingUtil.inflate(inflater, R.layout.loyalty_item, null, false, component);
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // A non-null parent supplies layout params for the root; attachToParent decides whether
        // the root is also added to that parent.
        return (LoyaltyItemBinding) DataBindingUtil.inflate(inflater, R.layout.loyalty_item, parent, attachToParent, component);
    }

    public static LoyaltyItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoyaltyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passing R.layout.loyalty_item lets the base class resolve which binding class belongs to
        // the view.
        return (LoyaltyItemBinding) bind(component, view, R.layout.loyalty_item);
    }
}

/*
 * Gives callers typed access to the views of the loyalty_list_fragment layout: a top-up button, a
 * current-balance text, a list header and a RecyclerView inside its holder. The inflate overloads
 * create the layout through DataBindingUtil, and the bind overloads attach to an existing view.
 * Each shorter overload adds the default component and forwards to a longer one, and a concrete
 * subclass fills the fields.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class LoyaltyListFragmentBinding extends ViewDataBinding {
    /**
     * Each field is final and set once in the constructor.
     */
    @NonNull
    public final CustomButton btnTopUp;
    @NonNull
    public final LinearLayout listHeader;
    @NonNull
    public final LinearLayout llLoyaltyScreen;
    @NonNull
    public final RecyclerView loyaltyRecyclerView;
    @NonNull
    public final RelativeLayout recyclerViewHolder;
    @NonNull
    public final CustomTextView txtCurrentBalance;

    /**
     * Both LinearLayouts share a type, so the order of listHeader and llLoyaltyScreen in this list
     * must match what the subclass passes.
     */
    protected LoyaltyListFragmentBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton btnTopUp, LinearLayout listHeader, LinearLayout llLoyaltyScreen, RecyclerView loyaltyRecyclerView, RelativeLayout recyclerViewHolder, CustomTextView txtCurrentBalance) {
        super(component, view, localFieldCount);
        this.btnTopUp = btnTopUp;
        this.listHeader = listHeader;
        this.llLoyaltyScreen = llLoyaltyScreen;
        this.loyaltyRecyclerView = loyaltyRecyclerView;
        this.recyclerViewHolder = recyclerViewHolder;
        this.txtCurrentBalance = txtCurrentBalance;
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToParent false returns the root unattached for the caller to
        // place.
        return (LoyaltyListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.loyalty_list_fragment, null, false, component);
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoyaltyListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // A non-null parent supplies layout params for the root; attachToParent decides whether
        // the root is also added to that parent.
        return (LoyaltyListFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.loyalty_list_fragment, parent, attachToParent, component);
    }

    public static LoyaltyListFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoyaltyListFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passing R.layout.loyalty_list_fragment lets the base class resolve which binding class
        // belongs to the view.
        return (LoyaltyListFragmentBinding) bind(component, view, R.layout.loyalty_list_fragment);
    }
}

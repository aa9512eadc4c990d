/*
 * Gives typed access to the views of the fragment_loyalty layout: a balance text, an OK button, a
 * rewards description text and the root LinearLayout. Callers get an instance in one of two ways:
 * one of the inflate overloads, or bind on a view that is already inflated. Each of these routes
 * ends in DataBindingUtil or ViewDataBinding. That library code builds the concrete subclass,
 * which fills the final view fields once through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class FragmentLoyaltyBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView balanceTextView;

  @NonNull
  public final CustomButton btnOK;

  @NonNull
  public final LinearLayout loyaltyRootView;

  @NonNull
  public final TextView rewardsDescriptionTextView;

  /**
   * Assigns each view field exactly once. The subclass passes views it looked up in the tree under
   * _root, so every field points into that same hierarchy.
   */
  protected FragmentLoyaltyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomTextView balanceTextView, CustomButton btnOK,
      LinearLayout loyaltyRootView, TextView rewardsDescriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTextView = balanceTextView;
    this.btnOK = btnOK;
    this.loyaltyRootView = loyaltyRootView;
    this.rewardsDescriptionTextView = rewardsDescriptionTextView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. This is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing root with attachToRoot false still lets the inflater use root's layout params for
    // the new view, but does not add the view to it.
    return DataBindingUtil.<FragmentLoyaltyBinding>inflate(inflater, R.layout.fragment_loyalty, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach. The caller must add the returned root view to a
    // container itself, and the layout's own root params are not resolved against any parent.
    return DataBindingUtil.<FragmentLoyaltyBinding>inflate(inflater, R.layout.fragment_loyalty, null, false, bindingComponent);
  }

  public static FragmentLoyaltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoyaltyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the library which binding class to build. The view should therefore be
    // the root of an inflated fragment_loyalty layout for this cast to succeed.
    return (FragmentLoyaltyBinding)bind(bindingComponent, view, R.layout.fragment_loyalty);
  }
}

/*
 * Gives typed access to the two id'd views of the pickup_button layout, a CustomButton and a
 * RelativeLayout. Static inflate and bind entry points return an instance built by the concrete
 * subclass. Overloads without a DataBindingComponent pass the default from DataBindingUtil.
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
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

public abstract class PickupButtonBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton bttPickupButton;

  @NonNull
  public final RelativeLayout pickupButtonLayout;

  /**
   * Stores the views as passed; the subclass supplies 0 for localFieldCount.
   */
  protected PickupButtonBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomButton bttPickupButton, RelativeLayout pickupButtonLayout) {
    super(bindingComponent, root, localFieldCount);
    this.bttPickupButton = bttPickupButton;
    this.pickupButtonLayout = pickupButtonLayout;
  }

  @NonNull
  public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated root to root, while false only uses root for layout
    // params.
    return (PickupButtonBinding)DataBindingUtil.<PickupButtonBinding>inflate(inflater, R.layout.pickup_button, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the result is unattached.
    return (PickupButtonBinding)DataBindingUtil.<PickupButtonBinding>inflate(inflater, R.layout.pickup_button, null, false, bindingComponent);
  }

  public static PickupButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PickupButtonBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should be the root of a pickup_button inflation, since the layout id drives the
    // lookup.
    return (PickupButtonBinding)bind(bindingComponent, view, R.layout.pickup_button);
  }
}

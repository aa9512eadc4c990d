/*
 * Gives typed access to the six id'd views of the payment_method_list_item layout, whose root is a
 * ConstraintLayout. The inflate overloads create the layout through DataBindingUtil, and the bind
 * overloads wrap a view already inflated from it. In each case the concrete subclass locates the
 * views and passes them to the protected constructor, which stores them unchanged. Overloads that
 * take no DataBindingComponent use the app-wide default.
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class PaymentMethodListItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView currencyIconMaterialFont;

  @NonNull
  public final CustomTextView currencyIconWebFont;

  @NonNull
  public final ConstraintLayout paymentMethodListBackground;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CustomTextView tick;

  /**
   * Parameters come in field order, not in the slot order the subclass uses, and the subclass maps
   * slot 3 to the first parameter. A change to either order must keep the subclass casts in step.
   */
  protected PaymentMethodListItemBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomTextView currencyIconMaterialFont,
      CustomTextView currencyIconWebFont, ConstraintLayout paymentMethodListBackground,
      View separatorLine, TextView textView, CustomTextView tick) {
    super(bindingComponent, root, localFieldCount);
    this.currencyIconMaterialFont = currencyIconMaterialFont;
    this.currencyIconWebFont = currencyIconWebFont;
    this.paymentMethodListBackground = paymentMethodListBackground;
    this.separatorLine = separatorLine;
    this.textView = textView;
    this.tick = tick;
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the row layout params from it without adding
    // the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates the row layout and returns the binding that DataBindingUtil builds for it.
    return (PaymentMethodListItemBinding)DataBindingUtil.<PaymentMethodListItemBinding>inflate(inflater, R.layout.payment_method_list_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses no parent, so the row root takes no layout params from a container.
    return (PaymentMethodListItemBinding)DataBindingUtil.<PaymentMethodListItemBinding>inflate(inflater, R.layout.payment_method_list_item, null, false, bindingComponent);
  }

  public static PaymentMethodListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PaymentMethodListItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes this layout's id along, so the view should be the root of a payment_method_list_item
    // inflation.
    return (PaymentMethodListItemBinding)bind(bindingComponent, view, R.layout.payment_method_list_item);
  }
}

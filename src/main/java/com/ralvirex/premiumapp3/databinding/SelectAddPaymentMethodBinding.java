/*
 * Gives typed access to the title and the four LinearLayout containers of the
 * select_add_payment_method layout, plus static factories that inflate the layout or attach to an
 * existing view. The overloads without a component use DataBindingUtil's default and delegate to
 * the overloads that take one. Those overloads call DataBindingUtil and cast the result to this
 * type.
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

/**
 * Abstract, so instances come only from a subclass, and each field is final once constructed.
 */
public abstract class SelectAddPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addAccount;

  @NonNull
  public final LinearLayout addCreditCard;

  @NonNull
  public final LinearLayout addPaypal;

  @NonNull
  public final LinearLayout rlSelectPayment;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order, so a subclass must
   * match each view to the right parameter.
   */
  protected SelectAddPaymentMethodBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addAccount, LinearLayout addCreditCard,
      LinearLayout addPaypal, LinearLayout rlSelectPayment, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAccount = addAccount;
    this.addCreditCard = addCreditCard;
    this.addPaypal = addPaypal;
    this.rlSelectPayment = rlSelectPayment;
    this.title = title;
  }

  @NonNull
  public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated layout to root; false uses root only for layout
    // parameters. The cast assumes the layout's binding is this type.
    return (SelectAddPaymentMethodBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.select_add_payment_method, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller must attach binding.getRoot() to a view tree.
    return (SelectAddPaymentMethodBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.select_add_payment_method, null, false, bindingComponent);
  }

  public static SelectAddPaymentMethodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectAddPaymentMethodBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view already inflated from select_add_payment_method; the layout id
    // selects the binding class.
    return (SelectAddPaymentMethodBinding)bind(bindingComponent, view, R.layout.select_add_payment_method);
  }
}

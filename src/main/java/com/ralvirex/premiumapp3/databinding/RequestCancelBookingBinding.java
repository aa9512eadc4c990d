/*
 * Gives typed access to the single RecyclerView of the request_cancel_booking layout, plus static
 * factories that inflate the layout or attach to an existing view. Overloads without a component
 * take DataBindingUtil's default and delegate to the overload that takes one.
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

import com.ralvirex.premiumapp3.R;

/**
 * Abstract, so the subclass supplies the RecyclerView found in the layout.
 */
public abstract class RequestCancelBookingBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recCancellationReasons;

  protected RequestCancelBookingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recCancellationReasons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recCancellationReasons = recCancellationReasons;
  }

  @NonNull
  public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the inflated binding to this type. attachToRoot true adds the new layout to root;
    // false only uses root for layout parameters.
    return (RequestCancelBookingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.request_cancel_booking, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RequestCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the returned root view is unattached and the caller must place
    // binding.getRoot() itself.
    return (RequestCancelBookingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.request_cancel_booking, null, false, bindingComponent);
  }

  public static RequestCancelBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RequestCancelBookingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view already inflated from request_cancel_booking, using the layout
    // id to pick the binding class.
    return (RequestCancelBookingBinding)bind(bindingComponent, view, R.layout.request_cancel_booking);
  }
}

/*
 * Declares typed handles for the pickup-date card and the static entry points that produce a
 * binding for it. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.booking_screen_card2_layout, and every bind overload ends in ViewDataBinding.bind with
 * the same id. The data-binding runtime therefore picks the concrete subclass that fills the
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * The fields are final and set once in the constructor; the subclass supplies each view from its
 * mapped binding array.
 */
public abstract class BookingScreenCard2LayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView bttPickupDate;

  @NonNull
  public final RelativeLayout card2Layout;

  @NonNull
  public final CustomTextView imgPickupDate;

  @NonNull
  public final CustomTextView imgPlane;

  @NonNull
  public final CustomTextView imgUpDownDateIcon;

  @NonNull
  public final CustomTextView txtPickupDate;

  /**
   * localFieldCount tells ViewDataBinding how many observed fields to track; the card subclass
   * passes 0.
   */
  protected BookingScreenCard2LayoutBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CardView bttPickupDate, RelativeLayout card2Layout,
      CustomTextView imgPickupDate, CustomTextView imgPlane, CustomTextView imgUpDownDateIcon,
      CustomTextView txtPickupDate) {
    super(bindingComponent, root, localFieldCount);
    this.bttPickupDate = bttPickupDate;
    this.card2Layout = card2Layout;
    this.imgPickupDate = imgPickupDate;
    this.imgPlane = imgPlane;
    this.imgUpDownDateIcon = imgUpDownDateIcon;
    this.txtPickupDate = txtPickupDate;
  }

  @NonNull
  public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root still supplies layout parameters for the inflated view, but
    // the view is not added to root.
    return DataBindingUtil.<BookingScreenCard2LayoutBinding>inflate(inflater, R.layout.booking_screen_card2_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenCard2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the view has no parent layout parameters and the caller must add
    // it to a container itself.
    return DataBindingUtil.<BookingScreenCard2LayoutBinding>inflate(inflater, R.layout.booking_screen_card2_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static BookingScreenCard2LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookingScreenCard2LayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the runtime which binding class to build for the given view.
    return (BookingScreenCard2LayoutBinding)bind(component, view, R.layout.booking_screen_card2_layout);
  }
}

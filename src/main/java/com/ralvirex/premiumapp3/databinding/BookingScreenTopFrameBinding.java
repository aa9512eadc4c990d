/*
 * Exposes the booking screen's top card and three nested bindings, one per included layout, plus
 * static inflate and bind entry points for R.layout.booking_screen_top_frame. Each nested binding
 * is passed to setContainedBinding right after it is assigned. This marks this binding as the
 * child's container, so the child's rebind requests go through this binding. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

import com.ralvirex.premiumapp3.R;

public abstract class BookingScreenTopFrameBinding extends ViewDataBinding {
  @NonNull
  public final ButtonAddDestinationTextviewBinding addDestination;

  @NonNull
  public final CardView bookingScreenTopFrame;

  @NonNull
  public final JobConnectorBinding jobConnector;

  @NonNull
  public final ButtonBackTexteditBinding pickup;

  /**
   * The nested bindings arrive already built by the subclass's tree walk, and
   * bookingScreenTopFrame is the root CardView.
   */
  protected BookingScreenTopFrameBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ButtonAddDestinationTextviewBinding addDestination,
      CardView bookingScreenTopFrame, JobConnectorBinding jobConnector,
      ButtonBackTexteditBinding pickup) {
    super(bindingComponent, root, localFieldCount);
    this.addDestination = addDestination;
    // Each child is registered immediately after assignment, so no child exists without a link to
    // this container.
    setContainedBinding(this.addDestination);
    this.bookingScreenTopFrame = bookingScreenTopFrame;
    this.jobConnector = jobConnector;
    setContainedBinding(this.jobConnector);
    this.pickup = pickup;
    setContainedBinding(this.pickup);
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.<BookingScreenTopFrameBinding>inflate(inflater, R.layout.booking_screen_top_frame, root, attachToRoot, component);
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingScreenTopFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return DataBindingUtil.<BookingScreenTopFrameBinding>inflate(inflater, R.layout.booking_screen_top_frame, null, false, component);
  }

  public static BookingScreenTopFrameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookingScreenTopFrameBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the runtime which binding class to build for an already inflated view.
    return (BookingScreenTopFrameBinding)bind(component, view, R.layout.booking_screen_top_frame);
  }
}

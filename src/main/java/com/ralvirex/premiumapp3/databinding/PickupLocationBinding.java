/*
 * Gives typed access to the pickup_location layout's views and to the bindings of three layouts it
 * includes: myLocation, pickupButton and vehicleSlider. The static inflate and bind overloads
 * return an instance through DataBindingUtil or the base-class bind, and the concrete subclass
 * finds both the views and the child bindings. The constructor stores each one and registers each
 * included binding as contained by this one. Rebind requests on those children are then routed
 * through this binding.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class PickupLocationBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView bttSearchIcon;

  @NonNull
  public final RelativeLayout currentlocation;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final FrameLayout mainContainer;

  /**
   * Holds a binding, not a view. Its views are reached through its own fields; for example,
   * pickupButton.bttPickupButton is the pickup button.
   */
  @NonNull
  public final MyLocationBinding myLocation;

  @NonNull
  public final PickupButtonBinding pickupButton;

  @NonNull
  public final RelativeLayout pickupLocation;

  @NonNull
  public final CustomTextView txtCurrentAddressLabel;

  @NonNull
  public final TextView txtPickupAddress;

  @NonNull
  public final VehicleSliderBinding vehicleSlider;

  /**
   * The three binding parameters must already be built by the caller, because the constructor only
   * stores and links them.
   */
  protected PickupLocationBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomTextView bttSearchIcon, RelativeLayout currentlocation,
      ImageView dot, ProgressBar loadingProgressBar, RelativeLayout locationLayout,
      FrameLayout mainContainer, MyLocationBinding myLocation, PickupButtonBinding pickupButton,
      RelativeLayout pickupLocation, CustomTextView txtCurrentAddressLabel,
      TextView txtPickupAddress, VehicleSliderBinding vehicleSlider) {
    super(bindingComponent, root, localFieldCount);
    this.bttSearchIcon = bttSearchIcon;
    this.currentlocation = currentlocation;
    this.dot = dot;
    this.loadingProgressBar = loadingProgressBar;
    this.locationLayout = locationLayout;
    this.mainContainer = mainContainer;
    this.myLocation = myLocation;
    // Each setContainedBinding comes after its field is assigned because it is passed the field;
    // called earlier, it would receive null.
    setContainedBinding(this.myLocation);
    this.pickupButton = pickupButton;
    setContainedBinding(this.pickupButton);
    this.pickupLocation = pickupLocation;
    this.txtCurrentAddressLabel = txtCurrentAddressLabel;
    this.txtPickupAddress = txtPickupAddress;
    this.vehicleSlider = vehicleSlider;
    setContainedBinding(this.vehicleSlider);
  }

  @NonNull
  public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the whole pickup screen, including its three included layouts, is
    // added to root.
    return (PickupLocationBinding)DataBindingUtil.<PickupLocationBinding>inflate(inflater, R.layout.pickup_location, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root is unattached and gets no container layout params.
    return (PickupLocationBinding)DataBindingUtil.<PickupLocationBinding>inflate(inflater, R.layout.pickup_location, null, false, bindingComponent);
  }

  public static PickupLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PickupLocationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes this layout's id along, so the view should be the root of a pickup_location
    // inflation.
    return (PickupLocationBinding)bind(bindingComponent, view, R.layout.pickup_location);
  }
}

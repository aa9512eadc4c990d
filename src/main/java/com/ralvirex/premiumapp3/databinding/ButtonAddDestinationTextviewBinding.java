/*
 * Declares typed handles for the add-destination row, which are two icon buttons, the row
 * container and its text, and static entry points for R.layout.button_add_destination_textview.
 * Every inflate overload ends in DataBindingUtil.inflate and every bind overload in
 * ViewDataBinding.bind with that layout id. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent(). The top frame binding holds an instance of this type as
 * its addDestination child.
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class ButtonAddDestinationTextviewBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton bttAddButtonIcon;

  @NonNull
  public final CustomButton bttAddButtonIcon2;

  @NonNull
  public final CustomRelativeLayout destinationLayout;

  @NonNull
  public final CustomTextView txtAddDestination;

  /**
   * bttAddButtonIcon comes before bttAddButtonIcon2 here, while the subclass maps them from slots
   * 2 and 1 and passes them in this parameter order.
   */
  protected ButtonAddDestinationTextviewBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomButton bttAddButtonIcon, CustomButton bttAddButtonIcon2,
      CustomRelativeLayout destinationLayout, CustomTextView txtAddDestination) {
    super(bindingComponent, root, localFieldCount);
    this.bttAddButtonIcon = bttAddButtonIcon;
    this.bttAddButtonIcon2 = bttAddButtonIcon2;
    this.destinationLayout = destinationLayout;
    this.txtAddDestination = txtAddDestination;
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays detached.
    return DataBindingUtil.<ButtonAddDestinationTextviewBinding>inflate(inflater, R.layout.button_add_destination_textview, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonAddDestinationTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must add the returned root to a container.
    return DataBindingUtil.<ButtonAddDestinationTextviewBinding>inflate(inflater, R.layout.button_add_destination_textview, null, false, component);
  }

  public static ButtonAddDestinationTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonAddDestinationTextviewBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the runtime which binding class to build for the existing view.
    return (ButtonAddDestinationTextviewBinding)bind(component, view, R.layout.button_add_destination_textview);
  }
}

/*
 * Declares typed handles for the pickup row, which are its container and two text views, and
 * static entry points for R.layout.button_back_textedit. Inflate overloads end in
 * DataBindingUtil.inflate and bind overloads in ViewDataBinding.bind with that layout id. Those
 * without a component use DataBindingUtil.getDefaultComponent(). The top frame binding holds an
 * instance of this type as its pickup child.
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
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class ButtonBackTexteditBinding extends ViewDataBinding {
  @NonNull
  public final CustomRelativeLayout locationLayout;

  @NonNull
  public final CustomTextView txtPickupAddress;

  @NonNull
  public final CustomTextView txtPickupText;

  /**
   * The subclass supplies the three views; localFieldCount says how many observed fields
   * ViewDataBinding tracks.
   */
  protected ButtonBackTexteditBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, CustomRelativeLayout locationLayout, CustomTextView txtPickupAddress,
      CustomTextView txtPickupText) {
    super(bindingComponent, root, localFieldCount);
    this.locationLayout = locationLayout;
    this.txtPickupAddress = txtPickupAddress;
    this.txtPickupText = txtPickupText;
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return DataBindingUtil.<ButtonBackTexteditBinding>inflate(inflater, R.layout.button_back_textedit, root, attachToRoot, component);
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonBackTexteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller attaches the returned root.
    return DataBindingUtil.<ButtonBackTexteditBinding>inflate(inflater, R.layout.button_back_textedit, null, false, component);
  }

  public static ButtonBackTexteditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ButtonBackTexteditBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the runtime which binding class to build for an already inflated view.
    return (ButtonBackTexteditBinding)bind(component, view, R.layout.button_back_textedit);
  }
}

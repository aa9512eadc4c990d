/*
 * Gives typed, non-null access to six views of the register_parent layout, along with static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate and bind overload without a component argument fills in DataBindingUtil's default
 * component. It then delegates to the overload that takes one, which does the work and casts the
 * result to this type.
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
import android.widget.ImageView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CirclePageIndicator;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;
import com.ralvirex.premiumapp3.ui.controls.LockableViewPager;

/**
 * Abstract, so instances come only from a subclass, and each view field is final and set once in
 * the constructor.
 */
public abstract class RegisterParentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cityImage;

  @NonNull
  public final CustomTextView companySubText;

  @NonNull
  public final CustomTextView companyTitle;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final LockableViewPager pager;

  @NonNull
  public final CustomRelativeLayout registerScreen;

  /**
   * Stores each view passed in and hands the count of observable local fields to the base class
   * unchanged.
   */
  protected RegisterParentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView cityImage, CustomTextView companySubText,
      CustomTextView companyTitle, CirclePageIndicator indicator, LockableViewPager pager,
      CustomRelativeLayout registerScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityImage = cityImage;
    this.companySubText = companySubText;
    this.companyTitle = companyTitle;
    this.indicator = indicator;
    this.pager = pager;
    this.registerScreen = registerScreen;
  }

  @NonNull
  public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only if the binding made for register_parent is a RegisterParentBinding. With
    // attachToRoot true the new views are added to root; with false, root only supplies layout
    // parameters.
    return (RegisterParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.register_parent, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false means the inflated view comes back detached, so the caller must add
    // binding.getRoot() to a parent itself.
    return (RegisterParentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.register_parent, null, false, bindingComponent);
  }

  public static RegisterParentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterParentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Builds the binding for a view already inflated from register_parent; the layout id tells the
    // base class which binding class to create.
    return (RegisterParentBinding)bind(bindingComponent, view, R.layout.register_parent);
  }
}

/*
 * Holds typed references to the twelve views of the register2 layout that are used from code,
 * including Previous and Next buttons, and provides static factories to inflate the layout or
 * attach to a root view that already exists. Every factory without a component falls back to
 * DataBindingUtil.getDefaultComponent(). Each one returns a binding whose final fields were filled
 * once by the protected constructor.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

public abstract class Register2Binding extends android.databinding.ViewDataBinding {
  @NonNull
  public final CustomButton bttEmailAddressLeftEmbeddedIconButton;

  /**
   * bttNext and bttPrevious are both plain Buttons, unlike the CustomButton icon fields.
   */
  @NonNull
  public final Button bttNext;

  @NonNull
  public final Button bttPrevious;

  @NonNull
  public final CustomButton bttTelephoneNumberLeftEmbeddedIconButton;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout loginScreen;

  /**
   * Declared as a FrameLayout. The subclass casts slot 1 to this type, so the view with this id in
   * the layout must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final LinearLayout signInButtonLayout;

  @NonNull
  public final AreaCodeSpinner spnAreaCode;

  @NonNull
  public final CustomAutoCompleteTextView txtEmailAddress;

  @NonNull
  public final CustomAutoCompleteTextView txtTelephoneNumber;

  /**
   * Parameters are in the fields' alphabetical order. bttNext and bttPrevious sit next to each
   * other with the same type, so swapping them compiles and silently exchanges the two buttons.
   */
  protected Register2Binding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomButton bttEmailAddressLeftEmbeddedIconButton, Button bttNext,
      Button bttPrevious, CustomButton bttTelephoneNumberLeftEmbeddedIconButton, RelativeLayout emailLayout,
      RelativeLayout loginScreen, FrameLayout mainContainer, RelativeLayout phoneLayout,
      LinearLayout signInButtonLayout, AreaCodeSpinner spnAreaCode, CustomAutoCompleteTextView txtEmailAddress,
      CustomAutoCompleteTextView txtTelephoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttEmailAddressLeftEmbeddedIconButton = bttEmailAddressLeftEmbeddedIconButton;
    this.bttNext = bttNext;
    this.bttPrevious = bttPrevious;
    this.bttTelephoneNumberLeftEmbeddedIconButton = bttTelephoneNumberLeftEmbeddedIconButton;
    this.emailLayout = emailLayout;
    this.loginScreen = loginScreen;
    this.mainContainer = mainContainer;
    this.phoneLayout = phoneLayout;
    this.signInButtonLayout = signInButtonLayout;
    this.spnAreaCode = spnAreaCode;
    this.txtEmailAddress = txtEmailAddress;
    this.txtTelephoneNumber = txtTelephoneNumber;
  }

  /**
   * Delegates with the default component. attachToRoot decides whether the new view is added to
   * root or only takes its layout parameters.
   */
  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates R.layout.register2 through DataBindingUtil, which creates the binding for the
    // inflated views. bindingComponent may be null.
    return (Register2Binding)DataBindingUtil.<Register2Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Register2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // A null parent with false returns a detached root that the caller must add to a container.
    return (Register2Binding)DataBindingUtil.<Register2Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register2, null, false, bindingComponent);
  }

  public static Register2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Register2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Resolves to ViewDataBinding's static three-argument bind, which checks the view against
    // register2's layout id.
    return (Register2Binding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.register2);
  }
}

/*
 * Holds typed references to the eight views of the register3 layout that are used from code,
 * including a confirmation-code input, its leading text and two action buttons, and provides
 * static factories to inflate that layout or attach to a root view that already exists. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The final fields are
 * filled once by the protected constructor from views the subclass has already mapped.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class Register3Binding extends android.databinding.ViewDataBinding {
  /**
   * bttCodeNotReceived and bttConfirm are plain Buttons, while the icon button uses the app's
   * CustomButton.
   */
  @NonNull
  public final Button bttCodeNotReceived;

  @NonNull
  public final Button bttConfirm;

  @NonNull
  public final CustomButton bttConfirmationCodeLeftEmbeddedIconButton;

  @NonNull
  public final RelativeLayout loginScreen;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout signInButtonLayout;

  @NonNull
  public final CustomAutoCompleteTextView txtConfirmationCode;

  /**
   * Typed as the app's CustomTextView. A view with this id of any other class fails the subclass
   * cast at construction.
   */
  @NonNull
  public final CustomTextView txtConfirmationCodePreamble;

  /**
   * Parameters are in the fields' alphabetical order. bttCodeNotReceived and bttConfirm are
   * adjacent Buttons, so swapping them compiles and exchanges the two references.
   */
  protected Register3Binding(android.databinding.DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button bttCodeNotReceived, Button bttConfirm,
      CustomButton bttConfirmationCodeLeftEmbeddedIconButton, RelativeLayout loginScreen,
      RelativeLayout mainContainer, LinearLayout signInButtonLayout,
      CustomAutoCompleteTextView txtConfirmationCode, CustomTextView txtConfirmationCodePreamble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttCodeNotReceived = bttCodeNotReceived;
    this.bttConfirm = bttConfirm;
    this.bttConfirmationCodeLeftEmbeddedIconButton = bttConfirmationCodeLeftEmbeddedIconButton;
    this.loginScreen = loginScreen;
    this.mainContainer = mainContainer;
    this.signInButtonLayout = signInButtonLayout;
    this.txtConfirmationCode = txtConfirmationCode;
    this.txtConfirmationCodePreamble = txtConfirmationCodePreamble;
  }

  /**
   * Uses the default component. attachToRoot chooses between adding the view to root and only
   * taking root's layout parameters.
   */
  @NonNull
  public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates R.layout.register3 and lets DataBindingUtil build the binding. A null
    // bindingComponent is allowed.
    return (Register3Binding)DataBindingUtil.<Register3Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register3, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Register3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Register3Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the returned root is detached and must be added by
    // the caller.
    return (Register3Binding)DataBindingUtil.<Register3Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register3, null, false, bindingComponent);
  }

  public static Register3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Register3Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Goes to ViewDataBinding's static three-argument bind, passing register3's layout id with the
    // view.
    return (Register3Binding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.register3);
  }
}

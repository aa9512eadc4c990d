/*
 * Holds typed references to the views of the register1 layout and provides static factories that
 * either inflate that layout or attach to a root view that was already inflated. Each factory ends
 * in DataBindingUtil or the inherited bind helper, which creates the binding instance and passes
 * every view to the protected constructor, so each public final field is set once. The overloads
 * without a DataBindingComponent use DataBindingUtil.getDefaultComponent(), so they pick up
 * whatever default component is set when they are called.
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
import android.widget.TextView;

import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * Abstract, so callers depend only on the view fields and a subclass supplies the rebinding logic.
 */
public abstract class Register1Binding extends android.databinding.ViewDataBinding {
  /**
   * The CustomButton, AreaCodeSpinner and custom text field types come from the app's controls
   * package. The subclass casts each mapped view to exactly these types, so changing a view's
   * class in the layout without changing the field type fails with a ClassCastException at
   * construction.
   */
  @NonNull
  public final CustomButton bttEmailAddressLeftEmbeddedIconButton;

  @NonNull
  public final CustomButton bttFirstNameLeftEmbeddedIconButton;

  @NonNull
  public final Button bttNext;

  @NonNull
  public final CustomButton bttPasswordLeftEmbeddedIconButton;

  @NonNull
  public final CustomButton bttTelephoneNumberLeftEmbeddedIconButton;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final View emailLayoutDiv;

  @NonNull
  public final TextView lblTerms;

  @NonNull
  public final LinearLayout llFullName;

  /**
   * loginScreen is the layout's root: the subclass fills it from slot 0 of the mapped view array,
   * which is the slot reserved for the root.
   */
  @NonNull
  public final RelativeLayout loginScreen;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final RelativeLayout personalDetailsLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final View phoneLayoutDiv;

  @NonNull
  public final LinearLayout signInButtonLayout;

  @NonNull
  public final AreaCodeSpinner spnAreaCode;

  @NonNull
  public final CustomAutoCompleteTextView txtEmailAddress;

  @NonNull
  public final CustomAutoCompleteTextView txtFirstName;

  @NonNull
  public final CustomEditText txtLastName;

  @NonNull
  public final CustomEditText txtPassword;

  @NonNull
  public final CustomAutoCompleteTextView txtTelephoneNumber;

  /**
   * Only hands the component, root and observable field count to ViewDataBinding and stores the
   * views. Parameters follow the fields in alphabetical order, and many neighbours share a type
   * (five RelativeLayouts, three CustomAutoCompleteTextViews), so a caller that swaps two of them
   * still compiles but silently cross-wires the fields.
   */
  protected Register1Binding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomButton bttEmailAddressLeftEmbeddedIconButton, CustomButton bttFirstNameLeftEmbeddedIconButton,
      Button bttNext, CustomButton bttPasswordLeftEmbeddedIconButton,
      CustomButton bttTelephoneNumberLeftEmbeddedIconButton, RelativeLayout emailLayout, View emailLayoutDiv,
      TextView lblTerms, LinearLayout llFullName, RelativeLayout loginScreen, RelativeLayout mainContainer,
      RelativeLayout passwordLayout, RelativeLayout personalDetailsLayout, RelativeLayout phoneLayout,
      View phoneLayoutDiv, LinearLayout signInButtonLayout, AreaCodeSpinner spnAreaCode,
      CustomAutoCompleteTextView txtEmailAddress, CustomAutoCompleteTextView txtFirstName,
      CustomEditText txtLastName, CustomEditText txtPassword,
      CustomAutoCompleteTextView txtTelephoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bttEmailAddressLeftEmbeddedIconButton = bttEmailAddressLeftEmbeddedIconButton;
    this.bttFirstNameLeftEmbeddedIconButton = bttFirstNameLeftEmbeddedIconButton;
    this.bttNext = bttNext;
    this.bttPasswordLeftEmbeddedIconButton = bttPasswordLeftEmbeddedIconButton;
    this.bttTelephoneNumberLeftEmbeddedIconButton = bttTelephoneNumberLeftEmbeddedIconButton;
    this.emailLayout = emailLayout;
    this.emailLayoutDiv = emailLayoutDiv;
    this.lblTerms = lblTerms;
    this.llFullName = llFullName;
    this.loginScreen = loginScreen;
    this.mainContainer = mainContainer;
    this.passwordLayout = passwordLayout;
    this.personalDetailsLayout = personalDetailsLayout;
    this.phoneLayout = phoneLayout;
    this.phoneLayoutDiv = phoneLayoutDiv;
    this.signInButtonLayout = signInButtonLayout;
    this.spnAreaCode = spnAreaCode;
    this.txtEmailAddress = txtEmailAddress;
    this.txtFirstName = txtFirstName;
    this.txtLastName = txtLastName;
    this.txtPassword = txtPassword;
    this.txtTelephoneNumber = txtTelephoneNumber;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, per LayoutInflater.
   */
  @NonNull
  public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * bindingComponent may be null. It is passed through unchanged, together with
   * R.layout.register1, to DataBindingUtil, which builds and returns the binding.
   */
  @NonNull
  public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (Register1Binding)DataBindingUtil.<Register1Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register1, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static Register1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and false, so the returned root is detached and no parent resolves its
   * LayoutParams. The caller must add binding.getRoot() to a container itself.
   */
  @NonNull
  public static Register1Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (Register1Binding)DataBindingUtil.<Register1Binding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.register1, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from register1 instead of inflating a new one.
   */
  public static Register1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static Register1Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The unqualified three-argument call resolves to the static bind inherited from
    // ViewDataBinding, not to an overload in this class. Its argument order puts the component
    // first and adds the layout id.
    return (Register1Binding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.register1);
  }
}

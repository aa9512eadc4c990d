/*
 * Gives typed access to the 21 views of the fragment_loyalty_top_up layout. They cover amount
 * entry with a currency symbol and pass and fail marks, email entry with check marks and a
 * progress bar, a user details block with an address-book symbol, a card spinner with add-card and
 * confirm buttons, and the root LinearLayout. Instances come from the inflate overloads or from
 * bind on an inflated view. The library then creates the concrete subclass, which sets every final
 * field once through the protected constructor. Fields are public and final, so callers read views
 * directly rather than calling findViewById.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class FragmentLoyaltyTopUpBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView addressBookSymbol;

  @NonNull
  public final CustomTextView atSymbol;

  @NonNull
  public final CustomButton btnAddCard;

  @NonNull
  public final CustomButton btnConfirm;

  /**
   * Typed only as View, so callers must cast before using any widget-specific method.
   */
  @NonNull
  public final View cardInfoSeparator;

  @NonNull
  public final RelativeLayout cardLayout;

  /**
   * The spinner that holds the card entries. Its adapter and selection are set by callers; nothing
   * in this binding touches them.
   */
  @NonNull
  public final Spinner cards;

  @NonNull
  public final TextView cardsSelect;

  @NonNull
  public final EditText currencyEditText;

  @NonNull
  public final CustomTextView currencyFailCheckMark;

  @NonNull
  public final CustomTextView currencyPassCheckMark;

  @NonNull
  public final CustomTextView currencySymbol;

  /**
   * A ProgressBar rather than a text mark, unlike the other email indicators next to it.
   */
  @NonNull
  public final ProgressBar emailCheckProgressBar;

  @NonNull
  public final CustomTextView emailFailCheckMark;

  @NonNull
  public final CustomTextView emailInfoCheckMark;

  @NonNull
  public final CustomTextView emailPassCheckMark;

  /**
   * Filled from slot 0 of the mapped views, which is the root of the layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userDetailsTextView;

  @NonNull
  public final EditText userEmailEditText;

  @NonNull
  public final LinearLayout userInfoHolder;

  @NonNull
  public final View userInfoSeparator;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Many of them share the
   * CustomTextView, TextView or View types, so an argument passed in the wrong position still
   * compiles but binds the wrong view to a field.
   */
  protected FragmentLoyaltyTopUpBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomTextView addressBookSymbol, CustomTextView atSymbol,
      CustomButton btnAddCard, CustomButton btnConfirm, View cardInfoSeparator,
      RelativeLayout cardLayout, Spinner cards, TextView cardsSelect, EditText currencyEditText,
      CustomTextView currencyFailCheckMark, CustomTextView currencyPassCheckMark,
      CustomTextView currencySymbol, ProgressBar emailCheckProgressBar,
      CustomTextView emailFailCheckMark, CustomTextView emailInfoCheckMark,
      CustomTextView emailPassCheckMark, LinearLayout rootView, TextView userDetailsTextView,
      EditText userEmailEditText, LinearLayout userInfoHolder, View userInfoSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressBookSymbol = addressBookSymbol;
    this.atSymbol = atSymbol;
    this.btnAddCard = btnAddCard;
    this.btnConfirm = btnConfirm;
    this.cardInfoSeparator = cardInfoSeparator;
    this.cardLayout = cardLayout;
    this.cards = cards;
    this.cardsSelect = cardsSelect;
    this.currencyEditText = currencyEditText;
    this.currencyFailCheckMark = currencyFailCheckMark;
    this.currencyPassCheckMark = currencyPassCheckMark;
    this.currencySymbol = currencySymbol;
    this.emailCheckProgressBar = emailCheckProgressBar;
    this.emailFailCheckMark = emailFailCheckMark;
    this.emailInfoCheckMark = emailInfoCheckMark;
    this.emailPassCheckMark = emailPassCheckMark;
    this.rootView = rootView;
    this.userDetailsTextView = userDetailsTextView;
    this.userEmailEditText = userEmailEditText;
    this.userInfoHolder = userInfoHolder;
    this.userInfoSeparator = userInfoSeparator;
  }

  @NonNull
  public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects both the XML to inflate and, inside the library, this binding type.
    // The generic cast relies on that pairing.
    return DataBindingUtil.<FragmentLoyaltyTopUpBinding>inflate(inflater, R.layout.fragment_loyalty_top_up, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoyaltyTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses a null parent and no attach. The caller places the returned root into a container, and
    // XML layout params on the root are not resolved at inflate time.
    return DataBindingUtil.<FragmentLoyaltyTopUpBinding>inflate(inflater, R.layout.fragment_loyalty_top_up, null, false, bindingComponent);
  }

  public static FragmentLoyaltyTopUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLoyaltyTopUpBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects the root view of an inflated fragment_loyalty_top_up layout. The layout id decides
    // which binding class is produced for the cast.
    return (FragmentLoyaltyTopUpBinding)bind(bindingComponent, view, R.layout.fragment_loyalty_top_up);
  }
}

/*
 * Gives typed, non-null access to fifteen members of the select_flight_pickup_screen layout:
 * fourteen views and the binding of an included layout. The constructor stores every member and
 * links the included binding to this one. Static inflate overloads create the layout with or
 * without a parent, and bind overloads build the binding for a view already inflated from it.
 * Overloads without a component fill in DataBindingUtil's default and delegate to the overloads
 * that take one.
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
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Abstract, so a subclass finds the views and passes them to the protected constructor.
 */
public abstract class SelectFlightPickupScreenBinding extends ViewDataBinding {
  /**
   * This is the binding of an included layout, not a View. Reach its views through its own fields
   * and its root through getRoot().
   */
  @NonNull
  public final FlightPickupAutocompleteResultBinding autocomplete;

  @NonNull
  public final CustomButton bttContinue;

  @NonNull
  public final DatePicker calArrivalDate;

  @NonNull
  public final TextView dateWarning;

  @NonNull
  public final FrameLayout frmDateContainer;

  @NonNull
  public final FrameLayout frmFlightDetails;

  @NonNull
  public final CustomTextView icoCalendar;

  @NonNull
  public final CustomTextView icoDropdown;

  @NonNull
  public final CustomTextView icoPlane;

  @NonNull
  public final LinearLayout llPickupDate;

  @NonNull
  public final RelativeLayout rlDetails;

  @NonNull
  public final RelativeLayout selectFlightPickupScreen;

  @NonNull
  public final CustomAutoCompleteTextView txtFlightNumber;

  @NonNull
  public final TextView txtNoAirlinesFound;

  @NonNull
  public final TextView txtPickupDate;

  /**
   * Parameters follow the alphabetical order of the fields, so a subclass must pass each view in
   * that order rather than in layout order.
   */
  protected SelectFlightPickupScreenBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FlightPickupAutocompleteResultBinding autocomplete,
      CustomButton bttContinue, DatePicker calArrivalDate, TextView dateWarning,
      FrameLayout frmDateContainer, FrameLayout frmFlightDetails, CustomTextView icoCalendar,
      CustomTextView icoDropdown, CustomTextView icoPlane, LinearLayout llPickupDate,
      RelativeLayout rlDetails, RelativeLayout selectFlightPickupScreen,
      CustomAutoCompleteTextView txtFlightNumber, TextView txtNoAirlinesFound,
      TextView txtPickupDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocomplete = autocomplete;
    // Registers this binding as the container of the included one, so the included binding's
    // rebind requests go through this binding instead of being scheduled on their own.
    setContainedBinding(this.autocomplete);
    this.bttContinue = bttContinue;
    this.calArrivalDate = calArrivalDate;
    this.dateWarning = dateWarning;
    this.frmDateContainer = frmDateContainer;
    this.frmFlightDetails = frmFlightDetails;
    this.icoCalendar = icoCalendar;
    this.icoDropdown = icoDropdown;
    this.icoPlane = icoPlane;
    this.llPickupDate = llPickupDate;
    this.rlDetails = rlDetails;
    this.selectFlightPickupScreen = selectFlightPickupScreen;
    this.txtFlightNumber = txtFlightNumber;
    this.txtNoAirlinesFound = txtNoAirlinesFound;
    this.txtPickupDate = txtPickupDate;
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the layout's binding is this type. attachToRoot decides whether root
    // receives the new views or only lends layout parameters.
    return (SelectFlightPickupScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.select_flight_pickup_screen, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectFlightPickupScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Returns the layout detached, so the caller adds binding.getRoot() to a parent.
    return (SelectFlightPickupScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.select_flight_pickup_screen, null, false, bindingComponent);
  }

  public static SelectFlightPickupScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectFlightPickupScreenBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding to build for the given view.
    return (SelectFlightPickupScreenBinding)bind(bindingComponent, view, R.layout.select_flight_pickup_screen);
  }
}

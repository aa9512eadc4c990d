/*
 * Exposes seventeen views of R.layout.booking_no_available_cars as typed fields: four
 * CustomButtons, three CustomTextView gear cogs, five RelativeLayout panels and five TextViews.
 * The inflate overloads create the layout through DataBindingUtil, and the bind overloads wrap one
 * already inflated; each returns the concrete binding registered for this layout id. No variables
 * or handlers are declared here, so callers set texts, visibility and clicks through the fields
 * themselves.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.booking_no_available_cars: the gears, the texts and the two button panels
 * of the no-cars-available screen.
 */
public abstract class BookingNoAvailableCarsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bookingNoAvailableCars;

  /**
   * The class attaches no click listeners to bttNo, bttYes or their call variants; callers add
   * them through these fields.
   */
  @NonNull
  public final CustomButton bttNo;

  @NonNull
  public final CustomButton bttNoCall;

  @NonNull
  public final CustomButton bttYes;

  @NonNull
  public final CustomButton bttYesCall;

  /**
   * Each of the three gear cogs is a CustomTextView, not an image view.
   */
  @NonNull
  public final CustomTextView gearCog1;

  @NonNull
  public final CustomTextView gearCog2;

  @NonNull
  public final CustomTextView gearCog3;

  @NonNull
  public final RelativeLayout gearsPanel;

  @NonNull
  public final RelativeLayout noAvailableCarsButtonPanel;

  @NonNull
  public final RelativeLayout noAvailableCarsMakeCallButtonPanel;

  @NonNull
  public final RelativeLayout textPanel;

  /**
   * There are two title views; nothing here chooses which one is visible.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleTextLong;

  @NonNull
  public final TextView txtBookingAnywayCallText;

  @NonNull
  public final TextView txtBookingAnywayText;

  @NonNull
  public final TextView txtWaitingTimeText;

  /**
   * Parameters follow the fields in alphabetical order, and several share a type, so a subclass
   * that passes two views in the wrong order still compiles but binds the wrong views.
   */
  protected BookingNoAvailableCarsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bookingNoAvailableCars, CustomButton bttNo, CustomButton bttNoCall, CustomButton bttYes, CustomButton bttYesCall, CustomTextView gearCog1, CustomTextView gearCog2, CustomTextView gearCog3, RelativeLayout gearsPanel, RelativeLayout noAvailableCarsButtonPanel, RelativeLayout noAvailableCarsMakeCallButtonPanel, RelativeLayout textPanel, TextView titleText, TextView titleTextLong, TextView txtBookingAnywayCallText, TextView txtBookingAnywayText, TextView txtWaitingTimeText) {
    // _localFieldCount tells the superclass how many observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingNoAvailableCars = bookingNoAvailableCars;
    this.bttNo = bttNo;
    this.bttNoCall = bttNoCall;
    this.bttYes = bttYes;
    this.bttYesCall = bttYesCall;
    this.gearCog1 = gearCog1;
    this.gearCog2 = gearCog2;
    this.gearCog3 = gearCog3;
    this.gearsPanel = gearsPanel;
    this.noAvailableCarsButtonPanel = noAvailableCarsButtonPanel;
    this.noAvailableCarsMakeCallButtonPanel = noAvailableCarsMakeCallButtonPanel;
    this.textPanel = textPanel;
    this.titleText = titleText;
    this.titleTextLong = titleTextLong;
    this.txtBookingAnywayCallText = txtBookingAnywayCallText;
    this.txtBookingAnywayText = txtBookingAnywayText;
    this.txtWaitingTimeText = txtWaitingTimeText;
  }

  @NonNull
  public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params and may be null.
    return DataBindingUtil.<BookingNoAvailableCarsBinding>inflate(inflater, R.layout.booking_no_available_cars, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingNoAvailableCarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null root and false, so the new layout has no parent and no parent layout params.
    return DataBindingUtil.<BookingNoAvailableCarsBinding>inflate(inflater, R.layout.booking_no_available_cars, null, false, bindingComponent);
  }

  public static BookingNoAvailableCarsBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BookingNoAvailableCarsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes view is the root of a booking_no_available_cars layout.
    return (BookingNoAvailableCarsBinding)bind(bindingComponent, view, R.layout.booking_no_available_cars);
  }
}

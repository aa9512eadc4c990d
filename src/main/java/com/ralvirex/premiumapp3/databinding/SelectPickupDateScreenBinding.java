/*
 * Typed handle for the pickup-date layout. Thirteen public final fields expose the buttons
 * btn15Mins, btn20Mins, btn30Mins, btnASAP and btnSetDate, the three list views, the calendar
 * container, the centre marker, the title, the separator and the screen container. The constructor
 * fills them from views a subclass has already found. The static inflate and bind overloads all go
 * through DataBindingUtil with the select_pickup_date_screen layout id, using the default
 * component when none is passed.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class SelectPickupDateScreenBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton btn15Mins;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton btn20Mins;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton btn30Mins;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton btnASAP;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton btnSetDate;
    @NonNull
    public final android.widget.RelativeLayout centreMarker;
    @NonNull
    public final android.widget.ListView listDates;
    @NonNull
    public final android.widget.ListView listHours;
    @NonNull
    public final android.widget.ListView listMinutes;
    @NonNull
    public final android.widget.RelativeLayout rlCalendar;
    @NonNull
    public final android.widget.RelativeLayout selectPickupDateScreen;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView txtSelectDateTitleText;
    /**
     * vBottomSep is typed as a plain View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View vBottomSep;
    /**
     * Parameters arrive in field-name order, not layout order, so the subclass reorders its slots
     * to match. The fields are final, which means the views cannot be replaced after construction.
     */
    protected SelectPickupDateScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomButton btn15Mins
        , com.ralvirex.premiumapp3.ui.controls.CustomButton btn20Mins
        , com.ralvirex.premiumapp3.ui.controls.CustomButton btn30Mins
        , com.ralvirex.premiumapp3.ui.controls.CustomButton btnASAP
        , com.ralvirex.premiumapp3.ui.controls.CustomButton btnSetDate
        , android.widget.RelativeLayout centreMarker
        , android.widget.ListView listDates
        , android.widget.ListView listHours
        , android.widget.ListView listMinutes
        , android.widget.RelativeLayout rlCalendar
        , android.widget.RelativeLayout selectPickupDateScreen
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView txtSelectDateTitleText
        , View vBottomSep
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btn15Mins = btn15Mins;
        this.btn20Mins = btn20Mins;
        this.btn30Mins = btn30Mins;
        this.btnASAP = btnASAP;
        this.btnSetDate = btnSetDate;
        this.centreMarker = centreMarker;
        this.listDates = listDates;
        this.listHours = listHours;
        this.listMinutes = listMinutes;
        this.rlCalendar = rlCalendar;
        this.selectPickupDateScreen = selectPickupDateScreen;
        this.txtSelectDateTitleText = txtSelectDateTitleText;
        this.vBottomSep = vBottomSep;
    }
    @NonNull
    public static SelectPickupDateScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectPickupDateScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is not null it gives layout parameters, and it becomes the parent only if
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<SelectPickupDateScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.select_pickup_date_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectPickupDateScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectPickupDateScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout detached, with no parent.
        return android.databinding.DataBindingUtil.<SelectPickupDateScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.select_pickup_date_screen, null, false, bindingComponent);
    }
    public static SelectPickupDateScreenBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SelectPickupDateScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view came from select_pickup_date_screen.
        return (SelectPickupDateScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.select_pickup_date_screen);
    }
}

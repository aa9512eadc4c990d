/*
 * Declares typed handles to every exposed view of the tracking screen layout, from the frames and
 * panels to the buttons, image and text views. It also provides static factories that inflate
 * R.layout.tracking_screen or bind an existing view through DataBindingUtil. All 23 view fields
 * are final, marked non-null and set only by the constructor, which receives them in alphabetical
 * field order. Each factory casts the library's result, which depends on that layout id resolving
 * to this type's implementation.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.tracking_screen: the driver and car details panel, the booking buttons,
 * the map frame and the map buttons at the bottom.
 */
public abstract class TrackingScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bottomFrame;
    /**
     * bttCall through bttTaxiLocation are six fields of the same type, so a caller that passes
     * them out of order still compiles and silently wires each field to the wrong button.
     */
    @NonNull
    public final CustomButton bttCall;
    @NonNull
    public final CustomButton bttCancelBooking;
    @NonNull
    public final CustomButton bttDirections;
    @NonNull
    public final CustomButton bttMyLocation;
    @NonNull
    public final CustomButton bttRate;
    @NonNull
    public final CustomButton bttTaxiLocation;
    @NonNull
    public final RelativeLayout driverInfoPanel;
    /**
     * frRating and locationMap are plain FrameLayouts, so only FrameLayout members are reachable
     * through these handles.
     */
    @NonNull
    public final FrameLayout frRating;
    @NonNull
    public final ImageView imgDriverPicture;
    @NonNull
    public final LinearLayout llButtons;
    @NonNull
    public final FrameLayout locationMap;
    /**
     * This is the only container typed as CustomRelativeLayout; the other RelativeLayout fields
     * expose only the platform class.
     */
    @NonNull
    public final CustomRelativeLayout mainContainer;
    @NonNull
    public final RelativeLayout rlDriverDetails;
    @NonNull
    public final RelativeLayout topframe;
    @NonNull
    public final RelativeLayout trackingScreen;
    @NonNull
    public final CustomTextView txtCarMake;
    @NonNull
    public final CustomTextView txtCarModel;
    @NonNull
    public final CustomTextView txtCarReg;
    /**
     * This is the one text field typed as a plain TextView instead of CustomTextView.
     */
    @NonNull
    public final TextView txtChangeDestinationWarning;
    @NonNull
    public final CustomTextView txtDriverIconUnknown;
    @NonNull
    public final CustomTextView txtDriverName;
    @NonNull
    public final CustomTextView txtDriverRating;

    /**
     * localFieldCount is passed straight to ViewDataBinding, where it sizes the table of observed
     * fields; the 23 views are stored in parameter order.
     */
    protected TrackingScreenBinding(DataBindingComponent component, View view, int localFieldCount, RelativeLayout bottomFrame, CustomButton bttCall, CustomButton bttCancelBooking, CustomButton bttDirections, CustomButton bttMyLocation, CustomButton bttRate, CustomButton bttTaxiLocation, RelativeLayout driverInfoPanel, FrameLayout frRating, ImageView imgDriverPicture, LinearLayout llButtons, FrameLayout locationMap, CustomRelativeLayout mainContainer, RelativeLayout rlDriverDetails, RelativeLayout topframe, RelativeLayout trackingScreen, CustomTextView txtCarMake, CustomTextView txtCarModel, CustomTextView txtCarReg, TextView txtChangeDestinationWarning, CustomTextView txtDriverIconUnknown, CustomTextView txtDriverName, CustomTextView txtDriverRating) {
        super(component, view, localFieldCount);
        this.bottomFrame = bottomFrame;
        this.bttCall = bttCall;
        this.bttCancelBooking = bttCancelBooking;
        this.bttDirections = bttDirections;
        this.bttMyLocation = bttMyLocation;
        this.bttRate = bttRate;
        this.bttTaxiLocation = bttTaxiLocation;
        this.driverInfoPanel = driverInfoPanel;
        this.frRating = frRating;
        this.imgDriverPicture = imgDriverPicture;
        this.llButtons = llButtons;
        this.locationMap = locationMap;
        this.mainContainer = mainContainer;
        this.rlDriverDetails = rlDriverDetails;
        this.topframe = topframe;
        this.trackingScreen = trackingScreen;
        this.txtCarMake = txtCarMake;
        this.txtCarModel = txtCarModel;
        this.txtCarReg = txtCarReg;
        this.txtChangeDestinationWarning = txtChangeDestinationWarning;
        this.txtDriverIconUnknown = txtDriverIconUnknown;
        this.txtDriverName = txtDriverName;
        this.txtDriverRating = txtDriverRating;
    }

    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and no attachment, the root comes back detached and without parent layout
        // params.
        return (TrackingScreenBinding) DataBindingUtil.inflate(inflater, R.layout.tracking_screen, null, false, component);
    }

    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is the only overload that reaches DataBindingUtil.inflate with a caller's parent; the
     * shorter one fills in the default component.
     */
    @NonNull
    public static TrackingScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (TrackingScreenBinding) DataBindingUtil.inflate(inflater, R.layout.tracking_screen, parent, attachToParent, component);
    }

    public static TrackingScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from tracking_screen; that layout id selects the binding
     * class the library builds.
     */
    public static TrackingScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (TrackingScreenBinding) bind(component, view, R.layout.tracking_screen);
    }
}

/*
 * Declares typed handles to the snackbar layout's root LinearLayout, its message text view and its
 * two buttons, plus static factories that inflate R.layout.snackbar_layout or bind an existing
 * view through DataBindingUtil. Each factory casts the library result to this type, which holds
 * because the library resolves that layout id to the matching implementation. The four views are
 * final and set only in the constructor.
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
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.snackbar_layout: the bar at the bottom with its message and two action buttons.
 */
public abstract class SnackbarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttButton1;
    @NonNull
    public final CustomButton bttButton2;
    @NonNull
    public final LinearLayout snackbarViewGroup;
    @NonNull
    public final CustomTextView textField;

    /**
     * Views arrive by position. bttButton1 and bttButton2 share the type CustomButton, so swapping
     * them in a caller still compiles but wires each field to the other button.
     */
    protected SnackbarLayoutBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttButton1, CustomButton bttButton2, LinearLayout snackbarViewGroup, CustomTextView textField) {
        super(component, view, localFieldCount);
        this.bttButton1 = bttButton1;
        this.bttButton2 = bttButton2;
        this.snackbarViewGroup = snackbarViewGroup;
        this.textField = textField;
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return (SnackbarLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.snackbar_layout, null, false, component);
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (SnackbarLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.snackbar_layout, parent, attachToParent, component);
    }

    public static SnackbarLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from snackbar_layout; the layout id passed here picks which binding class
     * the library builds.
     */
    public static SnackbarLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SnackbarLayoutBinding) bind(component, view, R.layout.snackbar_layout);
    }
}

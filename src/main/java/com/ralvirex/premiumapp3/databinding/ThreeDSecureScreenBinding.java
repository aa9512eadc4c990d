/*
 * Declares typed handles to the 3D Secure layout's root RelativeLayout, its WebView and its
 * continue button, plus static factories that inflate R.layout.three_d_secure_screen or bind an
 * existing view via DataBindingUtil. The two- and three-argument inflate overloads and the
 * one-argument bind fill in DataBindingUtil.getDefaultComponent(). Each factory casts the result,
 * relying on the library mapping that layout id to this type's implementation.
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
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

/**
 * Binding for R.layout.three_d_secure_screen: the 3D Secure web page and the continue button.
 */
public abstract class ThreeDSecureScreenBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttContinue;
    @NonNull
    public final RelativeLayout rl3DSecureScreen;
    @NonNull
    public final WebView wv3DSecurePage;

    /**
     * rl3DSecureScreen is the root, which the implementation passes from slot 0; wv3DSecurePage
     * and bttContinue come from slots 1 and 2.
     */
    protected ThreeDSecureScreenBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttContinue, RelativeLayout rl3DSecureScreen, WebView wv3DSecurePage) {
        super(component, view, localFieldCount);
        this.bttContinue = bttContinue;
        this.rl3DSecureScreen = rl3DSecureScreen;
        this.wv3DSecurePage = wv3DSecurePage;
    }

    @NonNull
    public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ThreeDSecureScreenBinding) DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, null, false, component);
    }

    @NonNull
    public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThreeDSecureScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // attachToParent true adds the root to the parent during inflation; with false, a non-null
        // parent only supplies layout params.
        return (ThreeDSecureScreenBinding) DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, parent, attachToParent, component);
    }

    public static ThreeDSecureScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ThreeDSecureScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Expects a view inflated from three_d_secure_screen; the layout id passed here chooses
        // which binding class is built.
        return (ThreeDSecureScreenBinding) bind(component, view, R.layout.three_d_secure_screen);
    }
}

/*
 * Exposes the promotion code field and its save button as public fields. It offers static inflate
 * and bind factories for R.layout.promotions_code_frame, each cast from the binding the library
 * creates for that layout. Overloads without a component use DataBindingUtil's default component,
 * and those without a parent inflate detached with attachToParent false.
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * Binding for R.layout.promotions_code_frame: the promotion code field and its save button.
 */
public abstract class PromotionsCodeFrameBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttSavePromotion;
    @NonNull
    public final CustomEditText txtPromotionCode;

    /**
     * Stores both views as given, and localFieldCount goes straight to ViewDataBinding.
     */
    protected PromotionsCodeFrameBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttSavePromotion, CustomEditText txtPromotionCode) {
        super(component, view, localFieldCount);
        this.bttSavePromotion = bttSavePromotion;
        this.txtPromotionCode = txtPromotionCode;
    }

    @NonNull
    public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The root comes back detached, so the caller must attach it itself.
        return (PromotionsCodeFrameBinding) DataBindingUtil.inflate(inflater, R.layout.promotions_code_frame, null, false, component);
    }

    @NonNull
    public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsCodeFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // With attachToParent true the root is added to parent; when parent is null the flag has
        // no effect.
        return (PromotionsCodeFrameBinding) DataBindingUtil.inflate(inflater, R.layout.promotions_code_frame, parent, attachToParent, component);
    }

    public static PromotionsCodeFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PromotionsCodeFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view already inflated from promotions_code_frame instead of inflating a new one.
        return (PromotionsCodeFrameBinding) bind(component, view, R.layout.promotions_code_frame);
    }
}

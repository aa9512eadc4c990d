/*
 * Declares the typed view of the promotions screen layout: public handles to the root
 * RelativeLayout and to the nested binding of the included code frame, plus static inflate and
 * bind factories. Each factory funnels into DataBindingUtil with R.layout.promotions_screen and
 * casts the result, which relies on the library building this type's implementation for that
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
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

import com.ralvirex.premiumapp3.R;

/**
 * Binding for R.layout.promotions_screen: the screen root and the included promotion code frame.
 */
public abstract class PromotionsScreenBinding extends ViewDataBinding {
    @NonNull
    public final PromotionsCodeFrameBinding promoFrame;
    @NonNull
    public final RelativeLayout promotionCodeScreen;

    protected PromotionsScreenBinding(DataBindingComponent component, View view, int localFieldCount, PromotionsCodeFrameBinding promoFrame, RelativeLayout promotionCodeScreen) {
        super(component, view, localFieldCount);
        this.promoFrame = promoFrame;
        // Makes this binding the container of the frame binding, so a rebind the frame requests is
        // forwarded here and its views are updated during this binding's pass rather than on their
        // own.
        setContainedBinding(this.promoFrame);
        this.promotionCodeScreen = promotionCodeScreen;
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent and no attachment, the root is returned detached and without layout
        // params from any parent.
        return (PromotionsScreenBinding) DataBindingUtil.inflate(inflater, R.layout.promotions_screen, null, false, component);
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PromotionsScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (PromotionsScreenBinding) DataBindingUtil.inflate(inflater, R.layout.promotions_screen, parent, attachToParent, component);
    }

    public static PromotionsScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PromotionsScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (PromotionsScreenBinding) bind(component, view, R.layout.promotions_screen);
    }
}

/*
 * Gives typed access to six views of the version_update_required layout, each in a public final
 * field set once by the protected constructor, which a subclass calls with the views it has
 * located. The inflate overloads call DataBindingUtil with R.layout.version_update_required, and
 * the bind overloads call ViewDataBinding.bind with the same id. The overloads without a
 * DataBindingComponent argument use DataBindingUtil's default.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Abstract; a subclass must supply ViewDataBinding's abstract methods, such as executeBindings.
 */
public abstract class VersionUpdateRequiredBinding extends ViewDataBinding {
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttUpgrade;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView companyTitle;
    @NonNull
    public final LinearLayout frmBottom;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView txtCompanySubText;
    /**
     * Typed to the app's CustomRelativeLayout, so only that type or a subtype can be passed.
     */
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout versionUpdateRequired;
    /**
     * Arguments are taken in field order, and localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected VersionUpdateRequiredBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttUpgrade
        , ImageView cityImage
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView companyTitle
        , LinearLayout frmBottom
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView txtCompanySubText
        , com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout versionUpdateRequired
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bttUpgrade = bttUpgrade;
        this.cityImage = cityImage;
        this.companyTitle = companyTitle;
        this.frmBottom = frmBottom;
        this.txtCompanySubText = txtCompanySubText;
        this.versionUpdateRequired = versionUpdateRequired;
    }

    /**
     * attachToRoot only adds the view when root is non-null.
     */
    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VersionUpdateRequiredBinding>inflate(inflater, R.layout.version_update_required, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Always inflates without a parent, so the view comes back unattached.
     */
    @NonNull
    public static VersionUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<VersionUpdateRequiredBinding>inflate(inflater, R.layout.version_update_required, null, false, bindingComponent);
    }
    public static VersionUpdateRequiredBinding bind( @NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Works on a view already inflated from version_update_required; the cast assumes the binding
     * built for that layout id is this type.
     */
    public static VersionUpdateRequiredBinding bind( @NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (VersionUpdateRequiredBinding)bind(bindingComponent, view, R.layout.version_update_required);
    }
}

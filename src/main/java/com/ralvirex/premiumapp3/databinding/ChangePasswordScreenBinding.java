/*
 * Exposes the views of the change_password_screen layout as typed fields and creates bindings for
 * it. Every inflate and bind overload hands the layout id to DataBindingUtil or ViewDataBinding,
 * which builds the concrete subclass. That subclass's constructor fills the six final fields once.
 * Callers then read the buttons and password fields straight from the fields.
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
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * The change password screen: current, new and confirmed password with save and cancel.
 */
public abstract class ChangePasswordScreenBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttCancel;
    @NonNull
    public final CustomButton bttSave;
    /**
     * The layout's root view, which the subclass takes from slot 0 of the mapped views.
     */
    @NonNull
    public final LinearLayout changePasswordScreen;
    @NonNull
    public final CustomEditText txtConfirmPassword;
    @NonNull
    public final CustomEditText txtCurrentPassword;
    @NonNull
    public final CustomEditText txtNewPassword;

    /**
     * Only subclasses call this, passing views already found in the inflated tree. localFieldCount
     * is how many observable fields the subclass watches, and the views are stored as given.
     */
    protected ChangePasswordScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomButton bttCancel, CustomButton bttSave, LinearLayout changePasswordScreen, CustomEditText txtConfirmPassword, CustomEditText txtCurrentPassword, CustomEditText txtNewPassword) {
        super(bindingComponent, root, localFieldCount);
        this.bttCancel = bttCancel;
        this.bttSave = bttSave;
        this.changePasswordScreen = changePasswordScreen;
        this.txtConfirmPassword = txtConfirmPassword;
        this.txtCurrentPassword = txtCurrentPassword;
        this.txtNewPassword = txtNewPassword;
    }

    /**
     * Uses the component set through DataBindingUtil.setDefaultComponent, which is null when none
     * was set.
     */
    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the new tree is also added to root. With false and a non-null root,
     * root only supplies layout parameters.
     */
    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ChangePasswordScreenBinding>inflate(inflater, R.layout.change_password_screen, root, attachToRoot, component);
    }

    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent, so the XML root's layout_ attributes are not applied until the
     * view is added to a container.
     */
    @NonNull
    public static ChangePasswordScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ChangePasswordScreenBinding>inflate(inflater, R.layout.change_password_screen, null, false, component);
    }

    public static ChangePasswordScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of an inflated change_password_screen; the cast relies
     * on that layout id selecting this binding type.
     */
    public static ChangePasswordScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ChangePasswordScreenBinding) bind(component, view, R.layout.change_password_screen);
    }
}

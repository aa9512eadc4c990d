/*
 * Exposes the five views of the add_account_screen layout as typed final fields and offers static
 * ways to obtain that binding. The protected constructor stores each view once, after a subclass
 * has found them in the tree. The inflate overloads create the tree from add_account_screen, while
 * the bind overloads attach to a tree that already exists. Each overload without a
 * DataBindingComponent uses DataBindingUtil's default one.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AddAccountScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttAddAccount;
    @NonNull
    public final android.widget.TextView lblAccountPreamble;
    @NonNull
    public final android.widget.RelativeLayout rlAddAccount;
    /**
     * txtAccountId and txtAccountPassword are the only CustomEditText fields in this binding. Text
     * typed into them has to be read from these views directly, because the binding holds no
     * variables.
     */
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomEditText txtAccountId;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomEditText txtAccountPassword;

    /**
     * The views must be passed in declaration order, and _localFieldCount is handed straight to
     * ViewDataBinding.
     */
    protected AddAccountScreenBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttAddAccount
        , android.widget.TextView lblAccountPreamble
        , android.widget.RelativeLayout rlAddAccount
        , com.ralvirex.premiumapp3.ui.controls.CustomEditText txtAccountId
        , com.ralvirex.premiumapp3.ui.controls.CustomEditText txtAccountPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bttAddAccount = bttAddAccount;
        this.lblAccountPreamble = lblAccountPreamble;
        this.rlAddAccount = rlAddAccount;
        this.txtAccountId = txtAccountId;
        this.txtAccountPassword = txtAccountPassword;
    }
    /**
     * With attachToRoot true the tree is added to root; with false, root only supplies layout
     * parameters. Root itself may also be null.
     */
    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddAccountScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.add_account_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the result is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static AddAccountScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddAccountScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.add_account_screen, null, false, bindingComponent);
    }
    public static AddAccountScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * ViewDataBinding.bind selects the binding for add_account_screen, and the cast assumes view
     * was inflated from that layout.
     */
    public static AddAccountScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddAccountScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.add_account_screen);
    }

}

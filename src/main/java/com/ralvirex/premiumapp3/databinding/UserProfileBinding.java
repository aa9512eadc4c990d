/*
 * Holds typed references to the 28 views of the user_profile layout and offers static ways to
 * obtain a binding. Each inflate and bind overload ends in DataBindingUtil or ViewDataBinding with
 * R.layout.user_profile, filling in the default DataBindingComponent when none is given. The
 * object returned is built by a subclass that calls the protected constructor with the views it
 * has located.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner;

/**
 * Abstract, so instances come only from a subclass; callers reach them through inflate or bind.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
    /**
     * Each field is final and set only in the constructor, so a binding points to the same views
     * for its whole life.
     */
    @NonNull
    public final LinearLayout actionsHolder;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangeEmail;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangePassword;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangePhoneNumber;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmailAddressLeftEmbeddedIconButton;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmailAddressLeftEmbeddedIconButtonFix;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttFirstNameLeftEmbeddedIconButton;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttSave;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttSettings;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttTelephoneNumberLeftEmbeddedIconButton;
    @NonNull
    public final View div;
    @NonNull
    public final LinearLayout fixEmail;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView fixedAreaCode;
    @NonNull
    public final LinearLayout fixedTelephone;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView fixedTelephoneNumber;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton fixedTelephoneNumberLeftEmbeddedIconButton;
    @NonNull
    public final TextView lblTerms;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llFullName;
    @NonNull
    public final RelativeLayout rlTelephone;
    @NonNull
    public final LinearLayout saveHolder;
    /**
     * Typed to the app's AreaCodeSpinner, so the subclass must pass that type or a subtype from
     * its slot.
     */
    @NonNull
    public final AreaCodeSpinner spnAreaCode;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtEmailAddress;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtFirstName;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView txtFixEmailAddress;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtLastName;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtTelephoneNumber;
    /**
     * Receives the layout's root view; UserProfileBindingImpl passes its slot 0 here.
     */
    @NonNull
    public final RelativeLayout userProfileScreen;
    /**
     * Parameters match the field order one for one, and a subclass must pass views in that order.
     * localFieldCount goes to ViewDataBinding to set how many observable fields the binding can
     * track; UserProfileBindingImpl passes 0.
     */
    protected UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout actionsHolder
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangeEmail
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangePassword
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttChangePhoneNumber
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmailAddressLeftEmbeddedIconButton
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmailAddressLeftEmbeddedIconButtonFix
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttFirstNameLeftEmbeddedIconButton
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttSave
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttSettings
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttTelephoneNumberLeftEmbeddedIconButton
        , View div
        , LinearLayout fixEmail
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView fixedAreaCode
        , LinearLayout fixedTelephone
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView fixedTelephoneNumber
        , com.ralvirex.premiumapp3.ui.controls.CustomButton fixedTelephoneNumberLeftEmbeddedIconButton
        , TextView lblTerms
        , LinearLayout llEmail
        , LinearLayout llFullName
        , RelativeLayout rlTelephone
        , LinearLayout saveHolder
        , AreaCodeSpinner spnAreaCode
        , com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtEmailAddress
        , com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtFirstName
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView txtFixEmailAddress
        , com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtLastName
        , com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView txtTelephoneNumber
        , RelativeLayout userProfileScreen
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionsHolder = actionsHolder;
        this.bttChangeEmail = bttChangeEmail;
        this.bttChangePassword = bttChangePassword;
        this.bttChangePhoneNumber = bttChangePhoneNumber;
        this.bttEmailAddressLeftEmbeddedIconButton = bttEmailAddressLeftEmbeddedIconButton;
        this.bttEmailAddressLeftEmbeddedIconButtonFix = bttEmailAddressLeftEmbeddedIconButtonFix;
        this.bttFirstNameLeftEmbeddedIconButton = bttFirstNameLeftEmbeddedIconButton;
        this.bttSave = bttSave;
        this.bttSettings = bttSettings;
        this.bttTelephoneNumberLeftEmbeddedIconButton = bttTelephoneNumberLeftEmbeddedIconButton;
        this.div = div;
        this.fixEmail = fixEmail;
        this.fixedAreaCode = fixedAreaCode;
        this.fixedTelephone = fixedTelephone;
        this.fixedTelephoneNumber = fixedTelephoneNumber;
        this.fixedTelephoneNumberLeftEmbeddedIconButton = fixedTelephoneNumberLeftEmbeddedIconButton;
        this.lblTerms = lblTerms;
        this.llEmail = llEmail;
        this.llFullName = llFullName;
        this.rlTelephone = rlTelephone;
        this.saveHolder = saveHolder;
        this.spnAreaCode = spnAreaCode;
        this.txtEmailAddress = txtEmailAddress;
        this.txtFirstName = txtFirstName;
        this.txtFixEmailAddress = txtFixEmailAddress;
        this.txtLastName = txtLastName;
        this.txtTelephoneNumber = txtTelephoneNumber;
        this.userProfileScreen = userProfileScreen;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true and a non-null root,
     * LayoutInflater adds the inflated view to root.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Both parent-taking overloads end here. When root is null, the view comes back unattached
     * whatever attachToRoot says.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserProfileBinding>inflate(inflater, R.layout.user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent with attachToRoot false, so the view is not attached and LayoutInflater
     * has no parent to build its layout parameters from.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<UserProfileBinding>inflate(inflater, R.layout.user_profile, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from user_profile, such as one set with setContentView.
     */
    public static UserProfileBinding bind( @NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes that the binding ViewDataBinding.bind builds for R.layout.user_profile is a
     * UserProfileBinding.
     */
    public static UserProfileBinding bind( @NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (UserProfileBinding)bind(bindingComponent, view, R.layout.user_profile);
    }
}

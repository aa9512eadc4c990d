/*
 * Gives typed access to the views of the about_screen layout, along with static ways to obtain
 * such a binding. Sixteen public final view fields are filled once by the protected constructor,
 * which a subclass calls after locating the views, so the fields never change after construction.
 * The inflate overloads build the view tree from about_screen and return its binding, while the
 * bind overloads wrap a view tree that already exists. Each overload without a
 * DataBindingComponent argument passes DataBindingUtil's default component instead.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AboutScreenBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout aboutMap;
    @NonNull
    public final android.widget.RelativeLayout aboutScreen;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmail;
    /**
     * bttFacebook, bttTwitter and bttWebsite are CustomTextView, not CustomButton like bttPhone
     * and bttEmail, so code that changes them must use the text view API.
     */
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView bttFacebook;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttPhone;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView bttTwitter;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView bttWebsite;
    @NonNull
    public final android.widget.RelativeLayout detailsCard;
    @NonNull
    public final android.widget.ImageView imgLogo;
    @NonNull
    public final android.widget.LinearLayout llContactButtons;
    @NonNull
    public final android.widget.LinearLayout llSocialLinks;
    @NonNull
    public final android.widget.RelativeLayout rlFooter;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView softwareVersionTextView;
    @NonNull
    public final android.widget.TextView txtAddress;
    @NonNull
    public final android.widget.TextView txtAppTitle;
    @NonNull
    public final android.view.View vImageMarker;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * binding tracks. The view arguments come in the same alphabetical order as the fields above,
     * and a subclass must keep that order or a view ends up in the wrong field.
     */
    protected AboutScreenBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout aboutMap
        , android.widget.RelativeLayout aboutScreen
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttEmail
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView bttFacebook
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttPhone
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView bttTwitter
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView bttWebsite
        , android.widget.RelativeLayout detailsCard
        , android.widget.ImageView imgLogo
        , android.widget.LinearLayout llContactButtons
        , android.widget.LinearLayout llSocialLinks
        , android.widget.RelativeLayout rlFooter
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView softwareVersionTextView
        , android.widget.TextView txtAddress
        , android.widget.TextView txtAppTitle
        , android.view.View vImageMarker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutMap = aboutMap;
        this.aboutScreen = aboutScreen;
        this.bttEmail = bttEmail;
        this.bttFacebook = bttFacebook;
        this.bttPhone = bttPhone;
        this.bttTwitter = bttTwitter;
        this.bttWebsite = bttWebsite;
        this.detailsCard = detailsCard;
        this.imgLogo = imgLogo;
        this.llContactButtons = llContactButtons;
        this.llSocialLinks = llSocialLinks;
        this.rlFooter = rlFooter;
        this.softwareVersionTextView = softwareVersionTextView;
        this.txtAddress = txtAddress;
        this.txtAppTitle = txtAppTitle;
        this.vImageMarker = vImageMarker;
    }
    /**
     * The root and attachToRoot arguments follow LayoutInflater rules: root may be null, and
     * otherwise it supplies layout parameters. When attachToRoot is true, the new tree is also
     * added to root as a child.
     */
    @NonNull
    public static AboutScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates about_screen and returns the binding created for it;
        // the type argument only fixes the static return type.
        return android.databinding.DataBindingUtil.<AboutScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.about_screen, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is passed, so the returned tree is detached and has no parent-derived layout
     * parameters until the caller adds it somewhere.
     */
    @NonNull
    public static AboutScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AboutScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AboutScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.about_screen, null, false, bindingComponent);
    }
    public static AboutScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AboutScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The static ViewDataBinding.bind picks the binding for about_screen and builds it over
        // view; the cast assumes view really comes from that layout.
        return (AboutScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.about_screen);
    }

}

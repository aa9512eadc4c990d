/*
 * Gives callers typed access to the views of the landing_page layout, such as the login and
 * register buttons, the title texts, the city image and the media surface. The static inflate
 * overloads create the layout through DataBindingUtil, and the bind overloads attach to a view
 * already inflated from it. Each shorter overload supplies the default component and forwards to a
 * longer one, and a concrete subclass fills the fields.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class LandingPageBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so it refers to the same view
     * for the binding's whole life.
     */
    @NonNull
    public final CustomButton bttLogin;
    @NonNull
    public final CustomButton bttRegister;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final CustomTextView companyTitle;
    @NonNull
    public final CustomRelativeLayout landingPage;
    @NonNull
    public final SurfaceView sfcMediaPlayer;
    @NonNull
    public final LinearLayout signInButtonLayout;
    @NonNull
    public final CustomTextView txtCompanySubText;

    /**
     * localFieldCount tells the base class how many observable fields it watches; the views arrive
     * already cast by the subclass.
     */
    protected LandingPageBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttLogin, CustomButton bttRegister, ImageView cityImage, CustomTextView companyTitle, CustomRelativeLayout landingPage, SurfaceView sfcMediaPlayer, LinearLayout signInButtonLayout, CustomTextView txtCompanySubText) {
        super(component, view, localFieldCount);
        this.bttLogin = bttLogin;
        this.bttRegister = bttRegister;
        this.cityImage = cityImage;
        this.companyTitle = companyTitle;
        this.landingPage = landingPage;
        this.sfcMediaPlayer = sfcMediaPlayer;
        this.signInButtonLayout = signInButtonLayout;
        this.txtCompanySubText = txtCompanySubText;
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToParent false returns the layout's root unattached, ready for
        // the caller to place.
        return (LandingPageBinding) DataBindingUtil.inflate(inflater, R.layout.landing_page, null, false, component);
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // A non-null parent lets its layout params apply to the root even when attachToParent is
        // false.
        return (LandingPageBinding) DataBindingUtil.inflate(inflater, R.layout.landing_page, parent, attachToParent, component);
    }

    public static LandingPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LandingPageBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passing R.layout.landing_page lets the base class resolve which binding class belongs to
        // the view.
        return (LandingPageBinding) bind(component, view, R.layout.landing_page);
    }
}

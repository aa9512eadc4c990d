/*
 * Gives callers typed access to the views of the login layout: the email and password fields with
 * their left icon buttons, the sign-in and forgotten-password buttons, the containers around them,
 * the title and the city image. The static inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads attach to a view already inflated from it. Each shorter
 * overload supplies the default component and forwards to a longer one, while a concrete subclass
 * fills the fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public abstract class LoginBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so it keeps pointing at the same
     * view for the binding's life.
     */
    @NonNull
    public final CustomButton bttEmailAddressLeftEmbeddedIconButton;
    @NonNull
    public final CustomButton bttPasswordLeftEmbeddedIconButton;
    @NonNull
    public final CustomButton bttSignInButton;
    @NonNull
    public final ImageView cityImage;
    @NonNull
    public final CustomTextView companyTitle;
    @NonNull
    public final RelativeLayout loginLayout;
    @NonNull
    public final CustomRelativeLayout loginScreen;
    @NonNull
    public final RelativeLayout mainContainer;
    @NonNull
    public final RelativeLayout passwordLayout;
    @NonNull
    public final LinearLayout signInButtonLayout;
    @NonNull
    public final CustomAutoCompleteTextView txtEmailAddress;
    @NonNull
    public final CustomButton txtForgottenPassword;
    @NonNull
    public final CustomEditText txtPassword;

    /**
     * The thirteen views come in the fixed order of this parameter list, which the subclass must
     * match when it casts its bound-view array. Swapping two arguments of the same type, such as
     * the three RelativeLayouts, would compile but bind the wrong views.
     */
    protected LoginBinding(DataBindingComponent component, View view, int localFieldCount, CustomButton bttEmailAddressLeftEmbeddedIconButton, CustomButton bttPasswordLeftEmbeddedIconButton, CustomButton bttSignInButton, ImageView cityImage, CustomTextView companyTitle, RelativeLayout loginLayout, CustomRelativeLayout loginScreen, RelativeLayout mainContainer, RelativeLayout passwordLayout, LinearLayout signInButtonLayout, CustomAutoCompleteTextView txtEmailAddress, CustomButton txtForgottenPassword, CustomEditText txtPassword) {
        super(component, view, localFieldCount);
        this.bttEmailAddressLeftEmbeddedIconButton = bttEmailAddressLeftEmbeddedIconButton;
        this.bttPasswordLeftEmbeddedIconButton = bttPasswordLeftEmbeddedIconButton;
        this.bttSignInButton = bttSignInButton;
        this.cityImage = cityImage;
        this.companyTitle = companyTitle;
        this.loginLayout = loginLayout;
        this.loginScreen = loginScreen;
        this.mainContainer = mainContainer;
        this.passwordLayout = passwordLayout;
        this.signInButtonLayout = signInButtonLayout;
        this.txtEmailAddress = txtEmailAddress;
        this.txtForgottenPassword = txtForgottenPassword;
        this.txtPassword = txtPassword;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attachToParent false returns the root unattached for the caller to
        // place.
        return (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.login, null, false, component);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // A non-null parent supplies layout params for the root; attachToParent decides whether
        // the root is also added to that parent.
        return (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.login, parent, attachToParent, component);
    }

    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Passing R.layout.login lets the base class resolve which binding class belongs to the
        // view.
        return (LoginBinding) bind(component, view, R.layout.login);
    }
}

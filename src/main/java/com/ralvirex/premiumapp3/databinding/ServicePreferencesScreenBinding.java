/*
 * Typed handle for the service-preferences layout. Eight public final fields expose the save
 * button, the root linear layout, five rating text views and the vehicle-age spinner. The
 * constructor stores views a subclass has located. The inflate and bind overloads all resolve
 * through DataBindingUtil with the service_preferences_screen layout id, and use the default
 * binding component when the caller gives none.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ServicePreferencesScreenBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomButton bttSave;
    /**
     * The subclass fills llServicePreferenceScreen from the layout's root view at slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout llServicePreferenceScreen;
    /**
     * The five rating fields are separate, one per text view, with no array grouping them, so code
     * that loops over them must list each one.
     */
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText1;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText2;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText3;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText4;
    @NonNull
    public final com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText5;
    @NonNull
    public final android.widget.Spinner spnVehicleAge;
    /**
     * Stores each view as given; localFieldCount sizes the base class's table of observed fields.
     */
    protected ServicePreferencesScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.ralvirex.premiumapp3.ui.controls.CustomButton bttSave
        , android.widget.LinearLayout llServicePreferenceScreen
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText1
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText2
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText3
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText4
        , com.ralvirex.premiumapp3.ui.controls.CustomTextView ratingText5
        , android.widget.Spinner spnVehicleAge
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.bttSave = bttSave;
        this.llServicePreferenceScreen = llServicePreferenceScreen;
        this.ratingText1 = ratingText1;
        this.ratingText2 = ratingText2;
        this.ratingText3 = ratingText3;
        this.ratingText4 = ratingText4;
        this.ratingText5 = ratingText5;
        this.spnVehicleAge = spnVehicleAge;
    }
    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When root is not null it supplies layout parameters, and attaching happens only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<ServicePreferencesScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.service_preferences_screen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ServicePreferencesScreenBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent.
        return android.databinding.DataBindingUtil.<ServicePreferencesScreenBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.service_preferences_screen, null, false, bindingComponent);
    }
    public static ServicePreferencesScreenBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ServicePreferencesScreenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast is valid only for a view inflated from service_preferences_screen.
        return (ServicePreferencesScreenBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.service_preferences_screen);
    }
}

/*
 * Gives typed access to the credit_card_custom_details layout: its root RelativeLayout, nine text
 * fields and one save button. The constructor that the concrete subclass calls sets each of these
 * final fields once. The inflate overloads go through DataBindingUtil with the layout id and
 * either the default or a passed component. The bind overloads wrap a view already inflated from
 * that layout. Callers read what was entered from the CustomEditText fields directly.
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
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * The custom card form: card number, expiry, CVC, card holder and billing address, with a save
 * button.
 */
public abstract class CreditCardCustomDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttSave;
    @NonNull
    public final RelativeLayout creditCardCustomDetailsScreen;
    @NonNull
    public final CustomEditText txtAddress1;
    @NonNull
    public final CustomEditText txtCardNumber;
    @NonNull
    public final CustomEditText txtCity;
    @NonNull
    public final CustomEditText txtCvc;
    @NonNull
    public final CustomEditText txtExpiryMonth;
    @NonNull
    public final CustomEditText txtExpiryYear;
    @NonNull
    public final CustomEditText txtFirstName;
    @NonNull
    public final CustomEditText txtLastName;
    @NonNull
    public final CustomEditText txtPostcode;

    /**
     * Parameters follow alphabetical field order, not screen order. Ten of them share the
     * CustomEditText type, so two swapped arguments still compile and wire the wrong fields.
     */
    protected CreditCardCustomDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomButton bttSave, RelativeLayout creditCardCustomDetailsScreen, CustomEditText txtAddress1, CustomEditText txtCardNumber, CustomEditText txtCity, CustomEditText txtCvc, CustomEditText txtExpiryMonth, CustomEditText txtExpiryYear, CustomEditText txtFirstName, CustomEditText txtLastName, CustomEditText txtPostcode) {
        super(bindingComponent, root, localFieldCount);
        this.bttSave = bttSave;
        this.creditCardCustomDetailsScreen = creditCardCustomDetailsScreen;
        this.txtAddress1 = txtAddress1;
        this.txtCardNumber = txtCardNumber;
        this.txtCity = txtCity;
        this.txtCvc = txtCvc;
        this.txtExpiryMonth = txtExpiryMonth;
        this.txtExpiryYear = txtExpiryYear;
        this.txtFirstName = txtFirstName;
        this.txtLastName = txtLastName;
        this.txtPostcode = txtPostcode;
    }

    /**
     * Falls back to DataBindingUtil's default component, which is null unless one was set.
     */
    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the form is added to root. With false and a non-null root, root only
     * supplies layout parameters.
     */
    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CreditCardCustomDetailsBinding>inflate(inflater, R.layout.credit_card_custom_details, root, attachToRoot, component);
    }

    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied until the view is
     * added to a container.
     */
    @NonNull
    public static CreditCardCustomDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<CreditCardCustomDetailsBinding>inflate(inflater, R.layout.credit_card_custom_details, null, false, component);
    }

    public static CreditCardCustomDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of an inflated credit_card_custom_details; the cast depends on
     * that layout id matching this type.
     */
    public static CreditCardCustomDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (CreditCardCustomDetailsBinding) bind(component, view, R.layout.credit_card_custom_details);
    }
}

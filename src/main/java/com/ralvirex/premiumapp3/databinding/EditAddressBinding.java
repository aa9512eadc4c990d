/*
 * Declares the edit address overlay binding: typed handles for the backdrop view, the
 * auto-complete address field and its clear button, plus a nested binding for the included pickup
 * button layout. The inflate overloads supply the default component when none is given and inflate
 * edit_address through DataBindingUtil. bind attaches to a view already inflated from that layout.
 * A subclass maps the views, builds the nested pickup binding and passes all four to the
 * constructor.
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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

/**
 * The edit address overlay: the see-through backdrop, the address field with its clear button,
 * and the included pickup button.
 */
public abstract class EditAddressBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttRightEmbeddedIconButton;
    @NonNull
    public final PickupButtonBinding pickupButton;
    @NonNull
    public final View seethroughview;
    @NonNull
    public final CustomAutoCompleteTextView txtPickupAddress;

    /**
     * Parameters arrive in alphabetical order of field name, not in layout order, so a subclass
     * must cast each bindings slot into the matching position.
     */
    protected EditAddressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomButton bttRightEmbeddedIconButton, PickupButtonBinding pickupButton, View seethroughview, CustomAutoCompleteTextView txtPickupAddress) {
        super(bindingComponent, root, localFieldCount);
        this.bttRightEmbeddedIconButton = bttRightEmbeddedIconButton;
        this.pickupButton = pickupButton;
        // Linking the pickup binding right after it is assigned makes this binding its parent, so
        // the child's rebind requests run through this binding.
        setContainedBinding(this.pickupButton);
        this.seethroughview = seethroughview;
        this.txtPickupAddress = txtPickupAddress;
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot false only borrows layout parameters from root; true also adds the overlay
        // to it.
        return DataBindingUtil.<EditAddressBinding>inflate(inflater, R.layout.edit_address, root, attachToRoot, component);
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent leaves the overlay root without container layout parameters until it is
        // attached.
        return DataBindingUtil.<EditAddressBinding>inflate(inflater, R.layout.edit_address, null, false, component);
    }

    public static EditAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditAddressBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of an edit_address layout, because the layout id selects this
        // binding class for the cast.
        return (EditAddressBinding) bind(component, view, R.layout.edit_address);
    }
}

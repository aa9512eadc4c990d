/*
 * Gives typed access to the four views of the address_search_list_item layout: a ConstraintLayout
 * root, two TextViews and an ImageView. These sit in final fields that the protected constructor
 * sets once. The inflate overloads build a new tree, the bind overloads wrap one that already
 * exists, and any overload without a DataBindingComponent uses DataBindingUtil's default
 * component.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class AddressSearchListItemBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.TextView addressTextView;
    @NonNull
    public final android.widget.ImageView iconImageView;
    /**
     * rootView holds the layout's root, the same view the binding was built over.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView subAddressTextView;

    /**
     * The four views must be given in declaration order and are stored without checks.
     */
    protected AddressSearchListItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView addressTextView
        , android.widget.ImageView iconImageView
        , android.support.constraint.ConstraintLayout rootView
        , android.widget.TextView subAddressTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.iconImageView = iconImageView;
        this.rootView = rootView;
        this.subAddressTextView = subAddressTextView;
    }
    /**
     * When root is given with attachToRoot false, root only supplies layout parameters, and the
     * caller adds the view to a parent later.
     */
    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddressSearchListItemBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.address_search_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is passed, so the result is detached.
     */
    @NonNull
    public static AddressSearchListItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AddressSearchListItemBinding>inflate(inflater, com.ralvirex.premiumapp3.R.layout.address_search_list_item, null, false, bindingComponent);
    }
    public static AddressSearchListItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes view was inflated from address_search_list_item.
     */
    public static AddressSearchListItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AddressSearchListItemBinding)bind(bindingComponent, view, com.ralvirex.premiumapp3.R.layout.address_search_list_item);
    }

}

/*
 * Gives a section header row a typed binding whose only view, headerTextView, is the layout's
 * root. The inflate overloads all reach DataBindingUtil.inflate for R.layout.recycler_header_item
 * and differ only in parent, attachment and component, while bind wraps a view already inflated
 * from that layout. The shorter overloads fill in the default component from DataBindingUtil.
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
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.recycler_header_item: a section header row that is a single text view.
 */
public abstract class RecyclerHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView headerTextView;

    /**
     * headerTextView is final and set once here. The implementation passes slot 0, the root, cast
     * to CustomTextView, so the layout root must be that type.
     */
    protected RecyclerHeaderItemBinding(DataBindingComponent component, View view, int localFieldCount, CustomTextView headerTextView) {
        super(component, view, localFieldCount);
        this.headerTextView = headerTextView;
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (RecyclerHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_header_item, null, false, component);
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        // Given a parent, its layout params are applied to the root even when attachToParent is
        // false; true also adds the root to that parent.
        return (RecyclerHeaderItemBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_header_item, parent, attachToParent, component);
    }

    public static RecyclerHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerHeaderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (RecyclerHeaderItemBinding) bind(component, view, R.layout.recycler_header_item);
    }
}

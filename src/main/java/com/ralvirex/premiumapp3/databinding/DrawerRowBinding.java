/*
 * Typed access to one drawer_row layout: the LinearLayout root, the row's text view and the bubble
 * text view. The constructor a subclass calls sets these once. The inflate overloads resolve
 * through DataBindingUtil with that layout id, and the bind overloads wrap a row view that was
 * already inflated.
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
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * A side menu row: its text and the booking count bubble.
 */
public abstract class DrawerRowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout drawerRow;
    @NonNull
    public final CustomTextView rowItem;
    @NonNull
    public final CustomTextView txtNotificationBubble;

    /**
     * Subclasses pass views found in the inflated row; localFieldCount is how many observable
     * fields they watch.
     */
    protected DrawerRowBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout drawerRow, CustomTextView rowItem, CustomTextView txtNotificationBubble) {
        super(bindingComponent, root, localFieldCount);
        this.drawerRow = drawerRow;
        this.rowItem = rowItem;
        this.txtNotificationBubble = txtNotificationBubble;
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false and a non-null root, root supplies layout parameters only. With
     * true, the row is also added to root.
     */
    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<DrawerRowBinding>inflate(inflater, R.layout.drawer_row, root, attachToRoot, component);
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DrawerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent, the row's layout_ attributes are not applied until it is added to a
        // container.
        return DataBindingUtil.<DrawerRowBinding>inflate(inflater, R.layout.drawer_row, null, false, component);
    }

    public static DrawerRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of an inflated drawer_row; the cast relies on the layout id matching this
     * type.
     */
    public static DrawerRowBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (DrawerRowBinding) bind(component, view, R.layout.drawer_row);
    }
}

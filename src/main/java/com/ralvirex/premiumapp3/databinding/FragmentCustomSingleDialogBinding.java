/*
 * Declares typed handles for every view of the custom dialog layout, so callers reach the title,
 * icon text, message, text entry and both buttons without looking them up by id. The inflate
 * overloads fall back to DataBindingUtil.getDefaultComponent() and pass
 * fragment_custom_single_dialog to DataBindingUtil.inflate, casting its result. bind wraps a view
 * already inflated from that layout. A subclass locates all nine views and passes them to the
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Binding for R.layout.fragment_custom_single_dialog: the dimmed background and the message holder
 * with its icon, title, scrolling message, optional text entry and two buttons.
 */
public abstract class FragmentCustomSingleDialogBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout background;
    @NonNull
    public final CustomButton cancelButton;
    @NonNull
    public final CustomButton confirmButton;
    @NonNull
    public final CustomEditText editTextView;
    @NonNull
    public final LinearLayout mainHolder;
    @NonNull
    public final ScrollView messageScrollView;
    @NonNull
    public final CustomTextView messageTextView;
    @NonNull
    public final CustomTextView textMainIcon;
    @NonNull
    public final CustomTextView titleTextView;

    /**
     * The nine views arrive in alphabetical field order, not layout order. For example, background
     * comes first though the subclass finds it in slot 1, and titleTextView comes last from slot
     * 4. A subclass must keep each argument in the matching position, or a field receives the
     * wrong view or the cast fails.
     */
    protected FragmentCustomSingleDialogBinding(DataBindingComponent component, View view, int localFieldCount, RelativeLayout background, CustomButton cancelButton, CustomButton confirmButton, CustomEditText editTextView, LinearLayout mainHolder, ScrollView messageScrollView, CustomTextView messageTextView, CustomTextView textMainIcon, CustomTextView titleTextView) {
        super(component, view, localFieldCount);
        this.background = background;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.editTextView = editTextView;
        this.mainHolder = mainHolder;
        this.messageScrollView = messageScrollView;
        this.messageTextView = messageTextView;
        this.textMainIcon = textMainIcon;
        this.titleTextView = titleTextView;
    }

    /**
     * Uses the default component and no parent, delegating to the overload below.
     */
    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the dialog root carries no container layout parameters
        // until it is attached.
        return (FragmentCustomSingleDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_custom_single_dialog, null, false, component);
    }

    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, parent only supplies layout parameters; with true the root is
     * also added to parent.
     */
    @NonNull
    public static FragmentCustomSingleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (FragmentCustomSingleDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_custom_single_dialog, parent, attachToParent, component);
    }

    public static FragmentCustomSingleDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCustomSingleDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of this layout, because the cast relies on the layout id selecting
        // this binding class.
        return (FragmentCustomSingleDialogBinding) bind(component, view, R.layout.fragment_custom_single_dialog);
    }
}

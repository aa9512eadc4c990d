/*
 * Declares typed handles for the driver_notes_frame layout and the static ways to obtain them. The
 * inflate overloads that take no component pass DataBindingUtil.getDefaultComponent() on, and the
 * overloads that take one hand the layout id to DataBindingUtil.inflate. bind attaches to a view
 * already inflated from that layout instead of inflating a new one. A subclass locates the two
 * views and fills the final fields, so callers read bttSaveNote and txtDriverNote straight from
 * the returned object without looking them up by id.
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
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * The note field and save button that the driver notes screen includes as noteFrame.
 */
public abstract class DriverNotesFrameBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton bttSaveNote;
    @NonNull
    public final CustomEditText txtDriverNote;

    /**
     * Subclasses call this with the views they have already located; localFieldCount is the number
     * of observed fields and goes unchanged to ViewDataBinding.
     */
    protected DriverNotesFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomButton bttSaveNote, CustomEditText txtDriverNote) {
        super(bindingComponent, root, localFieldCount);
        this.bttSaveNote = bttSaveNote;
        this.txtDriverNote = txtDriverNote;
    }

    @NonNull
    public static DriverNotesFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout parameters and the new view is not
        // added to it; with true it is also attached.
        return DataBindingUtil.<DriverNotesFrameBinding>inflate(inflater, R.layout.driver_notes_frame, root, attachToRoot, component);
    }

    @NonNull
    public static DriverNotesFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passing a null parent means the root view gets no layout parameters from a container
        // until the caller adds it to one.
        return DataBindingUtil.<DriverNotesFrameBinding>inflate(inflater, R.layout.driver_notes_frame, null, false, component);
    }

    public static DriverNotesFrameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DriverNotesFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of an inflated driver_notes_frame layout, because the layout id is
        // what selects this binding class for the cast.
        return (DriverNotesFrameBinding) bind(component, view, R.layout.driver_notes_frame);
    }
}

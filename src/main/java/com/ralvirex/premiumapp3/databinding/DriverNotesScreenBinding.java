/*
 * Declares the driver notes screen binding: the RelativeLayout root and a nested binding for the
 * included note frame, through which callers reach the note field and save button. The inflate
 * overloads fill in the default component when none is given and inflate driver_notes_screen
 * through DataBindingUtil. bind wraps a view already inflated from that layout. A subclass creates
 * noteFrame while mapping the views and passes it to the constructor, which links it as a
 * contained binding.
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

/**
 * The driver notes screen; its fields live in the included noteFrame.
 */
public abstract class DriverNotesScreenBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout driverNotesScreen;
    @NonNull
    public final DriverNotesFrameBinding noteFrame;

    protected DriverNotesScreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout driverNotesScreen, DriverNotesFrameBinding noteFrame) {
        super(bindingComponent, root, localFieldCount);
        this.driverNotesScreen = driverNotesScreen;
        this.noteFrame = noteFrame;
        // Registering the included binding as contained makes this binding its parent. The child's
        // rebinds are then driven from this binding's executeBindings rather than scheduled on
        // their own.
        setContainedBinding(this.noteFrame);
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot false only borrows layout parameters from root; true also adds the inflated
        // screen to it.
        return DataBindingUtil.<DriverNotesScreenBinding>inflate(inflater, R.layout.driver_notes_screen, root, attachToRoot, component);
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DriverNotesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the screen root carries no container layout parameters until it is
        // attached.
        return DataBindingUtil.<DriverNotesScreenBinding>inflate(inflater, R.layout.driver_notes_screen, null, false, component);
    }

    public static DriverNotesScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DriverNotesScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // view must be the root of a driver_notes_screen layout, since the layout id decides which
        // binding class the cast receives.
        return (DriverNotesScreenBinding) bind(component, view, R.layout.driver_notes_screen);
    }
}

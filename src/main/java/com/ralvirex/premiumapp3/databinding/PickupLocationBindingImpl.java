/*
 * Connects the pickup location layout to its views and to three included bindings: the pickup
 * button, my location and vehicle slider. mapBindings places these as binding objects in slots 9,
 * 10 and 11, and the root FrameLayout itself is the mainContainer field. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also act on the three includes, in the
 * order my location, pickup button, vehicle slider. Bits 0 to 2 of mDirtyFlags belong to the
 * includes' local fields, and bit 3 marks a full invalidation.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Maps the pickup location views; the root FrameLayout is mainContainer and holds the pickup
 * button, my-location and vehicle slider includes, whose rebinds it forwards. No variables.
 */
public class PickupLocationBindingImpl extends PickupLocationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The includes sit directly in the root (slot 0), in this order in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Names, slots and layouts line up by position: pickup_button maps to slot 9, my_location
        // to 10 and vehicle_slider to 11. The id table below stops at 8, so these slots stay free
        // for them.
        sIncludes.setIncludes(0,
            new String[] {"pickup_button", "my_location", "vehicle_slider"},
            new int[] {9, 10, 11},
            new int[] {R.layout.pickup_button, R.layout.my_location, R.layout.vehicle_slider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pickupLocation, 1);
        sViewsWithIds.put(R.id.locationLayout, 2);
        sViewsWithIds.put(R.id.currentlocation, 3);
        sViewsWithIds.put(R.id.dot, 4);
        sViewsWithIds.put(R.id.loadingProgressBar, 5);
        sViewsWithIds.put(R.id.txtCurrentAddressLabel, 6);
        sViewsWithIds.put(R.id.txtPickupAddress, 7);
        sViewsWithIds.put(R.id.bttSearchIcon, 8);
    }

    public PickupLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 12 slots cover the highest index 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PickupLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 gives one local field per include. Arguments follow the parent's
        // parameter order, so slot 10 (my location) comes before slot 9 (pickup button).
        super(bindingComponent, root, 3
            , (CustomTextView) bindings[8]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[5]
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[0]
            , (MyLocationBinding) bindings[10]
            , (PickupButtonBinding) bindings[9]
            , (RelativeLayout) bindings[1]
            , (CustomTextView) bindings[6]
            , (TextView) bindings[7]
            , (VehicleSliderBinding) bindings[11]
            );
        // mainContainer is the root from slot 0; clearing its plain tag removes the marker that
        // mapBindings read.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is bit 3, above the three include bits 0x1, 0x2 and 0x4.
            mDirtyFlags = 0x8L;
        }
        // Each include is invalidated before this binding schedules its own rebind.
        myLocation.invalidateAll();
        pickupButton.invalidateAll();
        vehicleSlider.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Includes are checked only after the binding's own flags, and the first pending one ends
        // the search.
        if (myLocation.hasPendingBindings()) {
            return true;
        }
        if (pickupButton.hasPendingBindings()) {
            return true;
        }
        if (vehicleSlider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include gets the same owner, so all of them follow one lifecycle.
        myLocation.setLifecycleOwner(lifecycleOwner);
        pickupButton.setLifecycleOwner(lifecycleOwner);
        vehicleSlider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is the i-th include by name; a whole-object change (field id 0) marks it dirty.
        if (localFieldId < 3 && fieldId == 0) {
            synchronized (this) {
                // Example: localFieldId 2 with fieldId 0 sets 1L << 2 = 0x4. localFieldId 3 or a
                // nonzero fieldId falls through and returns false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings after clearing this binding's flags, in the same
        // order the other forwarding methods use.
        executeBindingsOn(myLocation);
        executeBindingsOn(pickupButton);
        executeBindingsOn(vehicleSlider);
    }
}

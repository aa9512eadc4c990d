/*
 * Builds a VehicleSliderBinding from a vehicle_slider view. mapBindings fills two slots, the root
 * RelativeLayout in 0 and the view with id vehicle_selector in 1, and the private constructor
 * passes them on. With nothing to bind, mDirtyFlags is the only state, set by invalidateAll and
 * cleared by executeBindings under the lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class VehicleSliderBindingImpl extends VehicleSliderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_selector, 1);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VehicleSliderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 2 holds the root plus the one id in sViewsWithIds; a new id needs slot
        // 2 and size 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VehicleSliderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.Slider) bindings[1]
            );
        // Clears the root's tag, then setRootTag attaches this binding to root.
        this.vehicleSelection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any variableId and value, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock so hasPendingBindings turns false.
        long androidDatabindingViewDataBindingDirtyFlags = 0;
        synchronized(this) {
            androidDatabindingViewDataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
    }
}

/*
 * Concrete binding for add_destination_screen. It finds its views with mapBindings, passes slots 1
 * and 2 to AddDestinationScreenBinding, and keeps slot 0, the root, in its own private field.
 * mDirtyFlags is the only runtime state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, all under the instance lock. No variables or observable fields are
 * involved.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AddDestinationScreenBindingImpl extends AddDestinationScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so add_destination_screen takes 1 and the RecyclerView
        // takes 2, giving an array size of 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.add_destination_screen, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.destination_recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public AddDestinationScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // For example, R.id.destination_recycler_view maps to 2, so bindings[2] is cast to
        // RecyclerView and becomes destinationRecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddDestinationScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        // The root is a plain RelativeLayout with no public field, unlike the CustomRelativeLayout
        // at slot 1. Its tag is cleared before setRootTag attaches this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and schedules a rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock so no rebind stays pending; no view changes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

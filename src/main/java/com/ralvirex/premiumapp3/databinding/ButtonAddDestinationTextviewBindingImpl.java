/*
 * Fills the add-destination row's four view fields from one walk of the inflated tree and tracks
 * pending rebinds with a single flag; no data variables are bound. mapBindings places views in a
 * four-slot array using the id table, and the constructor casts the slots into the parent's
 * fields. invalidateAll then sets the flag and executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class ButtonAddDestinationTextviewBindingImpl extends ButtonAddDestinationTextviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root CustomRelativeLayout; bttAddButtonIcon2 takes slot 1 and
        // bttAddButtonIcon slot 2, the reverse of the parent's field order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bttAddButtonIcon2, 1);
        sViewsWithIds.put(R.id.bttAddButtonIcon, 2);
        sViewsWithIds.put(R.id.txtAddDestination, 3);
    }

    public ButtonAddDestinationTextviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonAddDestinationTextviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes first because the parent expects bttAddButtonIcon before
        // bttAddButtonIcon2.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            );
        // The root's tag is cleared and then replaced with this binding by setRootTag.
        this.destinationLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag and marks the whole row dirty.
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
        // No variables exist, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock; no expressions follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

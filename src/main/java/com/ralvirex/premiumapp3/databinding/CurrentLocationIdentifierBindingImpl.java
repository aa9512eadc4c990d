/*
 * Concrete binding for current_location_identifier. mapBindings places the root RelativeLayout in
 * slot 0 and the six id-tagged views in slots 1 to 6. The private constructor casts each slot into
 * the parent's fields. One dirty flag, guarded by the object's lock, is set by invalidateAll,
 * tested by hasPendingBindings and zeroed by executeBindings, which leaves the views untouched.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Maps the centre marker views; the layout has no variables.
 */
public class CurrentLocationIdentifierBindingImpl extends CurrentLocationIdentifierBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.centreView, 1);
        sViewsWithIds.put(R.id.currentLocationGraphic, 2);
        sViewsWithIds.put(R.id.currentLocationGraphic2, 3);
        sViewsWithIds.put(R.id.spinnerGraphic, 4);
        // Slot order differs from the parent's order: taxiIcon takes slot 5 and personIcon slot 6,
        // while the parent constructor lists personIcon first.
        sViewsWithIds.put(R.id.taxiIcon, 5);
        sViewsWithIds.put(R.id.personIcon, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CurrentLocationIdentifierBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the count 7 covers every slot up to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CurrentLocationIdentifierBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots: centreView from bindings[1] as a plain View, personIcon from
        // bindings[6], pickupLocation from bindings[0] as the root and taxiIcon from bindings[5].
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            );
        // Clears the layout tag left on the root by mapping, then setRootTag records this binding
        // on it.
        this.pickupLocation.setTag(null);
        setRootTag(root);
        // The flag becomes 0x1, so hasPendingBindings returns true until a scheduled
        // executeBindings zeroes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

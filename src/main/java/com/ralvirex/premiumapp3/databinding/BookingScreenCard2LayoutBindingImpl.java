/*
 * Fills the pickup-date card's view fields from a single walk of the inflated tree and keeps one
 * dirty flag for pending rebinds; no data variables are bound. mapBindings places each view into a
 * six-slot array using the id table. The private constructor casts each slot to its field type,
 * and invalidateAll followed by executeBindings sets and then clears the flag.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingScreenCard2LayoutBindingImpl extends BookingScreenCard2LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout; the five ids take slots 1 to 5, six slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bttPickupDate, 1);
        sViewsWithIds.put(R.id.imgPickupDate, 2);
        sViewsWithIds.put(R.id.imgPlane, 3);
        sViewsWithIds.put(R.id.txtPickupDate, 4);
        sViewsWithIds.put(R.id.imgUpDownDateIcon, 5);
    }

    public BookingScreenCard2LayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 must equal the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BookingScreenCard2LayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: imgUpDownDateIcon sits in slot 5 and
        // txtPickupDate in slot 4, so they are passed as bindings[5] then bindings[4].
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            );
        // The root's tag is cleared and then replaced with this binding via setRootTag.
        this.card2Layout.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the flag is set and a rebind scheduled only after every field
        // is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag and stands for the whole layout.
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
        // The flags are swapped to zero under the lock; there are no expressions to apply
        // afterwards.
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

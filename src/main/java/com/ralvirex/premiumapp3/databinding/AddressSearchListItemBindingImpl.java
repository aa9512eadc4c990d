/*
 * Concrete binding for address_search_list_item. One mapBindings pass fills a four-slot array,
 * which the private constructor casts and passes to AddressSearchListItemBinding, and slot 0, the
 * root, becomes rootView. Afterwards the only state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings tests and executeBindings clears under the instance lock. No variables or
 * observable fields are bound.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AddressSearchListItemBindingImpl extends AddressSearchListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids fill slots 1 to 3 after the root at 0. For example, R.id.iconImageView maps to
        // 3, so bindings[3] becomes iconImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.addressTextView, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.subAddressTextView, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.iconImageView, 3);
    }
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public AddressSearchListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddressSearchListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root tag, then setRootTag attaches this binding. invalidateAll turns the -1
        // start value into 0x1 and requests a rebind.
        this.rootView.setTag(null);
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
            // A nonzero value means a rebind is still owed.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing together under the lock keeps a concurrent invalidateAll from being
        // lost between the read and the clear.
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

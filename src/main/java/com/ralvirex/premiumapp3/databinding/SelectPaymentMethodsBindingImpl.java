/*
 * Connects the payment-method selection layout's views to the fields of
 * SelectPaymentMethodsBinding. The static id table places five views at slots 1 to 5 of a six-slot
 * array, with the root at slot 0. There are no includes, variables or observed fields, so after
 * construction the dirty flag holds at most bit 0x1, and executeBindings updates no view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SelectPaymentMethodsBindingImpl extends SelectPaymentMethodsBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.select_payment_methods_screen, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.select_payment_methods_please_choose_payment_method, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.gratuityHolder, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttAddPaymentButton, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.payment_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SelectPaymentMethodsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectPaymentMethodsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed. Each cast picks its slot by the index in the id table;
        // for example, payment_recycler_view maps to 5 and becomes paymentRecyclerView.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root FrameLayout at slot 0 has no base-class field, so it is kept here, and its tag
        // is reset after mapping.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for the whole layout.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, nothing can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock; there are no expressions, so nothing follows.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

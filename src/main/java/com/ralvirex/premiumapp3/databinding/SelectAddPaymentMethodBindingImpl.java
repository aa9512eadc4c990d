/*
 * Maps the select_add_payment_method views into the binding's fields in one pass and tracks only
 * whether a rebind is pending. Construction finds the views, clears the root's marker tag, stores
 * the binding on the root and calls invalidateAll. executeBindings later clears the flag. Nothing
 * is bound from data, since setVariable keeps nothing and onFieldChange reports no change.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

public class SelectAddPaymentMethodBindingImpl extends SelectAddPaymentMethodBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a bindings slot from 1 to 5, and slot 0 is the FrameLayout root, so
        // mapBindings is given a size of 6.
        sViewsWithIds.put(R.id.rlSelectPayment, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.add_credit_card, 3);
        sViewsWithIds.put(R.id.add_account, 4);
        sViewsWithIds.put(R.id.add_paypal, 5);
    }
    /**
     * Starts with all bits set, so a new binding reports pending work.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public SelectAddPaymentMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SelectAddPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table. For example, R.id.add_account is slot 4 and feeds
        // addAccount, the first parameter after the field count, while slot 1 feeds
        // rlSelectPayment.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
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
        // Reading and zeroing the flags under the lock ends the pending state; no view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}

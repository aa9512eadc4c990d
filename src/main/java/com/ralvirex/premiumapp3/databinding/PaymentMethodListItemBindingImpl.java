/*
 * Builds the concrete payment method row binding by mapping the layout's id'd views into an array
 * and casting each slot into the parent's fields. With no variables or observed fields, binding
 * work reduces to one dirty flag in mDirtyFlags, locked on this. invalidateAll sets that flag and
 * executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class PaymentMethodListItemBindingImpl extends PaymentMethodListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the five ids take 1 to 5. For example, R.id.tick at 5 becomes the
        // tick field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separatorLine, 1);
        sViewsWithIds.put(R.id.currencyIconWebFont, 2);
        sViewsWithIds.put(R.id.currencyIconMaterialFont, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.tick, 5);
    }

    public PaymentMethodListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PaymentMethodListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root ConstraintLayout, becomes paymentMethodListBackground. No observed
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            );
        // Removes the layout tag from the root before setRootTag ties this binding to it.
        this.paymentMethodListBackground.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used.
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
        // Reports any variable as set without storing it.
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
        synchronized(this) {
            // Swaps the flags to 0 under the lock, and nothing is bound after that.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

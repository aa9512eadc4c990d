/*
 * Connects the loyalty list layout to its header, balance text, top-up button, recycler view and
 * that view's holder. Each view goes into the array slot given by the id table, and the root
 * LinearLayout goes into slot 0. The private constructor casts each slot and passes the views to
 * the parent in the parent's parameter order, which differs from the slot order. It then clears
 * the root's plain tag, records the binding on the root and schedules a first rebind. A rebind
 * only clears the dirty flags.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Maps the loyalty list views; the root LinearLayout is llLoyaltyScreen. No variables.
 */
public class LoyaltyListFragmentBindingImpl extends LoyaltyListFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll call narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listHeader, 1);
        sViewsWithIds.put(R.id.txtCurrentBalance, 2);
        sViewsWithIds.put(R.id.btnTopUp, 3);
        sViewsWithIds.put(R.id.recyclerViewHolder, 4);
        sViewsWithIds.put(R.id.loyaltyRecyclerView, 5);
    }

    public LoyaltyListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 6 slots cover the highest index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LoyaltyListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor, so slot 3 (btnTopUp) comes first and slot 0
        // (the root) third; reordering them assigns views to the wrong fields or fails a cast.
        super(bindingComponent, root, 0
            , (CustomButton) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (CustomTextView) bindings[2]
            );
        // llLoyaltyScreen is the root itself, so no separate root field is kept; clearing its
        // plain tag removes the marker that mapBindings read.
        this.llLoyaltyScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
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
        // With a local field count of 0 there is nothing to observe, so every change is reported
        // as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

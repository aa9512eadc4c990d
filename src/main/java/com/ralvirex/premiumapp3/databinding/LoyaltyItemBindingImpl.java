/*
 * Fills the loyalty_item binding from a slot table of view ids, keeping the root LinearLayout
 * privately because the parent class has no field for it. No variables are bound, so the dirty
 * flags only mark whether a binding pass is pending.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvirex.premiumapp3.R;

public class LoyaltyItemBindingImpl extends LoyaltyItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root view, in slot 0, is kept so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Five ids in slots 1 to 5, plus the root in slot 0, give the 6 passed to mapBindings.
        viewsWithIds.put(R.id.separatorLine, 1);
        sViewsWithIds.put(R.id.dateTextView, 2);
        sViewsWithIds.put(R.id.amountTextView, 3);
        sViewsWithIds.put(R.id.balanceTextView, 4);
        sViewsWithIds.put(R.id.reasonTextView, 5);
        sIncludes = includedLayouts;
    }

    public LoyaltyItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private LoyaltyItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Example: R.id.amountTextView is slot 3, so boundViews[3] becomes amountTextView, and
        // slot 1 becomes separatorLine.
        super(dataBindingComponent, view, 0, (TextView) boundViews[3], (TextView) boundViews[4], (TextView) boundViews[2], (TextView) boundViews[5], (View) boundViews[1]);
        this.mboundView0 = ((LinearLayout) boundViews[0]);
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero under the lock makes hasPendingBindings report false; no view is
            // written.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

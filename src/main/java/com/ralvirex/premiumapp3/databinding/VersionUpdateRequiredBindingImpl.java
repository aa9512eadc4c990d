/*
 * Binds the version-update-required layout. A static table maps five view ids to slots 1–5 of a
 * six-slot bindings array, slot 0 being the root, and the constructor hands the cast views to the
 * superclass. Rebinding is driven by a dirty-flag word that is guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and executeBindings
 * clears it. No variables or observable fields are bound, so a rebind only resets the flags.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class VersionUpdateRequiredBindingImpl extends VersionUpdateRequiredBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the bindings[] index cast in the private constructor;
        // slot 0 is left for the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.companyTitle, 1);
        sViewsWithIds.put(R.id.txtCompanySubText, 2);
        sViewsWithIds.put(R.id.frmBottom, 3);
        sViewsWithIds.put(R.id.bttUpgrade, 4);
        sViewsWithIds.put(R.id.cityImage, 5);
    }

    public VersionUpdateRequiredBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VersionUpdateRequiredBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[0]
            );
        this.versionUpdateRequired.setTag(null);
        // Tags the root view after clearing the layout's own tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any other bits are dropped; bit 0 is the only
                // flag this binding uses.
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
        // Reports every variable id as set, though nothing is stored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending before the first executeBindings,
     * but the constructor's invalidateAll replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

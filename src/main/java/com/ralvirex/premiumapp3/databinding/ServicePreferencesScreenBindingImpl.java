/*
 * Maps the service-preferences layout's views into the eight fields of
 * ServicePreferencesScreenBinding. Seven ids are assigned slots 1 to 7, and the root LinearLayout
 * sits at slot 0, giving an eight-slot array that mapBindings fills from the root. There are no
 * includes, variables or observed fields. The one dirty bit is set by construction or
 * invalidateAll and cleared by executeBindings, which updates no view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ServicePreferencesScreenBindingImpl extends ServicePreferencesScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.spnVehicleAge, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText1, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText2, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText3, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText4, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText5, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttSave, 7);
    }

    public ServicePreferencesScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ServicePreferencesScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes straight to llServicePreferenceScreen, so no extra root field is
        // kept. The spinner comes from slot 1 and the save button from slot 7.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (android.widget.Spinner) bindings[1]
            );
        // The root is located without an id-table entry, so its tag is reset after mapping.
        this.llServicePreferenceScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for the whole layout.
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
        // Nothing is observed, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only the flags are cleared; no binding expressions follow.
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

/*
 * Fills SelectPickupDateScreenBinding's thirteen fields from the pickup-date layout and keeps the
 * bookkeeping that a layout without variables still needs. The id table assigns each named view a
 * slot from 1 to 13 in a fourteen-slot array, and mapBindings fills that array from the root. The
 * private constructor then hands each slot to the matching base field. The single dirty bit is set
 * on construction and by invalidateAll, and cleared by executeBindings, which has no views to
 * update.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SelectPickupDateScreenBindingImpl extends SelectPickupDateScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.select_pickup_date_screen, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtSelectDateTitleText, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.rlCalendar, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.centreMarker, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.listDates, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.listHours, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.listMinutes, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.vBottomSep, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.btnASAP, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.btn15Mins, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.btn20Mins, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.btn30Mins, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.btnSetDate, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SelectPickupDateScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SelectPickupDateScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so the slot numbers jump around:
        // btn15Mins comes from slot 10 because its id is mapped to 10 above, while btnASAP, listed
        // fourth, comes from slot 9.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ListView) bindings[5]
            , (android.widget.ListView) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // The root RelativeLayout at slot 0 is separate from selectPickupDateScreen at slot 1 and
        // has no base field, so it is kept here with its tag reset.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind.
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
            // A set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id and value is ignored and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bit under the lock lets a later invalidateAll set it again for the next
            // pass.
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

/*
 * Binds the payment-card booking layout's views to the typed fields of its abstract parent, with
 * no data variables to push into them. The constructor walks the inflated tree once through
 * mapBindings, which uses the id-to-slot table below to fill a nine-slot array. It then hands each
 * slot to the parent as a typed view. A single dirty flag tracks pending work: invalidateAll sets
 * it and executeBindings clears it, so hasPendingBindings reports true until executeBindings has
 * run.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingScreenCard1LayoutBindingImpl extends BookingScreenCard1LayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root RelativeLayout, so the eight ids take slots 1 to 8, nine slots in
        // all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bttSelectPaymentMethod, 1);
        sViewsWithIds.put(R.id.imgCardType, 2);
        sViewsWithIds.put(R.id.row_icon_material_font, 3);
        sViewsWithIds.put(R.id.row_icon_web_font, 4);
        sViewsWithIds.put(R.id.txtCardType, 5);
        sViewsWithIds.put(R.id.txtCardType2, 6);
        sViewsWithIds.put(R.id.txtCardDescription, 7);
        sViewsWithIds.put(R.id.imgUpDownPaymentIcon, 8);
    }

    public BookingScreenCard1LayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size, the root plus the eight mapped ids; a smaller count would leave
        // slots out of range for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BookingScreenCard1LayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing is observed. bindings[1], the select-payment
        // CardView, goes first and bindings[0], the root, second, because the arguments follow the
        // parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            );
        // The root's tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root view so it can be found from that view later.
        this.card1Layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag; setting it marks the whole layout dirty before
                // requestRebind schedules executeBindings.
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
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset under the lock so a concurrent invalidateAll is not lost;
        // no expressions are bound, so no other work follows.
        long dirtyFlags = 0;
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

/*
 * Concrete binding for credit_card_custom_details. mapBindings walks the inflated tree, putting
 * the root in slot 0 and the ten id-tagged views in slots 1 to 10. The private constructor then
 * casts those slots into the parent's fields. A one-bit dirty flag, read and written under the
 * object's lock, tracks pending work. invalidateAll sets it and schedules a rebind,
 * hasPendingBindings tests it, and executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.R;

/**
 * Maps the card form views; the layout has no variables.
 */
public class CreditCardCustomDetailsBindingImpl extends CreditCardCustomDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the form, from card number at 1 to the save button at 10. Adding a view
        // needs a new slot here and a larger count in the constructor.
        sViewsWithIds.put(R.id.txtCardNumber, 1);
        sViewsWithIds.put(R.id.txtExpiryMonth, 2);
        sViewsWithIds.put(R.id.txtExpiryYear, 3);
        sViewsWithIds.put(R.id.txtCvc, 4);
        sViewsWithIds.put(R.id.txtFirstName, 5);
        sViewsWithIds.put(R.id.txtLastName, 6);
        sViewsWithIds.put(R.id.txtAddress1, 7);
        sViewsWithIds.put(R.id.txtCity, 8);
        sViewsWithIds.put(R.id.txtPostcode, 9);
        sViewsWithIds.put(R.id.bttSave, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CreditCardCustomDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the count 11 covers every slot up to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CreditCardCustomDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order, so slots are taken out of sequence.
        // bttSave comes first from bindings[10], txtAddress1 third from bindings[7] and
        // txtPostcode last from bindings[9]. A wrong index puts a different CustomEditText into
        // the field with no error.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[9]
            );
        // Drops the root's layout tag after mapping, then records this binding on the root view
        // through setRootTag.
        this.creditCardCustomDetailsScreen.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1, so the binding counts as pending until its first
        // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swaps the flag to 0 under the lock. An invalidateAll that races with this pass is either
        // consumed now or kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

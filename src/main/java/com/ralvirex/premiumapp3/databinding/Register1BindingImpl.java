/*
 * Concrete register1 binding that finds its views once by id and then has nothing to push into
 * them, because it accepts no variables and observes no fields. Construction maps the view tree
 * into a 22-slot array through sViewsWithIds, casts each slot into the parent constructor, tags
 * the root and calls invalidateAll. Its only state is mDirtyFlags, read and written under the
 * instance lock: invalidateAll sets it, hasPendingBindings tests it, and executeBindings clears it
 * without touching any view.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class Register1BindingImpl extends Register1Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The root is not in the table and
        // takes slot 0, so the 21 ids fill slots 1 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.personalDetailsLayout, 2);
        sViewsWithIds.put(R.id.bttFirstNameLeftEmbeddedIconButton, 3);
        sViewsWithIds.put(R.id.llFullName, 4);
        sViewsWithIds.put(R.id.txtFirstName, 5);
        sViewsWithIds.put(R.id.txtLastName, 6);
        sViewsWithIds.put(R.id.emailLayout, 7);
        sViewsWithIds.put(R.id.bttEmailAddressLeftEmbeddedIconButton, 8);
        sViewsWithIds.put(R.id.txtEmailAddress, 9);
        sViewsWithIds.put(R.id.emailLayoutDiv, 10);
        sViewsWithIds.put(R.id.phoneLayout, 11);
        sViewsWithIds.put(R.id.bttTelephoneNumberLeftEmbeddedIconButton, 12);
        sViewsWithIds.put(R.id.spnAreaCode, 13);
        sViewsWithIds.put(R.id.txtTelephoneNumber, 14);
        sViewsWithIds.put(R.id.phoneLayoutDiv, 15);
        sViewsWithIds.put(R.id.passwordLayout, 16);
        sViewsWithIds.put(R.id.bttPasswordLeftEmbeddedIconButton, 17);
        sViewsWithIds.put(R.id.txtPassword, 18);
        sViewsWithIds.put(R.id.lblTerms, 19);
        sViewsWithIds.put(R.id.signInButtonLayout, 20);
        sViewsWithIds.put(R.id.bttNext, 21);
    }

    public Register1BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before this(...) or super(...), so the mapped array is computed
        // as an argument to reach the parent constructor. The size 22 is one past the highest
        // slot, 21 for bttNext.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private Register1BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot assigned to that id, for example bttNext from 21 and
        // txtFirstName from 5, in the parent's parameter order. The local field count of 0
        // registers no observable fields.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[3]
            , (android.widget.Button) bindings[21]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[17]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[20]
            , (com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[18]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[14]
            );
        // Clears loginScreen's tag once mapping is done. setRootTag then records this binding on
        // the root view so the binding can be found from the view.
        this.loginScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0. No code tests individual bits, so any non-zero value has the
                // same effect.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduled executeBindings sees the flag
        // already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flag starts with
            // all bits set and invalidateAll also leaves it non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no localFieldId is handled and false reports that nothing
        // needs rebinding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear happen together under the lock, so a concurrent invalidateAll either
            // lands before and is consumed here, or lands after and leaves the flag set for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

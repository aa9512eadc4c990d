/*
 * Concrete register2 binding that finds its twelve views once by id and afterwards performs no
 * view updates, because it holds no variables and observes no fields. The public constructor maps
 * the tree, the private one casts slots into the parent, tags the root and marks everything dirty.
 * mDirtyFlags, guarded by the instance lock, is the only state shared between invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class Register2BindingImpl extends Register2Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The eleven ids take slots 1 to 11, and slot 0 is left for the root view loginScreen.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.emailLayout, 2);
        sViewsWithIds.put(R.id.bttEmailAddressLeftEmbeddedIconButton, 3);
        sViewsWithIds.put(R.id.txtEmailAddress, 4);
        sViewsWithIds.put(R.id.phoneLayout, 5);
        sViewsWithIds.put(R.id.bttTelephoneNumberLeftEmbeddedIconButton, 6);
        sViewsWithIds.put(R.id.spnAreaCode, 7);
        sViewsWithIds.put(R.id.txtTelephoneNumber, 8);
        sViewsWithIds.put(R.id.signInButtonLayout, 9);
        sViewsWithIds.put(R.id.bttPrevious, 10);
        sViewsWithIds.put(R.id.bttNext, 11);
    }

    public Register2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the highest id slot, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private Register2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bttNext comes from slot 11 and bttPrevious from slot 10, yet bttNext is passed first
        // because the parent orders its parameters by name.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[3]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[8]
            );
        // Drops loginScreen's tag after mapping, then stores this binding on the root so the
        // binding can later be found from the view.
        this.loginScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding pending, because no individual bit is
                // tested.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings outside the lock, once the flag is visible.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flag atomically means an invalidateAll arriving afterwards
            // is kept for the next pass. The copy is not read again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

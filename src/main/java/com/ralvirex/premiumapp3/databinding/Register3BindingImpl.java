/*
 * Concrete register3 binding that finds its eight views once by id and then updates nothing, since
 * it has no variables or observed fields. The public constructor builds the mapped array, and the
 * private one casts each slot into the parent, tags the root and marks the binding dirty. The
 * instance lock guards mDirtyFlags for invalidateAll, hasPendingBindings and executeBindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class Register3BindingImpl extends Register3Binding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven ids fill slots 1 to 7. Slot 0 holds the root, loginScreen.
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.txtConfirmationCodePreamble, 2);
        sViewsWithIds.put(R.id.bttConfirmationCodeLeftEmbeddedIconButton, 3);
        sViewsWithIds.put(R.id.txtConfirmationCode, 4);
        sViewsWithIds.put(R.id.signInButtonLayout, 5);
        sViewsWithIds.put(R.id.bttCodeNotReceived, 6);
        sViewsWithIds.put(R.id.bttConfirm, 7);
    }

    public Register3BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the highest id slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Register3BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bttCodeNotReceived comes from slot 6 and bttConfirm from slot 7, matching the table
        // above. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            );
        // Clears loginScreen's tag after mapping. setRootTag then ties this binding to the root
        // view.
        this.loginScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. Any non-zero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True until the first executeBindings, because both the initial value and
                // invalidateAll leave the flag non-zero.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId without storing the value.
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
            // Clears under the lock so a later invalidateAll stays pending for the next pass. The
            // copied flags are not used.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

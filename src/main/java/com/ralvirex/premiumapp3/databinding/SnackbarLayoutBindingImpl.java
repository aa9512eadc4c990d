/*
 * Binds an inflated snackbar view. mapBindings walks the tree into a four-slot array, putting the
 * root in slot 0 and the views with the three registered ids in slots 1 to 3, and the constructor
 * casts each slot and hands it to the base class. After tagging the root with this binding, it
 * marks everything dirty; with no variables, a rebind only resets the flags.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Maps the snackbar views; the layout has no variables.
 */
public class SnackbarLayoutBindingImpl extends SnackbarLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts below: textField is read from slot 1 as a
        // CustomTextView, and the buttons from slots 2 and 3.
        sViewsWithIds.put(R.id.textField, 1);
        sViewsWithIds.put(R.id.bttButton1, 2);
        sViewsWithIds.put(R.id.bttButton2, 3);
    }

    public SnackbarLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root (snackbarViewGroup), so 4 slots cover the highest index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SnackbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (buttons, root, text), not slot order, so
        // bindings[2] goes to bttButton1 and bindings[3] to bttButton2.
        super(bindingComponent, root, 0
            , (CustomButton) bindings[2]
            , (CustomButton) bindings[3]
            , (LinearLayout) bindings[0]
            , (CustomTextView) bindings[1]
            );
        this.snackbarViewGroup.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Maps the custom dialog's views into a ten-slot array and hands them to the abstract parent.
 * mapBindings puts the FrameLayout root at slot 0 and each id listed in the static table at slots
 * 1 to 9, and the constructor casts every slot to its field type. With nothing to observe or bind,
 * the dirty flag is the only state. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Maps the dialog views; the layout has no variables, so nothing is bound to them.
 */
public class FragmentCustomSingleDialogBindingImpl extends FragmentCustomSingleDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as all ones, so the binding counts as pending even before the constructor's
     * invalidateAll call sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sIncludes = null;
        // Slots follow layout order from background to confirmButton; each cast in the constructor
        // relies on the number given here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.mainHolder, 2);
        sViewsWithIds.put(R.id.textMainIcon, 3);
        sViewsWithIds.put(R.id.titleTextView, 4);
        sViewsWithIds.put(R.id.messageScrollView, 5);
        sViewsWithIds.put(R.id.messageTextView, 6);
        sViewsWithIds.put(R.id.editTextView, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
        sViewsWithIds.put(R.id.confirmButton, 9);
    }

    public FragmentCustomSingleDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 10 slots cover the highest index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentCustomSingleDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[8] is passed second because cancelButton is the second field, and
        // bindings[9] third for confirmButton.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (CustomButton) bindings[8]
            , (CustomButton) bindings[9]
            , (CustomEditText) bindings[7]
            , (LinearLayout) bindings[2]
            , (ScrollView) bindings[5]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[4]
            );
        // The root is kept privately rather than exposed as a field; callers reach it through
        // getRoot().
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, which does not change the views when it runs.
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
        // Clears the flag in one locked step and does nothing else, so a rebind leaves the
        // dialog's text and visibility exactly as callers set them.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

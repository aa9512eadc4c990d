/*
 * Connects an inflated promotion code frame to its binding. The constructor collects the root and
 * the two id-tagged views into a slot array, hands the edit text and button to the base class,
 * tags the root with this binding and marks everything dirty. With no variables or observed
 * fields, a rebind only clears the dirty bits. The views are never written here, so the binding
 * serves as a typed handle to them.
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
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;

/**
 * Maps the promotion code views; the layout has no variables.
 */
public class PromotionsCodeFrameBindingImpl extends PromotionsCodeFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the view carrying this id into slot 1, and the constructor reads slot 1
        // as a CustomEditText, so the two must stay in step.
        sViewsWithIds.put(R.id.txtPromotionCode, 1);
        sViewsWithIds.put(R.id.bttSavePromotion, 2);
    }

    public PromotionsCodeFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 3 slots cover the highest index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PromotionsCodeFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields matches onFieldChange returning false for everything. Slots are passed
        // in the base constructor's parameter order, not slot order, so the button in slot 2 comes
        // first.
        super(bindingComponent, root, 0
            , (CustomButton) bindings[2]
            , (CustomEditText) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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

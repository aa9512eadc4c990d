/*
 * Binds an inflated 3D Secure screen. mapBindings gathers the root and the views with the two
 * registered ids into a three-slot array, and the constructor casts them into the base fields,
 * tags the root with this binding and marks it dirty. With no variables or observed fields,
 * executeBindings just clears the flags, so the WebView and button are never written here.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;

/**
 * Maps the 3D Secure views; the root RelativeLayout is rl3DSecureScreen. No variables.
 */
public class ThreeDSecureScreenBindingImpl extends ThreeDSecureScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts below: slot 1 is read as a WebView and slot 2 as
        // a CustomButton.
        sViewsWithIds.put(R.id.wv3DSecurePage, 1);
        sViewsWithIds.put(R.id.bttContinue, 2);
    }

    public ThreeDSecureScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 3 slots cover the highest index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ThreeDSecureScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomButton) bindings[2]
            , (RelativeLayout) bindings[0]
            , (WebView) bindings[1]
            );
        // The root doubles as rl3DSecureScreen, so its layout tag is cleared through that field
        // before setRootTag stores the binding.
        this.rl3DSecureScreen.setTag(null);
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
        // With zero local fields declared, no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

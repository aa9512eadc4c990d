package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Maps the promotions screen and forwards rebinds to the included code frame. No variables.
 */
public class PromotionsScreenBindingImpl extends PromotionsScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the full-rebind
     * flag.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The includes sit directly in the root (slot 0), in this order in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // Slot 1 holds the included frame's binding; the constructor casts bindings[1] to
        // PromotionsCodeFrameBinding.
        sIncludes.setIncludes(0,
            new String[] {"promotions_code_frame"},
            new int[] {1},
            new int[] {R.layout.promotions_code_frame});
        // With no id map, only the root (slot 0) and the include (slot 1) get slots.
        sViewsWithIds = null;
    }

    public PromotionsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 2 slots cover the highest index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PromotionsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single include, which onFieldChange tracks as local
        // field 0.
        super(bindingComponent, root, 1
            , (PromotionsCodeFrameBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.promotionCodeScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) marks a full rebind. Bit 0 is set by onFieldChange when the frame
            // changes, so both pending gives 0x3.
            mDirtyFlags = 0x2L;
        }
        // The frame is invalidated too, so a full rebind covers the whole tree.
        promoFrame.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the frame counts as pending for the screen.
        if (promoFrame.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the frame observes under the same lifecycle as the screen.
        promoFrame.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is the i-th include by name; a whole-object change (field id 0) marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The frame's pending bindings run after this binding's flags are cleared.
        executeBindingsOn(promoFrame);
    }
}

/*
 * Builds the edit address binding from a five-slot array. mapBindings places the root at 0,
 * creates the pickup button binding for the include at 1, and finds the backdrop, address field
 * and clear button by id at slots 2 to 4. The constructor passes these to the parent in the
 * parent's parameter order, then tags the root and marks everything dirty. The pickup binding is
 * observed as local field 0, and invalidation, pending-work checks, the lifecycle owner and
 * binding execution are each passed on to it, so the included button is refreshed together with
 * this layout.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

/**
 * Maps the edit address views and drives the included pickup button; the layout has no variables.
 */
public class EditAddressBindingImpl extends EditAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 matches the length of the bindings array given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The includes sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"pickup_button"},
            new int[] {1},
            new int[] {R.layout.pickup_button});
        // Ids start at slot 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seethroughview, 2);
        sViewsWithIds.put(R.id.txtPickupAddress, 3);
        sViewsWithIds.put(R.id.bttRightEmbeddedIconButton, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the count 5 covers every slot up to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An example of the reordering: slot 4, the clear button, is the first argument and slot
        // 1, the include, is the second. Each cast must match the view type held in that slot.
        super(bindingComponent, root, 1
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (com.ralvirex.premiumapp3.databinding.PickupButtonBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Because this runs in the constructor, a new binding reports pending work, and its first
        // executeBindings also reaches the pickup binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit 0x2, replacing any earlier bits rather than adding
            // to them.
            mDirtyFlags = 0x2L;
        }
        pickupButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the pickup binding counts as pending here, so callers waiting on
        // hasPendingBindings also wait for the button.
        if (pickupButton.hasPendingBindings()) {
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
        // The included button observes the same lifecycle owner as the overlay.
        pickupButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the pickup binding. No other observed field exists, so any other id
        // falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangePickupButton((PickupButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePickupButton(PickupButtonBinding PickupButton, int fieldId) {
        // BR._all is the id reported when every property changed at once; only then is bit 0x1 set
        // and the change accepted.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pickup binding's pending work runs inside this pass, after this binding's flags are
        // cleared.
        executeBindingsOn(pickupButton);
    }
    /* flag mapping
        flag 0 (0x1L): pickupButton
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for change_password_screen. It finds the root and five id-tagged views in the
 * inflated tree and passes them to the parent constructor. It also tracks whether a rebind is
 * pending. invalidateAll sets the single dirty flag, hasPendingBindings tests it and
 * executeBindings zeroes it, each under the object's lock. No view is updated from data on any
 * pass.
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
 * Maps the change password views; the layout has no variables.
 */
public class ChangePasswordScreenBindingImpl extends ChangePasswordScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the array mapBindings fills. For example,
        // txtCurrentPassword goes to slot 1 and reaches the parent as bindings[1].
        sViewsWithIds.put(R.id.txtCurrentPassword, 1);
        sViewsWithIds.put(R.id.txtNewPassword, 2);
        sViewsWithIds.put(R.id.txtConfirmPassword, 3);
        sViewsWithIds.put(R.id.bttCancel, 4);
        sViewsWithIds.put(R.id.bttSave, 5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChangePasswordScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the count 6 covers every slot up to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChangePasswordScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers pick each argument: bttCancel comes from bindings[4] and the root
        // LinearLayout from bindings[0]. The 0 tells the parent there are no observable fields to
        // watch.
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[2]
            );
        // Clears the layout tag that mapping read from the root, then setRootTag records this
        // binding on the root view.
        this.changePasswordScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough. 0x1 is nonzero, so hasPendingBindings reports true until the pass
            // that requestRebind schedules zeroes it.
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
        // Reads and zeroes the flag under the lock. An invalidateAll that runs at the same time is
        // either consumed by this pass or left set for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}

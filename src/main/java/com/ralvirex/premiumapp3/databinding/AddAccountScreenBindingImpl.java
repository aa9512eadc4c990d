/*
 * Concrete binding for add_account_screen. Its constructor collects the five views with one pass
 * of mapBindings and hands them, cast to their types, to AddAccountScreenBinding. Afterwards the
 * only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings tests and
 * executeBindings clears under the instance lock. No variables or observable fields take part.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AddAccountScreenBindingImpl extends AddAccountScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 1 to 4, and slot 0 holds the root, which becomes rlAddAccount.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.lblAccountPreamble, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtAccountId, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtAccountPassword, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttAddAccount, 4);
    }
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public AddAccountScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 5 is the array size: the root plus four ids. For example, R.id.txtAccountPassword maps
        // to 3, so bindings[3] becomes txtAccountPassword.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AddAccountScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomEditText) bindings[3]
            );
        // Clears the root's tag before setRootTag attaches this binding. invalidateAll then
        // replaces the initial -1 flags with 0x1 and requests a rebind.
        this.rlAddAccount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock makes hasPendingBindings report false; with
        // nothing bound, no view is touched.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}

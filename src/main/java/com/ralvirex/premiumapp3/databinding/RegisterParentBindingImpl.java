/*
 * Fills the register_parent binding's view fields by finding the views once by id, and keeps a
 * dirty-flag word whose only job is to report whether a rebind is pending. Construction maps the
 * views, tags the root and calls invalidateAll, which sets the flag and asks for a rebind.
 * executeBindings later clears the flag. setVariable keeps nothing and onFieldChange reports no
 * change, so this binding never writes view content.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CirclePageIndicator;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;
import com.ralvirex.premiumapp3.ui.controls.LockableViewPager;

public class RegisterParentBindingImpl extends RegisterParentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 for the root. Five ids
        // therefore need six slots; for example, R.id.cityImage lands in bindings[5] and becomes
        // cityImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.companyTitle, 1);
        sViewsWithIds.put(R.id.companySubText, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.cityImage, 5);
    }
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public RegisterParentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegisterParentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[1]
            , (CirclePageIndicator) bindings[3]
            , (LockableViewPager) bindings[4]
            , (CustomRelativeLayout) bindings[0]
            );
        // Clears the tag that marked the root in the inflated layout before setRootTag stores this
        // binding on the root.
        this.registerScreen.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}

/*
 * Connects the main activity layout to its DrawerLayout root and eight child views: the toolbar,
 * two fragment containers, the dimmer panel and progress bar, the snackbar and message dialog
 * containers, and the drawer container. mapBindings fills slots 1 to 8 from the id table and slot
 * 0 with the root. The private constructor casts the slots and passes them to the parent in its
 * alphabetical parameter order. It then clears the root's plain tag, records the binding on the
 * root and schedules a rebind, which only clears the dirty flags.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;

/**
 * Maps the activity views; the root is the DrawerLayout. No variables.
 */
public class MainActivityBindingImpl extends MainActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set, so the binding is pending before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container_base, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
        sViewsWithIds.put(R.id.dimmerPanel, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.snackbarContainer, 6);
        sViewsWithIds.put(R.id.messageDialogContainer, 7);
        sViewsWithIds.put(R.id.drawerContainer, 8);
    }

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 9 slots cover the highest index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 4 (dimmerPanel) goes first, slot 0 (the root) third as drawerLayout,
        // and slot 1 (toolbar) last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[4]
            , (FrameLayout) bindings[8]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[7]
            , (ProgressBar) bindings[5]
            , (FrameLayout) bindings[6]
            , (Toolbar) bindings[1]
            );
        // drawerLayout is the root, so its plain tag is cleared through that field and no separate
        // root field is kept.
        this.drawerLayout.setTag(null);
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
                // Any nonzero flag value, including the initial all-ones, reports pending work.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with 0 local fields, so no change can mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

/*
 * Builds the top frame from a five-slot tree walk in which three included layouts become nested
 * bindings, and keeps those children in step with this binding. Slot 0 is the root CardView, slot
 * 1 the CustomRelativeLayout hosting the includes, and slots 2 to 4 the pickup, add-destination
 * and job-connector bindings. A four-bit dirty mask records whether the frame itself (bit 3) or a
 * child (bits 0 to 2) changed. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the call on to all three children, so a caller only drives the outer
 * binding.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.BR;
import com.ralvirex.premiumapp3.R;

public class BookingScreenTopFrameBindingImpl extends BookingScreenTopFrameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(5) matches the five-slot array. The includes sit inside slot 1, and the
        // layout names, target slots 2 to 4 and layout ids are parallel arrays whose positions
        // must line up.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"button_back_textedit", "button_add_destination_textview", "job_connector"},
            new int[] {2, 3, 4},
            new int[] {R.layout.button_back_textedit, R.layout.button_add_destination_textview, R.layout.job_connector});
        // No views are looked up by id; every field comes from a tagged view or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout mboundView1;

    public BookingScreenTopFrameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 covers the root, the host layout and the three include slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BookingScreenTopFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves one observed field per nested binding, matching localFieldId
        // cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding) bindings[3]
            , (android.support.v7.widget.CardView) bindings[0]
            , (com.ralvirex.premiumapp3.databinding.JobConnectorBinding) bindings[4]
            , (com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding) bindings[2]
            );
        this.bookingScreenTopFrame.setTag(null);
        // The host layout has no public field, so it is kept privately and its tag cleared like
        // the root's.
        this.mboundView1 = (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 (0x8), the frame itself, is set; the child bits stay clear because
                // each child is invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        pickup.invalidateAll();
        addDestination.invalidateAll();
        jobConnector.invalidateAll();
        // The rebind is requested after all three children are marked, so one pass covers them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the frame pending even when its own mask is 0, for
        // example after pickup.invalidateAll alone.
        if (pickup.hasPendingBindings()) {
            return true;
        }
        if (addDestination.hasPendingBindings()) {
            return true;
        }
        if (jobConnector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so lifecycle-aware bindings inside the includes follow
        // this screen.
        pickup.setLifecycleOwner(lifecycleOwner);
        addDestination.setLifecycleOwner(lifecycleOwner);
        jobConnector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps 0 to jobConnector, 1 to pickup and 2 to addDestination; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeJobConnector((com.ralvirex.premiumapp3.databinding.JobConnectorBinding) object, fieldId);
            case 1 :
                return onChangePickup((com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding) object, fieldId);
            case 2 :
                return onChangeAddDestination((com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJobConnector(com.ralvirex.premiumapp3.databinding.JobConnectorBinding JobConnector, int fieldId) {
        // BR._all means the whole child changed; only then is its bit set (jobConnector 0x1,
        // pickup 0x2, addDestination 0x4), and returning true asks the runtime for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePickup(com.ralvirex.premiumapp3.databinding.ButtonBackTexteditBinding Pickup, int fieldId) {
        // Same rule for pickup, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddDestination(com.ralvirex.premiumapp3.databinding.ButtonAddDestinationTextviewBinding AddDestination, int fieldId) {
        // Same rule for addDestination, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is cleared under the lock before the children run, so a change raised during
        // the pass sets a fresh bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings in this same pass, in the order
        // pickup, addDestination, jobConnector.
        executeBindingsOn(pickup);
        executeBindingsOn(addDestination);
        executeBindingsOn(jobConnector);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): jobConnector
        flag 1 (0x2L): pickup
        flag 2 (0x4L): addDestination
        flag 3 (0x8L): null
    flag mapping end*/
}

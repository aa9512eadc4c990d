/*
 * Connects the mini-map layout to its views and to the binding of the included job connector
 * layout, which mapBindings places in slot 6 of the array. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also act on jobConnector, alongside this binding's own
 * work. Bit 0 of mDirtyFlags belongs to the include's local field, and bit 1 marks a full
 * invalidation. Nothing of its own is bound, so a rebind clears the flags and runs the include's
 * pending bindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

/**
 * Maps the mini-map views and forwards rebinds to the included job connector. No variables.
 */
public class MinimapUiEntitiesBindingImpl extends MinimapUiEntitiesBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All ones until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The includes sit directly in the root (slot 0), in this order in the layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include fills slot 6, which the id table below skips; its layout id tells
        // mapBindings to create a binding object there instead of storing a view.
        sIncludes.setIncludes(0,
            new String[] {"booking_list_job_connector"},
            new int[] {6},
            new int[] {R.layout.booking_list_job_connector});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_map, 1);
        sViewsWithIds.put(R.id.mapTile, 2);
        sViewsWithIds.put(R.id.mapTile2, 3);
        sViewsWithIds.put(R.id.miniMapDetailsTitle, 4);
        sViewsWithIds.put(R.id.txtTimeToday, 5);
        sViewsWithIds.put(R.id.bookingListButtonLayout, 7);
        sViewsWithIds.put(R.id.bookingConfirmedButtonLayout, 8);
        sViewsWithIds.put(R.id.bttBookingConfirmedCancelBooking, 9);
        sViewsWithIds.put(R.id.bttBookingConfirmedProblemCallUs, 10);
        sViewsWithIds.put(R.id.locationTransistioner, 11);
    }

    public MinimapUiEntitiesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, so 12 slots cover the highest index 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MinimapUiEntitiesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 gives the include one local field. Views follow the parent's
        // alphabetical order, so slot 8 comes first and the include from slot 6 fifth.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (CustomButton) bindings[9]
            , (CustomButton) bindings[10]
            , (BookingListJobConnectorBinding) bindings[6]
            , (FrameLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[5]
            );
        // The root RelativeLayout has no public field, so it is kept here to clear its plain tag.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is bit 1, the full-invalidation flag; bit 0 stays free for the include's local
            // field.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes its views part of the next rebind, not only this
        // binding's.
        jobConnector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include keeps this binding pending even when its own flags are zero.
        if (jobConnector.hasPendingBindings()) {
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
        // The include gets the same owner, so both follow one lifecycle.
        jobConnector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is the i-th include by name; a whole-object change (field id 0) marks it dirty.
        if (localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                // Example: localFieldId 0 with fieldId 0 sets 1L << 0 = 0x1; any other id or a
                // nonzero fieldId returns false and leaves the flags unchanged.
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
        // Runs the include's pending bindings after clearing this binding's flags, since this
        // binding has none of its own to apply.
        executeBindingsOn(jobConnector);
    }
}

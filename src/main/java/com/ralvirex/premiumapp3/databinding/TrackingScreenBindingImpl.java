/*
 * Connects the tracking screen layout to TrackingScreenBinding. mapBindings gathers the layout's
 * views into a 24-slot array, and the private constructor casts each slot and hands it to the
 * superclass, keeping the root FrameLayout from slot 0 for itself. The layout has no variables or
 * observable fields, so mDirtyFlags is the only state that changes: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock. The
 * constructor ends with invalidateAll, so a new binding reports pending work until its first pass
 * runs.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class TrackingScreenBindingImpl extends TrackingScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot, 1 through 23 with no gaps or repeats; slot 0 is held for
        // the root. Adding an id means taking slot 24 and raising the array size passed to
        // mapBindings to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trackingScreen, 1);
        sViewsWithIds.put(R.id.topframe, 2);
        sViewsWithIds.put(R.id.mainContainer, 3);
        sViewsWithIds.put(R.id.rlDriverDetails, 4);
        sViewsWithIds.put(R.id.imgDriverPicture, 5);
        sViewsWithIds.put(R.id.txtDriverIconUnknown, 6);
        sViewsWithIds.put(R.id.driverInfoPanel, 7);
        sViewsWithIds.put(R.id.txtDriverName, 8);
        sViewsWithIds.put(R.id.frRating, 9);
        sViewsWithIds.put(R.id.txtDriverRating, 10);
        sViewsWithIds.put(R.id.txtCarReg, 11);
        sViewsWithIds.put(R.id.txtCarMake, 12);
        sViewsWithIds.put(R.id.txtCarModel, 13);
        sViewsWithIds.put(R.id.llButtons, 14);
        sViewsWithIds.put(R.id.bttCancelBooking, 15);
        sViewsWithIds.put(R.id.bttRate, 16);
        sViewsWithIds.put(R.id.bttCall, 17);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 18);
        sViewsWithIds.put(R.id.bottomFrame, 19);
        sViewsWithIds.put(R.id.bttDirections, 20);
        sViewsWithIds.put(R.id.bttTaxiLocation, 21);
        sViewsWithIds.put(R.id.bttMyLocation, 22);
        sViewsWithIds.put(R.id.location_map, 23);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, the only bit
     * this binding uses, and any nonzero value means a pass is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public TrackingScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private TrackingScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, which is sorted by id name rather
        // than by slot. So bottomFrame's slot 19 comes first and bttCall's slot 17 second. The 0
        // is the count of observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[19]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[17]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[20]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[22]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[16]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[21]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[23]
            , (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[10]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag; setRootTag then attaches this binding to root so it can be
        // found again from the view.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set inside the lock before requestRebind, so the scheduled pass, which reads it
     * under the same lock, sees the change.
     */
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

    /**
     * Returns true for every variableId and any value, null included, and stores nothing, since
     * the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Zeroes the flags under the lock so hasPendingBindings turns false after the pass; no view is
     * written.
     */
    @Override
    protected void executeBindings() {
        long androidDatabindingViewDataBindingDirtyFlags = 0;
        synchronized(this) {
            androidDatabindingViewDataBindingDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
    }
}

/*
 * Fills the landing_page binding: a static table gives each view id a slot, the public constructor
 * has mapBindings walk the view tree into an array of those slots, and the private constructor
 * hands each slot to its parent field. No variables or observable fields are bound, so the dirty
 * flags only record whether a binding pass is still pending.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public class LandingPageBindingImpl extends LandingPageBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * With all bits set, the binding counts as pending until the constructor's invalidateAll
     * replaces the value with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slot 0 is kept for the root, so seven ids plus the root give the 8 passed to
        // mapBindings.
        viewsWithIds.put(R.id.sfcMediaPlayer, 1);
        sViewsWithIds.put(R.id.companyTitle, 2);
        sViewsWithIds.put(R.id.txtCompanySubText, 3);
        sViewsWithIds.put(R.id.signInButtonLayout, 4);
        sViewsWithIds.put(R.id.bttLogin, 5);
        sViewsWithIds.put(R.id.bttRegister, 6);
        sViewsWithIds.put(R.id.cityImage, 7);
        sIncludes = includedLayouts;
    }

    public LandingPageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private LandingPageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Example: R.id.bttLogin sits in slot 5, so boundViews[5] becomes bttLogin; slot 0, the
        // root, becomes landingPage.
        super(dataBindingComponent, view, 0, (CustomButton) boundViews[5], (CustomButton) boundViews[6], (ImageView) boundViews[7], (CustomTextView) boundViews[2], (CustomRelativeLayout) boundViews[0], (SurfaceView) boundViews[1], (LinearLayout) boundViews[4], (CustomTextView) boundViews[3]);
        this.landingPage.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero under the lock makes hasPendingBindings report false; no view is
            // written.
            this.mDirtyFlags = 0L;
            return;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

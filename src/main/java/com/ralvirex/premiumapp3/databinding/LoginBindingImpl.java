/*
 * Fills the login binding: a static table gives each view id a slot, the public constructor has
 * mapBindings collect the views into an array of those slots, and the private constructor passes
 * each slot to the matching parent field. Nothing is bound to variables, so the dirty flags only
 * mark whether a binding pass is pending.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView;
import com.ralvirex.premiumapp3.ui.controls.CustomButton;
import com.ralvirex.premiumapp3.ui.controls.CustomEditText;
import com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout;
import com.ralvirex.premiumapp3.ui.controls.CustomTextView;

public class LoginBindingImpl extends LoginBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reads as pending even before invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        IncludedLayouts includedLayouts = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slots run from 1 to 12 and slot 0 is the root, hence the 13 given to mapBindings; a new
        // id needs a new slot and a larger count.
        viewsWithIds.put(R.id.companyTitle, 1);
        sViewsWithIds.put(R.id.mainContainer, 2);
        sViewsWithIds.put(R.id.loginLayout, 3);
        sViewsWithIds.put(R.id.bttEmailAddressLeftEmbeddedIconButton, 4);
        sViewsWithIds.put(R.id.txtEmailAddress, 5);
        sViewsWithIds.put(R.id.passwordLayout, 6);
        sViewsWithIds.put(R.id.bttPasswordLeftEmbeddedIconButton, 7);
        sViewsWithIds.put(R.id.txtPassword, 8);
        sViewsWithIds.put(R.id.signInButtonLayout, 9);
        sViewsWithIds.put(R.id.txtForgottenPassword, 10);
        sViewsWithIds.put(R.id.bttSignInButton, 11);
        sViewsWithIds.put(R.id.cityImage, 12);
        sIncludes = includedLayouts;
    }

    public LoginBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Example: R.id.txtPassword is slot 8, so boundViews[8] becomes txtPassword; slot 0, the
        // root, becomes loginScreen, and slot 2 becomes mainContainer.
        super(dataBindingComponent, view, 0, (CustomButton) boundViews[4], (CustomButton) boundViews[7], (CustomButton) boundViews[11], (ImageView) boundViews[12], (CustomTextView) boundViews[1], (RelativeLayout) boundViews[3], (CustomRelativeLayout) boundViews[0], (RelativeLayout) boundViews[2], (RelativeLayout) boundViews[6], (LinearLayout) boundViews[9], (CustomAutoCompleteTextView) boundViews[5], (CustomButton) boundViews[10], (CustomEditText) boundViews[8]);
        this.loginScreen.setTag(null);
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
        // Called after the lock is released, to schedule executeBindings, which clears the flags.
        requestRebind();
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

/*
 * Builds a UserProfileBinding from an inflated user_profile view. mapBindings fills a 28-slot
 * array, and the private constructor casts each slot into the superclass constructor; the root
 * RelativeLayout in slot 0 becomes the userProfileScreen field rather than a field of this class.
 * With no variables or observed fields, the dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, all under the object's lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class UserProfileBindingImpl extends UserProfileBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id a slot, 1 through 27 without gaps; 0 is the root. A new id needs slot 28
        // and an array size of 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llFullName, 1);
        sViewsWithIds.put(R.id.bttFirstNameLeftEmbeddedIconButton, 2);
        sViewsWithIds.put(R.id.txtFirstName, 3);
        sViewsWithIds.put(R.id.txtLastName, 4);
        sViewsWithIds.put(R.id.fixEmail, 5);
        sViewsWithIds.put(R.id.bttEmailAddressLeftEmbeddedIconButtonFix, 6);
        sViewsWithIds.put(R.id.txtFixEmailAddress, 7);
        sViewsWithIds.put(R.id.llEmail, 8);
        sViewsWithIds.put(R.id.bttEmailAddressLeftEmbeddedIconButton, 9);
        sViewsWithIds.put(R.id.txtEmailAddress, 10);
        sViewsWithIds.put(R.id.rlTelephone, 11);
        sViewsWithIds.put(R.id.bttTelephoneNumberLeftEmbeddedIconButton, 12);
        sViewsWithIds.put(R.id.spnAreaCode, 13);
        sViewsWithIds.put(R.id.txtTelephoneNumber, 14);
        sViewsWithIds.put(R.id.fixedTelephone, 15);
        sViewsWithIds.put(R.id.fixedTelephoneNumberLeftEmbeddedIconButton, 16);
        sViewsWithIds.put(R.id.fixedAreaCode, 17);
        sViewsWithIds.put(R.id.fixedTelephoneNumber, 18);
        sViewsWithIds.put(R.id.saveHolder, 19);
        sViewsWithIds.put(R.id.bttSave, 20);
        sViewsWithIds.put(R.id.div, 21);
        sViewsWithIds.put(R.id.actionsHolder, 22);
        sViewsWithIds.put(R.id.bttChangePassword, 23);
        sViewsWithIds.put(R.id.bttChangePhoneNumber, 24);
        sViewsWithIds.put(R.id.bttChangeEmail, 25);
        sViewsWithIds.put(R.id.bttSettings, 26);
        sViewsWithIds.put(R.id.lblTerms, 27);
    }
    /**
     * All bits are set at first; the constructor's invalidateAll cuts it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root plus the 27 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private UserProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parameters of UserProfileBinding's constructor, not the slots. The
        // first argument is bindings[22] because sViewsWithIds puts actionsHolder at 22, and the
        // last is bindings[0], the root, for userProfileScreen.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[22]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[25]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[23]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[24]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[20]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[26]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[18]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (com.ralvirex.premiumapp3.ui.controls.AreaCodeSpinner) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Reads the superclass field that the super call has just set. The root's tag is cleared
        // before setRootTag attaches this binding to root.
        this.userProfileScreen.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit inside the lock before requestRebind, so the scheduled pass sees
     * it.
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
     * Every variableId is accepted and the value, null included, is dropped; the result is always
     * true.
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
     * Clears the flags under the lock so hasPendingBindings turns false; nothing is written to the
     * views.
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

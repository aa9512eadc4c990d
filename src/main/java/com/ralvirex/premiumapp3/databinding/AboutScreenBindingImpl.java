/*
 * Concrete binding for about_screen that places each view of the inflated tree into the fields of
 * AboutScreenBinding and tracks whether a rebind is due. The public constructor walks the tree
 * once with mapBindings, using sViewsWithIds to put each view with an id at a fixed index. It then
 * hands the resulting array to the private constructor, which casts each slot and passes it
 * upward. No variables or observable fields are bound, so the only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under the instance
 * lock.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class AboutScreenBindingImpl extends AboutScreenBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take slots 1 to 15 and the array needs 16 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.details_card, 1);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.llContactButtons, 2);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttPhone, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttEmail, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtAddress, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.rlFooter, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtAppTitle, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.llSocialLinks, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttWebsite, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttFacebook, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttTwitter, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.software_version_text_view, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.vImageMarker, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.imgLogo, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.about_map, 15);
    }
    // runtime dirty flags
    private long mDirtyFlags = -1L;

    public AboutScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 16 passed to mapBindings is the array size: the root at 0 plus the 15 ids above. For
        // example, R.id.about_map maps to 15, so bindings[15] becomes aboutMap as a FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AboutScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passing 0 local fields means nothing observable is registered, which is why
        // onFieldChange has nothing to handle. Each cast must match the view's real class in
        // about_screen, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            );
        // Clears the tag on the root view before setRootTag attaches this binding to it, so the
        // binding can later be found from the view.
        this.aboutScreen.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 with all bits set, so pending work is reported even before this
        // line runs. invalidateAll narrows it to 0x1 and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against a concurrent executeBindings, and requestRebind is
        // called outside it so scheduling never holds the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, for example 0x1 after invalidateAll or -1 before
            // the constructor finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here; the value is not stored, and true is returned whatever
        // id is given.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock so hasPendingBindings turns false. No view is
        // changed because nothing is bound.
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

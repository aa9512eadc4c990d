/*
 * Builds the concrete navigation drawer binding. A static table gives each id'd view a slot
 * number, mapBindings walks the root to fill an array of views by those slots, and the private
 * constructor casts each slot into the parent's fields. The layout declares no variables or
 * observed fields, so setVariable keeps nothing, onFieldChange reports no change and
 * executeBindings only clears the flags. mDirtyFlags, guarded by synchronizing on this, is the
 * only state shared between a rebind request and its execution.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class NavigationDrawerBindingImpl extends NavigationDrawerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ten ids take slots 1 to 10. For example,
        // R.id.btn_bar maps to 7, and the constructor reads bindings[7] as btnBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cityImage, 1);
        sViewsWithIds.put(R.id.drawer_header, 2);
        sViewsWithIds.put(R.id.imgLeftLogo, 3);
        sViewsWithIds.put(R.id.side_menu_software_title, 4);
        sViewsWithIds.put(R.id.side_menu_software_version, 5);
        sViewsWithIds.put(R.id.left_Drawer, 6);
        sViewsWithIds.put(R.id.btn_bar, 7);
        sViewsWithIds.put(R.id.btnSignOut, 8);
        sViewsWithIds.put(R.id.btnCallUs, 9);
        sViewsWithIds.put(R.id.pwdRalvirex, 10);
    }

    public NavigationDrawerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The root, bindings[0], becomes navigationBackground; each cast
        // must match the slot numbers in the static table.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.DrawerRecyclerView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            );
        // Clears the root's layout tag, and setRootTag then stores this binding on the root so
        // later lookups of the view find it.
        this.navigationBackground.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the single flag this binding uses, so hasPendingBindings
                // reports true until executeBindings runs.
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
        // Reports any id as set and stores nothing, since the layout has no variables.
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
            // Reads and resets the flags in one locked step so an invalidateAll on another thread
            // is not lost. No view is updated afterwards: after construction the flags go from 0x1
            // to 0 and hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

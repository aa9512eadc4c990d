/*
 * Binds the booking confirmation layout to its views and to the nested minimap binding. A 20-slot
 * table is built once from one included-layout entry and an id-to-slot map, so the constructor can
 * collect every view and the minimap binding in a single walk of the view tree. The constructor
 * passes those slots to the parent class, clears the layout tags it used and marks everything
 * dirty. A change reported by the minimap sets a dirty bit, and executeBindings clears the bits
 * and forwards the work to the minimap, because this layout binds no variables of its own.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingConfirmationBindingImpl extends BookingConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 is the container that holds the include. The included
        // minimap layout goes into slot 2, so the id map below runs from 3 to 19 and fills all 20
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"minimap_ui_entities"},
            new int[] {2},
            new int[] {com.ralvirex.premiumapp3.R.layout.minimap_ui_entities});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bookingConfirmationScreen, 3);
        sViewsWithIds.put(R.id.pickupButton, 4);
        sViewsWithIds.put(R.id.txtVendor, 5);
        sViewsWithIds.put(R.id.txtBookingReference, 6);
        sViewsWithIds.put(R.id.txtBookingConfirmedText, 7);
        sViewsWithIds.put(R.id.llThankYouText, 8);
        sViewsWithIds.put(R.id.txtThankYou, 9);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 10);
        sViewsWithIds.put(R.id.llButtons, 11);
        sViewsWithIds.put(R.id.bttClose, 12);
        sViewsWithIds.put(R.id.bttFinishBooking, 13);
        sViewsWithIds.put(R.id.bttPickupDetails, 14);
        sViewsWithIds.put(R.id.rlPickupDetailsOverlay, 15);
        sViewsWithIds.put(R.id.llTitle, 16);
        sViewsWithIds.put(R.id.icoPlane, 17);
        sViewsWithIds.put(R.id.txtInstructions, 18);
        sViewsWithIds.put(R.id.bttPickupDetailsClose, 19);
    }
    /**
     * Bit 0x1 marks a minimap change and bit 0x2 a full invalidation. The -1 start sets every bit
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BookingConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views and the nested binding, indexed by the
        // slots in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BookingConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and onFieldChange sees the minimap as
        // field 0. Each cast must match the view at its slot; for example R.id.bttClose maps to
        // slot 12, which is cast to CustomButton here.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[14]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[19]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[5]
            );
        // The root and the include container are found through their layout tags rather than ids,
        // and those tags are cleared once mapping is done.
        this.bookingContainer.setTag(null);
        this.mainContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, which drops a pending 0x1 bit. That is
                // covered because the minimap is invalidated on the next line.
                mDirtyFlags = 0x2L;
        }
        minimap.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the minimap counts as well, because executeBindings forwards to it.
        if (minimap.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any input.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        minimap.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the minimap, registered through the 1 passed to the parent constructor.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMinimap((com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMinimap(com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding Minimap, int fieldId) {
        // Only field id 0 sets bit 0x1, so flags of 0x2 become 0x3. Returning true tells the base
        // class the change needs a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the minimap's pending bindings.
        executeBindingsOn(minimap);
    }
    /* flag mapping
        flag 0 (0x1L): minimap
        flag 1 (0x2L): null
    flag mapping end*/
}

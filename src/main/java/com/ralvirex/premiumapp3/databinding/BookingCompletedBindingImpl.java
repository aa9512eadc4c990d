/*
 * Concrete binding for booking_completed that locates sixteen views and nested bindings by slot
 * number and keeps the two nested bindings in step with itself. Static tables tell mapBindings
 * where the two included layouts sit and which resource ids fill slots 5 to 15. Invalidation,
 * pending checks, the lifecycle owner and execute passes on this binding are all forwarded to
 * minimap and comments, so callers only drive the outer binding. Changes reported by a nested
 * binding set a bit in mDirtyFlags that executeBindings later reads and clears.
 */
package com.ralvirex.premiumapp3.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingCompletedBindingImpl extends BookingCompletedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all: 0 is the root FrameLayout, 1 and 2 are the RelativeLayouts that
        // host the includes, 3 and 4 hold the included bindings, and 5 to 15 come from the id
        // table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 2, mainContainer, includes minimap_ui_entities, whose binding goes into slot 3.
        sIncludes.setIncludes(2, 
            new String[] {"minimap_ui_entities"},
            new int[] {3},
            new int[] {com.ralvirex.premiumapp3.R.layout.minimap_ui_entities});
        // Slot 1, pickupButton, includes booking_completed_comments_frame, whose binding goes into
        // slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"booking_completed_comments_frame"},
            new int[] {4},
            new int[] {com.ralvirex.premiumapp3.R.layout.booking_completed_comments_frame});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_completed_screen, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_confirmation_button_label, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttFinishBooking, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtBookingConfirmedText, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtRateYourRide, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.rating, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText1, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText2, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText3, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText4, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.ratingText5, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BookingCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must equal the IncludedLayouts size and the highest slot, 15, plus one,
        // because every slot up to 15 is cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BookingCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives comments id 0 and minimap id 1 in onFieldChange; the casts
        // follow the slot tables, so bindings[5] is bookingCompletedScreen and bindings[1] is
        // pickupButton.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[7]
            , (com.ralvirex.premiumapp3.databinding.BookingCompletedCommentsFrameBinding) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[14]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[9]
            );
        // The views in slots 0, 1 and 2 have no id in the table and were found by tag, so their
        // tags are cleared once mapped.
        this.mainContainer.setTag(null);
        // The root FrameLayout is kept privately, since the public base class has no field for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pickupButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full rebind; 0x1 and 0x2 are set by comment and minimap changes.
                mDirtyFlags = 0x4L;
        }
        // Nested bindings are invalidated too, so one call refreshes the whole screen.
        minimap.invalidateAll();
        comments.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then minimap, then comments; the first one still pending
        // returns true.
        if (minimap.hasPendingBindings()) {
            return true;
        }
        if (comments.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the nested bindings observe with the same owner as this one.
        minimap.setLifecycleOwner(lifecycleOwner);
        comments.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 and 1 are the local field ids of comments and minimap; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeComments((com.ralvirex.premiumapp3.databinding.BookingCompletedCommentsFrameBinding) object, fieldId);
            case 1 :
                return onChangeMinimap((com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComments(com.ralvirex.premiumapp3.databinding.BookingCompletedCommentsFrameBinding Comments, int fieldId) {
        // Only field id 0 marks the binding dirty; other ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMinimap(com.ralvirex.premiumapp3.databinding.MinimapUiEntitiesBinding Minimap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are zeroed under the lock, then each nested binding runs its own pending bindings,
        // minimap before comments.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(minimap);
        executeBindingsOn(comments);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

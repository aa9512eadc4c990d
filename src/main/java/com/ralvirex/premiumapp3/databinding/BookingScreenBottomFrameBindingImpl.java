/*
 * Turns an inflated bottom-frame view tree into the typed fields of its parent binding and keeps
 * the two payment card includes in step with it. The public constructor asks the mapper for 16
 * slots. The include table puts the card bindings at slots 2 and 3 inside the id-less buttons
 * container at slot 1, and the id table places the other named views at slots 4 to 15.
 * Invalidation, pending checks, the lifecycle owner and bind passes are passed down to both cards,
 * while card change notifications set a dirty bit for each card. No values are bound here, so a
 * bind pass only runs the cards' bindings.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BookingScreenBottomFrameBindingImpl extends BookingScreenBottomFrameBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size must match the count passed to mapBindings. The container at slot 1 holds the
        // two card layouts, whose bindings go to slots 2 and 3, paired by position with the names
        // and layout ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"booking_screen_card1_layout", "booking_screen_card2_layout"},
            new int[] {2, 3},
            new int[] { com.ralvirex.premiumapp3.R.layout.booking_screen_card1_layout,
                com.ralvirex.premiumapp3.R.layout.booking_screen_card2_layout});
        // These slot numbers are what the private constructor indexes; for example,
        // bttPlaceBooking is slot 14, so bindings[14] becomes the bttPlaceBooking argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.booking_screen_footer, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.quotePanel, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtPromoOriginalQuote, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtQuote, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtGratuity, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bottomSection, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.buttonPanel, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttPromotions, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.promotionsTextView, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.placeBookingLayout, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttPlaceBooking, 14);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttNotesButton, 15);
    }

    public BookingScreenBottomFrameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot, 15, plus one; slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BookingScreenBottomFrameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: card1Layout is local field 0 and card2Layout is 1. Arguments follow
        // the parent's parameter order, so slots appear out of order; for example, buttons, the
        // eighth parameter, takes bindings[1].
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[14]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (BookingScreenCard1LayoutBinding) bindings[2]
            , (BookingScreenCard2LayoutBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[8]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            );
        // The root and the buttons container were the two views located by tag rather than by id;
        // their tags are cleared here.
        this.bookingScreenBottomFrame.setTag(null);
        this.buttons.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Each card keeps its own flags, so each is
                // invalidated as well.
                mDirtyFlags = 0x4L;
        }
        card1Layout.invalidateAll();
        card2Layout.invalidateAll();
        // Called after the cards so that a single pass picks up all three.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The frame stays pending while either card has unbound work.
        if (card1Layout.hasPendingBindings()) {
            return true;
        }
        if (card2Layout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both cards share the frame's owner, so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        card1Layout.setLifecycleOwner(lifecycleOwner);
        card2Layout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 are not observed here and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCard1Layout((BookingScreenCard1LayoutBinding) object, fieldId);
            case 1 :
                return onChangeCard2Layout((BookingScreenCard2LayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCard1Layout(BookingScreenCard1LayoutBinding Card1Layout, int fieldId) {
        // Field id 0 is data binding's id for the object changing as a whole; only that case marks
        // the card dirty and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCard2Layout(BookingScreenCard2LayoutBinding Card2Layout, int fieldId) {
        // Same rule for the second card, which uses bit 0x2.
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
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a concurrent invalidateAll from being lost
        // between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The first card's bindings run before the second's, within this frame's pass.
        executeBindingsOn(card1Layout);
        executeBindingsOn(card2Layout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card1Layout
        flag 1 (0x2L): card2Layout
        flag 2 (0x4L): null
    flag mapping end*/
}

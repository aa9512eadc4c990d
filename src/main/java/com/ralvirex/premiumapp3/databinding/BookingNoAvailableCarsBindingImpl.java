/*
 * Binds the layout shown when no cars are available. A static table gives each view with an id a
 * slot in an array. The public constructor has the data binding library walk the inflated root
 * into 17 slots, and the private constructor casts those slots into the typed fields of the parent
 * binding. No variables are stored and no fields are observed, so the dirty flag only records that
 * a bind pass was requested, and executeBindings just clears it. Construction ends with
 * invalidateAll, so a first pass is scheduled once every field is set.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingNoAvailableCarsBindingImpl extends BookingNoAvailableCarsBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // numbering starts at 1, and the size passed to mapBindings is 17 (the highest slot, 16,
        // plus one).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gearsPanel, 1);
        sViewsWithIds.put(R.id.gearCog1, 2);
        sViewsWithIds.put(R.id.gearCog2, 3);
        sViewsWithIds.put(R.id.gearCog3, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.titleTextLong, 6);
        sViewsWithIds.put(R.id.textPanel, 7);
        sViewsWithIds.put(R.id.txtWaitingTimeText, 8);
        sViewsWithIds.put(R.id.noAvailableCarsButtonPanel, 9);
        sViewsWithIds.put(R.id.txtBookingAnywayText, 10);
        sViewsWithIds.put(R.id.bttNo, 11);
        sViewsWithIds.put(R.id.bttYes, 12);
        sViewsWithIds.put(R.id.noAvailableCarsMakeCallButtonPanel, 13);
        sViewsWithIds.put(R.id.txtBookingAnywayCallText, 14);
        sViewsWithIds.put(R.id.bttYesCall, 15);
        sViewsWithIds.put(R.id.bttNoCall, 16);
    }

    public BookingNoAvailableCarsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the array; the array has to exist before the
        // parent constructor can receive the views, hence the chained call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private BookingNoAvailableCarsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast index must match the slot given
        // in the table above; for example, bttNo is registered at 11, so bindings[11] is the first
        // CustomButton argument.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[16]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[12]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[15]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The root carried a tag that mapBindings used to recognise it; it is cleared here, and
        // setRootTag then records this binding on the root view.
        this.bookingNoAvailableCars.setTag(null);
        setRootTag(root);
        // Runs last so the first bind pass is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, meaning rebind everything; plain assignment replaces any
                // earlier bits because a full pass covers them.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a requested pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; true is returned whatever id is passed.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing whose change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a concurrent invalidateAll lands either
        // before this pass or as a new flag for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

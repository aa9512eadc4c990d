/*
 * Binds the flight pickup screen's views to typed fields and hands binding work to the nested
 * autocomplete-result binding included inside it. The static tables tell mapBindings which view
 * goes into which slot of a 15-entry array, and the private constructor casts those slots into the
 * base class fields before marking everything dirty. Dirty state lives in mDirtyFlags and is
 * guarded by this object's lock: a change on the included binding sets bit 0x1, invalidateAll sets
 * bit 0x2, and executeBindings clears the flags and then runs the included binding's pending work.
 * The screen declares no variables of its own, so only the nested binding applies updates.
 */
package com.ralvirex.premiumapp3.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SelectFlightPickupScreenBindingImpl extends SelectFlightPickupScreenBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The fifteen slots are laid out as follows: index 0 is the root, 1 is the container that
        // holds the include, 2 is the included binding, and 3 to 14 are the views with ids.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        // Records that the view at slot 1 holds one included layout, whose binding goes to slot 2;
        // the three arrays are parallel, with one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"flight_pickup_autocomplete_result"},
            new int[] {2},
            new int[] {com.ralvirex.premiumapp3.R.layout.flight_pickup_autocomplete_result});
        // Each id maps to its slot in the bindings array, so the view with id bttContinue lands at
        // slot 13 and becomes the button argument below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.rlDetails, 3);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.icoCalendar, 4);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.llPickupDate, 5);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtPickupDate, 6);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.icoDropdown, 7);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.frmDateContainer, 8);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.calArrivalDate, 9);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtFlightNumber, 10);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.icoPlane, 11);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.txtNoAirlinesFound, 12);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.bttContinue, 13);
        sViewsWithIds.put(com.ralvirex.premiumapp3.R.id.dateWarning, 14);
    }

    public SelectFlightPickupScreenBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must run before super() can receive the views, so it is evaluated as an
        // argument of this(...) instead of inside a constructor body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SelectFlightPickupScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and the included autocomplete binding is
        // local field 0.
        super(bindingComponent, root, 1
            , (com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) bindings[2]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[13]
            , (android.widget.DatePicker) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[4]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[7]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.ralvirex.premiumapp3.ui.controls.CustomAutoCompleteTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // These two views are not in the id table, so mapBindings found them by tag; their tags
        // are reset to null once mapping is done.
        this.frmFlightDetails.setTag(null);
        this.selectFlightPickupScreen.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so after this call the flags hold 0x2 rather than
        // all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding as dirty. The included binding is invalidated
                // separately because its flags live in its own object.
                mDirtyFlags = 0x2L;
        }
        autocomplete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that onChangeAutocomplete and executeBindings
            // use when they write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding's pending work counts as well, so the screen reports pending while
        // either binding has unapplied changes.
        if (autocomplete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id and value is ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle as this one.
        autocomplete.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included autocomplete binding, matching the count of 1 passed to
        // super(). Any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAutocomplete((com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAutocomplete(com.ralvirex.premiumapp3.databinding.FlightPickupAutocompleteResultBinding Autocomplete, int fieldId) {
        switch (fieldId) {
            // Field id 0 on the included binding sets bit 0x1 and returns true, which tells the
            // base class a rebind is needed; other field ids return false.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a change that arrives afterwards
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is the only binding work done here: the included layout applies its own pending
        // changes.
        executeBindingsOn(autocomplete);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): autocomplete
        flag 1 (0x2L): null
    flag mapping end*/
}

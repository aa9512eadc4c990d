/*
 * Builds the concrete booking details binding on top of the handles declared in the abstract
 * parent. A static 49-slot table holds one included-layout entry plus an id map for slots 3 to 48.
 * With it, the constructor collects the root frame, the topframe container, the nested job
 * connector binding and every named view in one walk, then passes them to the parent in its
 * argument order. Dirty bits track a full invalidation and changes reported by the job connector.
 * executeBindings clears those bits and forwards to the job connector, because the layout declares
 * no variables of its own.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralvirex.premiumapp3.R;

public class BookingDetailsBindingImpl extends BookingDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root frame and slot 1 the topframe container. The included
        // booking_list_job_connector binding lands in slot 2, so the ids start at 3, and the last
        // one, txtCurrency, takes 48.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(1, 
            new String[] {"booking_list_job_connector"},
            new int[] {2},
            new int[] {com.ralvirex.premiumapp3.R.layout.booking_list_job_connector});
        // For example, R.id.txtGratuity maps to 28, and the constructor casts bindings[28] to
        // TextView and passes it as the parent's txtGratuity.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.booking_details_screen, 3);
        sViewsWithIds.put(R.id.journey_time_layout, 4);
        sViewsWithIds.put(R.id.txtTimeOfJourney, 5);
        sViewsWithIds.put(R.id.txtTimeOfJourneyIcon, 6);
        sViewsWithIds.put(R.id.location_map, 7);
        sViewsWithIds.put(R.id.rlInstructions, 8);
        sViewsWithIds.put(R.id.llTitle, 9);
        sViewsWithIds.put(R.id.icoPlane, 10);
        sViewsWithIds.put(R.id.txtInstructions, 11);
        sViewsWithIds.put(R.id.mainContainer, 12);
        sViewsWithIds.put(R.id.driverImageContainer, 13);
        sViewsWithIds.put(R.id.imgDriverPicture, 14);
        sViewsWithIds.put(R.id.txtDriverIconUnknown, 15);
        sViewsWithIds.put(R.id.vehicleCapabilitiesContainer, 16);
        sViewsWithIds.put(R.id.carImage, 17);
        sViewsWithIds.put(R.id.txtPassengerCountIcon, 18);
        sViewsWithIds.put(R.id.txtPassgenerCount, 19);
        sViewsWithIds.put(R.id.txtBookingStatusTop, 20);
        sViewsWithIds.put(R.id.txtBookingReferenceTextTop, 21);
        sViewsWithIds.put(R.id.txtBookingReferenceTop, 22);
        sViewsWithIds.put(R.id.txtFareTotalTextTop, 23);
        sViewsWithIds.put(R.id.FareTotalLayout, 24);
        sViewsWithIds.put(R.id.txtFareTotalTopOriginal, 25);
        sViewsWithIds.put(R.id.txtFareTotalTop, 26);
        sViewsWithIds.put(R.id.txtGratuityTitle, 27);
        sViewsWithIds.put(R.id.txtGratuity, 28);
        sViewsWithIds.put(R.id.rating, 29);
        sViewsWithIds.put(R.id.ratingText1, 30);
        sViewsWithIds.put(R.id.ratingText2, 31);
        sViewsWithIds.put(R.id.ratingText3, 32);
        sViewsWithIds.put(R.id.ratingText4, 33);
        sViewsWithIds.put(R.id.ratingText5, 34);
        sViewsWithIds.put(R.id.txtStatusMessageText, 35);
        sViewsWithIds.put(R.id.txtChangeDestinationWarning, 36);
        sViewsWithIds.put(R.id.txtDriverName, 37);
        sViewsWithIds.put(R.id.txtVehicleMake, 38);
        sViewsWithIds.put(R.id.txtVehicleModel, 39);
        sViewsWithIds.put(R.id.buttonPanel, 40);
        sViewsWithIds.put(R.id.bttCall, 41);
        sViewsWithIds.put(R.id.bttCancelBooking, 42);
        sViewsWithIds.put(R.id.btn_track_or_rate, 43);
        sViewsWithIds.put(R.id.bttReleaseBooking, 44);
        sViewsWithIds.put(R.id.txtPaymentType, 45);
        sViewsWithIds.put(R.id.txtOperator, 46);
        sViewsWithIds.put(R.id.txtStatus, 47);
        sViewsWithIds.put(R.id.txtCurrency, 48);
    }
    /**
     * The parent has no handle for the root frame, so this class keeps it itself, taken from slot
     * 0.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Bit 0x1 means the job connector reported a change, and bit 0x2 means a full invalidation.
     * The -1 start is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and returns the 49 slots indexed as set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private BookingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not the slot numbers. For example,
        // bindings[43] for btn_track_or_rate comes before bindings[41] for bttCall, because the
        // parameters are sorted by field name. The 1 registers one observed local field, the job
        // connector.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[43]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[41]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[42]
            , (com.ralvirex.premiumapp3.ui.controls.CustomButton) bindings[44]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.ralvirex.premiumapp3.databinding.BookingListJobConnectorBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[30]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[31]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[32]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[33]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[48]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[15]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[46]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[18]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[19]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[45]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[47]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (com.ralvirex.premiumapp3.ui.controls.CustomTextView) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.RelativeLayout) bindings[16]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that located the root frame and topframe during mapping, now that both
        // are held as fields.
        this.rootLayout.setTag(null);
        this.topframe.setTag(null);
        // Records this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit. The job connector is invalidated right after, so
                // its changes are still rebound.
                mDirtyFlags = 0x2L;
        }
        jobConnector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the job connector also counts, because executeBindings forwards to it.
        if (jobConnector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so the id and value are ignored and every call returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the job connector the same lifecycle owner as this binding.
        jobConnector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the job connector, is observed, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeJobConnector((com.ralvirex.premiumapp3.databinding.BookingListJobConnectorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJobConnector(com.ralvirex.premiumapp3.databinding.BookingListJobConnectorBinding JobConnector, int fieldId) {
        // Field id 0 sets 0x1, so flags of 0x2 become 0x3, and returning true asks the base class
        // for a rebind. Other field ids are ignored.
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
        // The snapshot and reset happen under the lock, so a change that arrives during the pass
        // sets new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the job connector's pending bindings.
        executeBindingsOn(jobConnector);
    }
    /* flag mapping
        flag 0 (0x1L): jobConnector
        flag 1 (0x2L): null
    flag mapping end*/
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when the car-type slider selects another car type for the main map.
 */
public class EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP {

    private final int mVehicleIconIndex;

    /**
     * @param vehicleIconIndex index of the selected car type in the filtered vehicle specifications
     */
    public EVENT_CHANGE_SHOWN_CAR_TYPE_MAIN_MAP(int vehicleIconIndex) {
        mVehicleIconIndex = vehicleIconIndex;

        // The event is posted only after the index is stored. Posting first would let subscribers
        // called during post read index 0.
        ApplicationInstance.mBus.post(this);
    }

    public int getVehicleIconIndex() {
        return mVehicleIconIndex;
    }
}

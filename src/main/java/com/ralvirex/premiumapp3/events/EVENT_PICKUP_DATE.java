package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

import java.util.Calendar;

public class EVENT_PICKUP_DATE {

    /**
     * Static, so the last date posted remains readable after the event and is shared by every
     * instance.
     */
    private static Calendar pickupDate;


    public EVENT_PICKUP_DATE(Calendar _pickupDate){
        // save the new pickup date
        pickupDate = _pickupDate;

        // the pickup date has changed.
        ApplicationInstance.mBus.post(this);
    }

    public static Calendar getPickupDate(){
        return pickupDate;
    }
}

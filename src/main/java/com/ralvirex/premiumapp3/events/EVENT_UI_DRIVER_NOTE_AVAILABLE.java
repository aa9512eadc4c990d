package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when the user has entered a note for the driver.
 */
public class EVENT_UI_DRIVER_NOTE_AVAILABLE {

    private final String mDriverNote;

    public EVENT_UI_DRIVER_NOTE_AVAILABLE(String driverNote) {
        // The note is passed on as typed; null or empty text is not filtered here.
        mDriverNote = driverNote;

        ApplicationInstance.mBus.post(this);
    }

    public String getDriverNote() {
        return mDriverNote;
    }
}

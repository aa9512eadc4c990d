package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * When waiting for a progress dialog to update
 * Initially call with PROGRESS_WAITING_SHOW, then call with PROGRESS_WAITING_DISMISS
 * This can be called multiple times
 */
public class EVENT_PROGRESS_VIEW {
    private final Status mProgressViewStatus;

    /**
     * Posts on construction; callers pair SHOW with DISMISS.
     */
    public EVENT_PROGRESS_VIEW(Status status){
        super();
        mProgressViewStatus = status;
        // post it to the world, anywhere will pickup this event
        ApplicationInstance.mBus.post(this);
    }

    public Status getProgressViewStatus(){
        return mProgressViewStatus;
    }

    public enum Status{
        PROGRESS_WAITING_SHOW,
        PROGRESS_WAITING_DISMISS
    }
}

/*
 * Saves a booking account from a name, password and agent identifier. getDefaults sets the purse
 * flag and both ids after the inherited defaults and the token, and performDownload posts them.
 * Each of the four outcome handlers builds a dismiss event for the progress view before choosing
 * its result: a response event on success, an error event on error or timeout, and none when
 * cancelled.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_ACCOUNT_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_ACCOUNT_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveAccountResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SaveAccount extends BaseClass {

    @SerializedName("SaveNonPurseBookingAccountResult")
    public SaveAccountResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveNonPurseBookingAccount");

        public static final String ACCOUNT_NAME = "accountName";
        public static final String ACCOUNT_PASSWORD = "password";
        public static final String ACCOUNT_AGENT_ID = "cabExchangeIdentifer";
        public static final String IS_PURSE_ACCOUNT = "isPurseAccount";
        public static final String ACCOUNT_ID = "accountId";
        public static final String BOOKING_ACCOUNT_ID = "bookingAccountId";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (SaveAccount.class, params, callback, SaveAccount.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        // These three values are written after the inherited defaults, so they replace anything
        // the caller put under the same keys. The account is saved as non-purse, with account and
        // booking-account ids of 0.
        params.putBoolean (SaveAccount.MetaData.IS_PURSE_ACCOUNT, false);
        params.putInt (SaveAccount.MetaData.BOOKING_ACCOUNT_ID, 0);
        params.putInt (SaveAccount.MetaData.ACCOUNT_ID, 0);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // Any parsed payload counts as success; SaveAccountResult's fields are not checked.
        return payload != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_ACCOUNT_RESPONSE();
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_ACCOUNT_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        // A timeout is reported the same way as an error.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_ACCOUNT_ERROR();
    }

    @Override
    public Object getEventTypeCancelled(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Cancellation yields no event, only the progress-view dismissal.
        return null;
    }
}

/*
 * Saves a credit card through a transaction-based endpoint, with a progress view around the
 * request. performDownload builds a show event before starting the task, and each of the four
 * outcome handlers builds the matching dismiss event. Success is decided by SaveCreditCardResult
 * itself. Error, timeout and cancellation all produce the same error event carrying this object.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.SaveCreditCardResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class SaveCreditCard extends BaseClass {

    @SerializedName("SaveCreditCardUsingTransactionResult")
    public SaveCreditCardResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("SaveCreditCardUsingTransaction");
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        // Built before the task is started, so it precedes any dismiss event built by the
        // handlers.
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
        AsyncTask task = new Tasks.Download<> (SaveCreditCard.class, params, callback, SaveCreditCard.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
        return task;
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_CREDIT_CARD_RESPONSE(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_CREDIT_CARD_ERROR(this);
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        return new EVENT_SAVE_CREDIT_CARD_ERROR(this);
    }

    @Override
    public Object getEventTypeCancelled(Bundle sentParams) {
        new EVENT_PROGRESS_VIEW(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
        // Unlike SaveAccount, cancellation here is reported as an error event rather than no
        // event.
        return new EVENT_SAVE_CREDIT_CARD_ERROR(this);
    }
}

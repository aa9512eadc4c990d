package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_EMAIL_ADDRESS;
import com.ralvirex.premiumapp3.feeddata.ValidateEmailAddressResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * Web service feed that checks an email address through the ValidateEmailAddress call.
 */
public class ValidateEmailAddress extends BaseClass {

    public static class MetaData extends BaseClass.MetaData {

        public static final String URL = Utility.getUri("ValidateEmailAddress");

        public static final String EMAIL_ADDRESS = "emailAddress";
    }

    @SerializedName("ValidateEmailAddressResult")
    public ValidateEmailAddressResult payload;

    /**
     * Performs the download on a background thread using the class's singleton
     * executor service, with the parameters provided.
     *
     * @param params           bundle object which contains key/value pairs of parameters to be used in
     *                         the web service call
     * @param completeCallback callback to which to hand the downloaded object when the task has finished
     * @return task download call used
     */
    public static AsyncTask performDownload(Bundle params, ServiceAPI.CompleteInterface completeCallback) {
        return new Tasks.Download<ValidateEmailAddress>(ValidateEmailAddress.class,
                params, completeCallback, MetaData.URL, getDefaults(params))
                .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        BaseClass.putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        // A payload without content is treated as failure, so the response event is only raised
        // when content is present.
        return payload != null && payload.content != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle params) {
        // This object is passed with the event so listeners can read the payload.
        return new EVENT_VALIDATE_EMAIL_ADDRESS(this);
    }
}

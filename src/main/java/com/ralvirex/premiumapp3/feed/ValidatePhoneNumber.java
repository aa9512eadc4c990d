/*
 * Requests phone-number validation from the service and keeps the parsed answer. performDownload
 * fills the argument bundle with defaults, then starts a Tasks.Download for this class on
 * executorService against MetaData.URL. The response's ValidatePhoneNumberResult object is parsed
 * into payload.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.ValidatePhoneNumberResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class ValidatePhoneNumber extends BaseClass {

    @SerializedName(value = "ValidatePhoneNumberResult")
    public ValidatePhoneNumberResult payload;

    /**
     * getDefaults writes into args and returns the same bundle, so the caller's bundle gains the
     * default keys before the task runs.
     */
    public static AsyncTask performDownload(Bundle args, ServiceAPI.CompleteInterface completeInterface) {
        return new Tasks.Download<>(
                ValidatePhoneNumber.class,
                args, completeInterface, MetaData.URL, getDefaults(args))
                .executeOnExecutor(executorService);
    }

    @Override
    public Object getEventTypeSuccess(Bundle args) {
        return null;
    }

    @Override
    public boolean isSuccess() {
        // Success depends only on payload being parsed, not on any status inside it.
        return payload != null;
    }

    public static Bundle getDefaults(Bundle bundle) {
        BaseClass.getDefaults(bundle);
        // Replaces any token the caller already put in the bundle with an empty string.
        bundle.putString(ValidatePhoneNumber.MetaData.TOKEN, "");
        return bundle;
    }

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("ValidatePhoneNumber");

        public static final String PHONE_NUMBER = "phoneNumber";
        public static final String VALIDATATION_CODE = "validationCode";

    }
}

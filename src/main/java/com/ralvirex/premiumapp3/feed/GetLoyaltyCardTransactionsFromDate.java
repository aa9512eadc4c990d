/*
 * Requests one page of loyalty card transactions counted from a date, on the shared executor
 * without a waiting view. Any reply with content counts as success, and the whole response goes
 * out in the transactions event. Error and timeout both produce the same empty error event. The
 * caller drives paging by setting the date, page and page size keys.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR;
import com.ralvirex.premiumapp3.feeddata.GetLoyaltyCardTransactionsFromDateResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/**
 * The loyalty balance and one page of the card's transactions, counted back from a date.
 */
public class GetLoyaltyCardTransactionsFromDate extends BaseClass {

    @SerializedName("GetLoyaltyCardTransactionsFromDateResult")
    public GetLoyaltyCardTransactionsFromDateResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri(AppGlobals.GET_LOYALTY_CARD_TRANSACTIONS);

        /**
         * These three keys are only passed through; this class never reads them back, so nothing
         * here checks their values or types.
         */
        public static final String FROM_DATE = "fromDate";
        public static final String PAGE = "page";
        public static final String PAGE_SIZE = "pageSize";
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (GetLoyaltyCardTransactionsFromDate.class, params, callback, GetLoyaltyCardTransactionsFromDate.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        return params;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // The event carries this whole object rather than the payload, so listeners reach the
        // balance and transactions through payload.
        return new EVENT_GET_LOYALTY_CARD_TRANSACTIONS(this);
    }

    @Override
    public Object getEventTypeError(Bundle sentParams) {
        // Carries nothing, and timeout builds the same event, so listeners cannot tell the two
        // apart.
        return new EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR();
    }

    @Override
    public Object getEventTypeTimeout(Bundle sentParams) {
        return new EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR();
    }
}

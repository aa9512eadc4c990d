/*
 * Wraps a payment methods reply, exposing its payload and the last payment method picked out by
 * the reply.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;

public class EVENT_GET_PAYMENT_METHODS_RESPONSE {

    private GetPaymentMethods mGetPaymentMethods;

    public EVENT_GET_PAYMENT_METHODS_RESPONSE(GetPaymentMethods getPaymentMethods) {
        this.mGetPaymentMethods = getPaymentMethods;
    }

    public GetPaymentMethodsResult getPaymentMethods() {
        // Not null-guarded, unlike getLastPaymentMethod, so a null reply throws here.
        return this.mGetPaymentMethods.payload;
    }

    /**
     * Null when there is no reply; choosing the method is left to the reply object.
     */
    public GetPaymentMethodsContent getLastPaymentMethod() { return this.mGetPaymentMethods  != null ?  mGetPaymentMethods.getLastPaymentMethodForEvent() : null; }

}

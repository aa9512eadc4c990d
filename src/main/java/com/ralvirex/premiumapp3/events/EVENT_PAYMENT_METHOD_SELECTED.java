/*
 * Announces a chosen payment method by posting itself to the bus from either constructor. It can
 * also carry the full list the method came from.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;

import java.util.List;

public class EVENT_PAYMENT_METHOD_SELECTED {

    private GetPaymentMethodsContent mPaymentMethod;
    private List<GetPaymentMethodsContent> mAllPaymentMethods;

    /**
     * This overload leaves the full list null, so getAllPaymentMethods returns null for these
     * events.
     */
    public EVENT_PAYMENT_METHOD_SELECTED(GetPaymentMethodsContent paymentMethod){
        mPaymentMethod = paymentMethod;

        ApplicationInstance.mBus.post(this);
    }

    public EVENT_PAYMENT_METHOD_SELECTED(GetPaymentMethodsContent paymentMethod, List<GetPaymentMethodsContent> allPaymentMethods) {
        mAllPaymentMethods = allPaymentMethods;
        mPaymentMethod = paymentMethod;

        // Both fields are assigned before posting, so subscribers see them set.
        ApplicationInstance.mBus.post(this);
    }

    public GetPaymentMethodsContent getSelectedPaymentMethod(){
        return mPaymentMethod;
    }

    public List<GetPaymentMethodsContent> getAllPaymentMethods() {
        return mAllPaymentMethods;
    }
}

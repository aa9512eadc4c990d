/*
 * Holds a GetPaymentMethodsResult and can pick the selected method out of its content list. The
 * constructor does not post itself to the bus.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;

public class EVENT_PAYMENT_METHODS_AVAILABLE {

    private GetPaymentMethodsResult mPaymentMethodResult;

    public EVENT_PAYMENT_METHODS_AVAILABLE(GetPaymentMethodsResult paymentMethods) {
        mPaymentMethodResult = paymentMethods;
    }

    public GetPaymentMethodsResult getPaymentMethods() {
        return mPaymentMethodResult;
    }

    /**
     * Get the object for the currently selected payment method.
     *
     * @return return the object of the selected payment method
     */
    public GetPaymentMethodsContent getCurrentPaymentMethod() {
        // A null result gives null, but content is assumed non-null once a result exists.
        if (mPaymentMethodResult != null) {
            // Returns the first entry, in list order, that has both isInUse and isDefault set, and
            // returns null if none does.
            for (GetPaymentMethodsContent paymentMethods : mPaymentMethodResult.content) {
                if (paymentMethods.isInUse) {
                    if (paymentMethods.isDefault) {
                        return paymentMethods;
                    }
                }
            }
        }
        return null;
    }
}

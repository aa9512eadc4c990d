/*
 * Wraps the list of payment method entries that Gson maps from the "Content" key, and lets callers
 * replace that list or check whether it holds a given method.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPaymentMethodsResult extends BaseResult {
    @SerializedName("Content")
    public List<GetPaymentMethodsContent> content;

    public void updatePaymentMethods(List<GetPaymentMethodsContent> paymentMethods) {
        content = paymentMethods;
    }

    public List<GetPaymentMethodsContent> getPaymentMethods() {
        return content;
    }

    /**
     * Compares payment method ids only and stops at the first match. The list, and the
     * paymentMethod of each entry and of the argument, must be non-null.
     */
    public boolean contains(GetPaymentMethodsContent paymentMethod) {
        boolean result = false;
        for (GetPaymentMethodsContent item : getPaymentMethods()) {
            if (item.paymentMethod.getPaymentMethodId() == paymentMethod.paymentMethod.getPaymentMethodId()) {
                result = true;
                break;
            }
        }
        return result;
    }
}

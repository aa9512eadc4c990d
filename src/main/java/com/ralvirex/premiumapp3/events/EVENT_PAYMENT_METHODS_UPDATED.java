package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;

import java.util.List;

public class EVENT_PAYMENT_METHODS_UPDATED {
    private GetPaymentMethodsResult mPaymentMethodResult;
    private boolean loyalty;

    /**
     * Posts itself on construction once both fields are set; unlike the sibling AVAILABLE event,
     * the accessors assume a non-null result.
     */
    public EVENT_PAYMENT_METHODS_UPDATED(GetPaymentMethodsResult paymentMethods, boolean loyalty) {
        mPaymentMethodResult = paymentMethods;
        this.loyalty = loyalty;

        // and post it to the world, anywhere will pickup this event
        ApplicationInstance.mBus.post(this);

    }

    public GetPaymentMethodsResult getPaymentMethodsResult(){
        return mPaymentMethodResult;
    }
    public List<GetPaymentMethodsContent> getPaymentMethods() {
        return mPaymentMethodResult.content;
    }

    /**
     * Get the object for the currently selected payment method.
     * @return return the object of the selected payment method
     */
    public GetPaymentMethodsContent getCurrentPaymentMethod() {

        for (GetPaymentMethodsContent paymentMethods : mPaymentMethodResult.content) {
            if (paymentMethods.isInUse) {
                if (paymentMethods.isDefault) {
                    return paymentMethods;
                }
            }
        }
        return null;
    }

    /**
     * Does the current list of payment methods contain the parameter
     *
     * @param get - the object to look for in the current list
     * @return true if in list, false otherwise
     */
    public boolean contains(GetPaymentMethodsContent get){
        // check all payment methods against the current list and see if it is there or not
        for(GetPaymentMethodsContent gPayContent : getPaymentMethods()){
            if(gPayContent.paymentMethod.getPaymentMethodId() == get.paymentMethod.getPaymentMethodId()){
                return true;
            }
        }
        return false;
    }

    public boolean useLoyalty(){
        return loyalty;
    }

    /**
     * Changes the flag after the event has already been posted, so only later readers see the new
     * value.
     */
    public void setLoyalty(boolean loyalty){
        this.loyalty = loyalty;
    }

}

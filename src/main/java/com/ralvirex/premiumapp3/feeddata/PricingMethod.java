/*
 * Lists the two pricing methods that Gson maps from "estimated" and "fixed", and looks up a
 * localized label for each through the application context.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.google.gson.annotations.SerializedName;

public enum PricingMethod
{
    @SerializedName("estimated") ESTIMATED,
    @SerializedName("fixed") FIXED;

    /**
     * Indexed by ordinal, so entry order must follow the constants: ESTIMATED reads index 0 and
     * FIXED reads index 1.
     */
    static int[] mappingArray =
    {
       R.string.booking_pricing_method_estimated,
       R.string.booking_pricing_method_fixed
    };
    
    public static String getPricingMethodAsString(PricingMethod method)
    {
        int index = PricingMethod.mappingArray[method.ordinal()];
        
        return ApplicationInstance.getContext().getString(index); 
    }
}

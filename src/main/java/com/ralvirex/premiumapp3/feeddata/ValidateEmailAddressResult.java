/*
 * Email validation response; Content says whether the user exists and gives a name and telephone,
 * each left at its Java default when the JSON omits it.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ValidateEmailAddressResult extends BaseResult {
    @SerializedName("Content")
    public ValidateEmailAddressContent content;

    public class ValidateEmailAddressContent {
        @SerializedName("UserExists")
        public boolean userExists;
        @SerializedName("Name")
        public String userName;
        @SerializedName("Telephone")
        public String telephone;
    }
}

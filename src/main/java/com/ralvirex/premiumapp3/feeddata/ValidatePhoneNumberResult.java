/*
 * Phone number validation response; Content is a package-private boolean, false when absent.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ValidatePhoneNumberResult extends BaseResult {
    @SerializedName("Content")
    boolean content;
}

/*
 * Validation response whose Content payload is read as one string, beside the fields of
 * BaseResult.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ValidateAccountResult extends BaseResult {
    @SerializedName("Content")
    public String content;
}

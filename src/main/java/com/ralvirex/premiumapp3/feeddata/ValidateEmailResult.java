/*
 * Email validation response whose Content is a package-private boolean, false when absent.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ValidateEmailResult extends BaseResult {
    @SerializedName("Content")
    boolean content;
}

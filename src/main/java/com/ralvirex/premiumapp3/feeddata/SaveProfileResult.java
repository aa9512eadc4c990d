/*
 * Result whose Content key carries one boolean value.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class SaveProfileResult extends BaseResult
{
    @SerializedName("Content")
    public boolean content;
}

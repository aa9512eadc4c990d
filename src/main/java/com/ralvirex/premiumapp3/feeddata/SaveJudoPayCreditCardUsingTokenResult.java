/*
 * Result whose Content key holds a single integer.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class SaveJudoPayCreditCardUsingTokenResult extends BaseResult
{
    @SerializedName("Content")
    public int content;
}

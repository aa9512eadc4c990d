/*
 * Result whose Content key carries a single boolean.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class RateJourneyResult extends BaseResult
{
    @SerializedName("Content")
    public boolean content;
}

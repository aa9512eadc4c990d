/*
 * Server reply whose Content holds the booking data returned by a status check.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class CheckBookingStatusResult extends BaseResult {
    // Content
    @SerializedName("Content") public BookingContent content;
}

/*
 * Server reply whose Content lists address entries, left null if absent.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DestinationAddresses extends BaseResult {
	// Content
	@SerializedName("Content") public List<AppAddressContent> content;
}

/*
 * Wraps a list of loyalty entries. The no-argument constructor starts with an empty list, while
 * the other constructor keeps the given list reference as it is, even if it is null.
 */
package com.ralvirex.premiumapp3.feeddata;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyList {
	
	public LoyaltyList() {
		this.mLoyaltyEntries = new ArrayList<LoyaltyEntry>();
	}
	
	public LoyaltyList(List<LoyaltyEntry> entries) {
		this.mLoyaltyEntries = entries;
	}

	private List<LoyaltyEntry> mLoyaltyEntries;
	
	public List<LoyaltyEntry> getLoyaltyEntries() { return mLoyaltyEntries; }
	
	public void setLoyaltyEntries(List<LoyaltyEntry> loyalties) { mLoyaltyEntries = loyalties; }
	

}

/*
 * Holds the vehicle marker list that Gson maps from the "Content" key.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class GetVehicleMarkersResult extends BaseResult{

	@SerializedName("Content")
	public VehicleMarkerList content;
	
}

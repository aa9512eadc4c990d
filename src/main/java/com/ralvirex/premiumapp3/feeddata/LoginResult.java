/*
 * Maps a login response whose "Content" holds a token, a booking id and the user's profile,
 * alongside the fields of the shared base result.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends BaseResult{

	@SerializedName("Content")
	public Content content;

	public class Content{
		@SerializedName("Token")		public String token;
		@SerializedName("BookingId")	public String bookingId;
		@SerializedName("MyProfile")	public UserProfile profile;
	}
}

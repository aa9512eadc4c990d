/*
 * Result of registration whose Content object carries a token string, the user's profile and a
 * booking id, each under its own JSON key.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class RegisterResult extends BaseResult
{
    public class Content
    {
        @SerializedName("Token")
        public String token;
        
        @SerializedName("MyProfile")
        public UserProfile userProfile;
        
        @SerializedName("BookingId")
        public String bookingId;
    }
    
    @SerializedName("Content")
    public Content content;
}

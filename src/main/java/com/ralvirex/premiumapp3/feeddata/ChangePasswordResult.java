/*
 * Server reply whose Content is a single boolean outcome of a password change.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResult extends BaseResult {
    @SerializedName("Content") public boolean content;
}

/*
 * Pairs an image name read by Gson with a signature taken from the clock, in milliseconds, when
 * the object is built.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

public class ImagePreference {
    @SerializedName("Name")
    public String name;
    public long signature = System.currentTimeMillis();
}

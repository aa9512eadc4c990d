/*
 * Preferences response whose Content holds an expiry in seconds, a last-modified string and a list
 * of entries. Each entry pairs a name with a value left as an untyped Object, and keeps its
 * ValueType and MimeType beside it for interpretation.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppPreferencesResult extends BaseResult {

    @SerializedName(value = "Content")
    public Content content;

    public class Preference {

        @SerializedName(value = "Name")
        public String name;
        @SerializedName(value = "Value")
        public Object value;
        @SerializedName(value = "ValueType")
        public String valueType;
        @SerializedName(value = "MimeType")
        public String mimeType;
        @SerializedName(value = "Stage")
        public int stage;
        @SerializedName(value = "Platform")
        public String platform;

    }

    public class Content {

        /**
         * Boxed Integer, so an absent expiry stays null instead of reading as 0.
         */
        @SerializedName(value = "ExpiryTimeInSeconds")
        public Integer preferencesExpiryTimeInSeconds;

        @SerializedName(value = "LastModified")
        public String lastModified;

        @SerializedName(value = "Preferences")
        public List<Preference> preferences = new ArrayList<>();
    }
}

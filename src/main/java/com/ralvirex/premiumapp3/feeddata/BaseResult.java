/*
 * Common envelope of API responses, where Info carries a status string and a list of messages.
 * isSuccess treats both SUCCESS and WARNING as success. The getters on Info read only the first
 * message.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Base class for results returned by the API
 */

public class BaseResult {

    @SerializedName(value = "Info")
    public Info info;

    public static final String SUCCESS = "SUCCESS";
    public static final String WARNING = "WARNING";
    public static final String ERROR = "ERROR";

    public static class Info {
        @SerializedName(value = "Status")
        public String status;

        @SerializedName(value = "Messages")
        public List<Message> messages;

        public String getDetails() {
            // Null or empty messages make each getter return null, and so does an unset field on
            // the first message.
            return (messages == null || messages.size() == 0) ? null : messages.get(0).details;

        }

        public String getSummary() {
            return (messages == null || messages.size() == 0) ? null : messages.get(0).summary;
        }

        public String getCode() {
            return (messages == null || messages.size() == 0) ? null : messages.get(0).code;
        }
    }

    public class Message {

        @SerializedName(value = "Summary")
        public String summary;

        @SerializedName(value = "Code")
        public String code;

        @SerializedName(value = "Details")
        public String details;

        @SerializedName(value = "Url")
        public String url;

    }

    public boolean isWarning() {
        // Needs info and info.status to be non-null. contentEquals is case-sensitive, so "warning"
        // gives false.
        return info.status.contentEquals(WARNING);
    }

    public boolean isSuccess() {
        // A WARNING status also counts as success, so a caller who needs a clean result must check
        // isWarning as well. ERROR and any other status give false.
        return info.status.contentEquals(SUCCESS) || isWarning();
    }


}

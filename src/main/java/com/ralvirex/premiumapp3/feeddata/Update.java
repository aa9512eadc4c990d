package com.ralvirex.premiumapp3.feeddata;

/**
 * Progress of a download in services/Tasks: the length of the content and the index reached.
 */
public class Update {
    /**
     * A long, while index is an int.
     */
    public long contentLength;
    /**
     * The position reached so far, read together with contentLength.
     */
    public int index;
}

package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Parent of every request/response class in feed/. A subclass names its server method and
 * parameters in its MetaData, sends itself through performDownload on the shared executorService,
 * is decoded by Gson from the reply and then tells ServiceAPI which event to post.
 */
public abstract class BaseClass {

    /**
     * Shared by every download, so at most this many requests run at once and the rest queue.
     */
    private static final int NUMBER_OF_DOWNLOAD_THREADS = 4;

    /**
     * Static, so one pool serves every subclass. A slow request holds one of the four threads
     * until it ends, and later requests wait.
     */
    public static final ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_DOWNLOAD_THREADS);

    /**
     * Names of the parameters every request carries; the subclasses' MetaData add their own.
     */
    public static class MetaData {
        public static final String TOKEN = "token";
        public static final String AGENT_ID = "agentId";
        public static final String FLEET_ID = "fleetId";
        public static final String CLIENT_API_APPLICATION_ID = "clientApiApplicationId";
    }

    /**
     * Adds the build's agent, fleet and client application ids and the saved session token to
     * params, replacing values already there; returns the same bundle.
     */
    public static Bundle getDefaults(Bundle params) {
        // The caller's bundle is changed in place, so keys set earlier under these names are lost.
        params.putString(MetaData.AGENT_ID, BuildConfig.AGENT_ID);
        params.putString(MetaData.FLEET_ID, BuildConfig.FLEET_ID);
        params.putString(MetaData.CLIENT_API_APPLICATION_ID, BuildConfig.CLIENT_API_APPLICATION_ID);
        putToken(params);
        return params;
    }

    /**
     * Puts the token of the saved session, or an empty one when nobody is logged in.
     */
    public static Bundle putToken(Bundle params) {
        String token = UserProfile.getSecureToken();
        // An empty string is used instead of null, so the token key is always set.
        params.putString(MetaData.TOKEN, token != null ? token : "");
        return params;
    }

    /**
     * Whether the decoded reply is a success; Tasks.Download sends only those to complete().
     */
    public abstract boolean isSuccess();

    /**
     * The event to post for a successful reply, or null for none. sentParams is the bundle the
     * request was made with.
     */
    public abstract Object getEventTypeSuccess(Bundle sentParams);

    /**
     * The event to post when the server answered with a failure; none unless a subclass says so.
     */
    public Object getEventTypeError(Bundle sentParams) {
        // Null means nothing is posted for a failure reply.
        return null;
    }

    /**
     * The event to post when the request timed out or failed in transport; none unless a
     * subclass says so. Called on a blank instance.
     */
    public Object getEventTypeTimeout(Bundle sentParams) {
        // Overrides must not read decoded fields here, because with no reply they are all unset.
        return null;
    }

    /**
     * The event to post when the request was cancelled; none unless a subclass says so. Called on
     * a blank instance.
     */
    public Object getEventTypeCancelled(Bundle sentParams) {
        // As with timeout, the instance is blank, so only sentParams carries information.
        return null;
    }
}

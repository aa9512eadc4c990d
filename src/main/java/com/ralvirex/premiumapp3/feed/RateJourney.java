/*
 * Submits a journey rating with feedback for a booking. getDefaults turns the numeric UI rating
 * into a star-rating name before the request is sent, and success is judged by the boolean content
 * of the reply.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.RateJourneyResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class RateJourney extends BaseClass {

    private enum StarRating {ZeroStar, OneStar, TwoStar, ThreeStar, FourStar, FiveStar}

    @SerializedName("RateJourneyResult")
    public RateJourneyResult payload;

    public static class MetaData extends BaseClass.MetaData {
        public static final String URL = Utility.getUri("RateJourney");

        public static final String FEEDBACK = "feedback";
        public static final String RATING =  "rating";
        public static final String BOOKING_ID = "bookingId";

        /**
         * Maps a rating from 0 to 5 to its enum name; for example, 3 becomes "ThreeStar". Any
         * value outside 0..5 throws ArrayIndexOutOfBoundsException.
         */
        public static String getStarRating(int uiRating) {
            return StarRating.values()[uiRating].toString();
        }
    }

    public static AsyncTask performDownload(Bundle params, final ServiceAPI.CompleteInterface callback) {
        return new Tasks.Download<> (RateJourney.class, params, callback, RateJourney.MetaData.URL, getDefaults(params))
               .executeOnExecutor(executorService);
    }

    public static Bundle getDefaults(Bundle params) {
        BaseClass.getDefaults(params);
        putToken(params);
        // The int rating is replaced by its name under the same key. A missing rating reads as 0
        // and becomes "ZeroStar". A second call on the same bundle would find a string there,
        // which Bundle.getInt reads as 0.
        params.putString (RateJourney.MetaData.RATING, RateJourney.MetaData.getStarRating(params.getInt(MetaData.RATING)));
        return params;
    }

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content;
    }

    @Override
    public Object getEventTypeSuccess(Bundle sentParams) {
        // Success returns no event object.
        return null;
    }
}

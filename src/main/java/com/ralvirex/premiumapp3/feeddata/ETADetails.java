/*
 * Carries arrival-time estimates in seconds: the average, plus the shortest and longest for an
 * immediate booking. It also says whether a specific booking time is allowed. The fields are
 * private and are set only by JSON mapping or the Parcel constructor, so the getters give a
 * read-only view.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ETADetails implements Parcelable {
    @SerializedName("AverageETAInSeconds") private int averageETAInSeconds;
    @SerializedName("MaximumAsapETAInSeconds") private int maximumAsapETAInSeconds;
    @SerializedName("MinimumAsapETAInSeconds") private int minimumAsapETAInSeconds;
    @SerializedName("SpecificBookingAllowed") private boolean specificBookingAllowed;

    /**
     * Order is average, maximum, minimum, then the flag as a byte, mirroring writeToParcel; a
     * nonzero byte reads back as true.
     */
    protected ETADetails(Parcel in) {
        averageETAInSeconds = in.readInt();
        maximumAsapETAInSeconds = in.readInt();
        minimumAsapETAInSeconds = in.readInt();
        specificBookingAllowed = in.readByte() != 0;
    }

    public static final Creator<ETADetails> CREATOR = new Creator<ETADetails>() {
        @Override
        public ETADetails createFromParcel(Parcel in) {
            return new ETADetails(in);
        }

        @Override
        public ETADetails[] newArray(int size) {
            return new ETADetails[size];
        }
    };

    public int getAverageETAInSeconds() {
        return averageETAInSeconds;
    }

    public int getMaximumAsapETAInSeconds() {
        return maximumAsapETAInSeconds;
    }

    public int getMinimumAsapETAInSeconds() {
        return minimumAsapETAInSeconds;
    }

    public boolean isSpecificBookingAllowed() {
        return specificBookingAllowed;
    }

    /**
     * The boolean is written as byte 1 or 0 so the constructor's nonzero test recovers it, and the
     * four writes must stay in step with the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(averageETAInSeconds);
        dest.writeInt(maximumAsapETAInSeconds);
        dest.writeInt(minimumAsapETAInSeconds);
        dest.writeByte((byte) (specificBookingAllowed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

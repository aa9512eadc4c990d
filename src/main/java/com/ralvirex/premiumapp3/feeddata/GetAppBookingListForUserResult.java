/*
 * Holds the booking list of a result and lets it pass through a Parcel. A leading byte marks
 * whether the list exists: 1 followed by the list, or 0 alone. A null list therefore comes back
 * null, and an empty list comes back empty.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetAppBookingListForUserResult extends BaseResult implements Parcelable {
    @SerializedName("Content")
    public List<BookingContent> content;

    /**
     * Reads the marker byte first. On 1 it fills a new ArrayList through readList, which uses
     * BookingContent's class loader. Only content crosses the Parcel; nothing inherited from
     * BaseResult is written or read here.
     */
    protected GetAppBookingListForUserResult(Parcel in) {
        if (in.readByte() == 1) {
            content = new ArrayList<BookingContent>();
            in.readList(content, BookingContent.class.getClassLoader());
        } else {
            content = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte must come before the list, because the constructor branches on it before
        // reading anything else.
        if (content == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(content);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetAppBookingListForUserResult> CREATOR = new Creator<GetAppBookingListForUserResult>() {
        @Override
        public GetAppBookingListForUserResult createFromParcel(Parcel in) {
            return new GetAppBookingListForUserResult(in);
        }

        @Override
        public GetAppBookingListForUserResult[] newArray(int size) {
            return new GetAppBookingListForUserResult[size];
        }
    };
}

/*
 * Holds a list of app events and a lastEvent number, filled by Gson and passed as a Parcelable.
 * The list sits behind a presence byte so that null and empty stay distinct, and lastEvent always
 * follows it. The constructor must therefore read the byte, then the list when present, then the
 * long.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetAppEventContent implements Parcelable {

    @SerializedName("Events")
    public List<AppEvent> events;

    @SerializedName("LastEvent")
    public long lastEvent;

    /**
     * Mirrors writeToParcel: the presence byte, the list when the byte is 1, then lastEvent.
     * Reading the long before the list would misalign every value after it.
     */
    protected GetAppEventContent(Parcel in) {
        if (in.readByte() == 1) {
            events = new ArrayList<AppEvent>();
            in.readList(events, AppEvent.class.getClassLoader());
        } else {
            events = null;
        }
        lastEvent = in.readLong();
    }

    public static final Creator<GetAppEventContent> CREATOR = new Creator<GetAppEventContent>() {
        @Override
        public GetAppEventContent createFromParcel(Parcel in) {
            return new GetAppEventContent(in);
        }

        @Override
        public GetAppEventContent[] newArray(int size) {
            return new GetAppEventContent[size];
        }
    };

    /**
     * Returns the list object held in the field, or null when none was parsed or parcelled.
     */
    public List<AppEvent> getEvents() {
        return events;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (events == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(events);
        }
        // Written after the list in both branches, so the read side always finds it last.
        dest.writeLong(lastEvent);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

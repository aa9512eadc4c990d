/*
 * Wraps a GetAppEventContent as the Content of a result. It parcels it with writeValue and
 * readValue, which record the value's type and handle null, so no presence byte is needed.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GetAppEventsForUserResult extends BaseResult implements Parcelable {
    @SerializedName("Content")
    public GetAppEventContent appEventsForUser;

    protected GetAppEventsForUserResult(Parcel in) {
        // The cast holds because writeToParcel writes only this field, a GetAppEventContent or
        // null. The class loader lets readValue locate that class's CREATOR.
        appEventsForUser = (GetAppEventContent) in.readValue(GetAppEventContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one value is written; fields inherited from BaseResult do not cross the
        // Parcel.
        dest.writeValue(appEventsForUser);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetAppEventsForUserResult> CREATOR = new Creator<GetAppEventsForUserResult>() {
        @Override
        public GetAppEventsForUserResult createFromParcel(Parcel in) {
            return new GetAppEventsForUserResult(in);
        }

        @Override
        public GetAppEventsForUserResult[] newArray(int size) {
            return new GetAppEventsForUserResult[size];
        }
    };
}

/*
 * Wraps the server's reply to a booking cancellation. The Content object carries the booking id
 * and a success flag, and getBookingId lets callers read the id without checking content for null
 * themselves.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CancelBookingResult extends BaseResult {
    // Content
    @SerializedName("Content") public CancelBookingContent content;

    /**
     * Returns -1 as a sentinel when the reply had no Content, so no null dereference happens here.
     */
    public int getBookingId(){
        return (content != null) ? content.bookingId : -1;
    }


    /**
     * Static nested class, so instances hold no reference to an enclosing result.
     */
    public static class CancelBookingContent implements Parcelable {
        // BookingId
        @SerializedName("BookingId") int bookingId;

        // Success
        @SerializedName("Success") public boolean success;

        /**
         * Field order must match writeToParcel: the int id comes first, then the flag stored as
         * one byte, where any nonzero value reads back as true.
         */
        private CancelBookingContent(Parcel in) {
            bookingId = in.readInt();
            success = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bookingId);
            dest.writeByte((byte) (success ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This CREATOR is a static field, so the Parcelable framework can find it by reflection.
         */
        public static final Creator<CancelBookingContent> CREATOR = new Creator<CancelBookingContent>() {
            @Override
            public CancelBookingContent createFromParcel(Parcel in) {
                return new CancelBookingContent(in);
            }

            @Override
            public CancelBookingContent[] newArray(int size) {
                return new CancelBookingContent[size];
            }
        };
    }
}

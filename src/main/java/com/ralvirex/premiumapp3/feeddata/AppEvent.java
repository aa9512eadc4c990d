/*
 * One booking event, such as a dispatch or a vehicle arrival, parsed from JSON or built locally,
 * that can travel between components as a Parcelable. startUp carries no SerializedName; it is
 * changed through setStartUp and kept across parcels. writeToParcel and the Parcel constructor
 * must keep the same field order: booking id, event id, message, status label, time, type, then
 * the display flag and startUp as one byte each.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvirex.premiumapp3.debug.Debug;
import com.google.gson.annotations.SerializedName;

public class AppEvent implements Parcelable {

    @SerializedName(value = "EventId")
    int eventId;

    @SerializedName(value = "BookingId")
    int bookingId;

    @SerializedName(value = "EventType")
    AppEventType eventType;

    @SerializedName(value = "EventTime")
    String eventTime;

    @SerializedName(value = "EventMessage")
    String eventMessage;

    @SerializedName(value = "EventStatusLabel")
    String eventStatusLabel;

    /**
     * Defaults to true, so an event shows unless the flag is set false.
     */
    @SerializedName(value = "DisplayEventToUser")
    boolean displayEventToUser = true;

    public AppEvent() {
        // Field initializers run before this body, so this always logs true.
        Debug.info("displayEvent = " + displayEventToUser);
    }

    public AppEvent(int bookingId, int eventId, String eventMessage, String eventStatusLabel, String eventTime,
                    AppEventType eventType) {
        this.bookingId = bookingId;
        this.eventId = eventId;
        this.eventMessage = eventMessage;
        this.eventStatusLabel = eventStatusLabel;
        this.eventTime = eventTime;
        this.eventType = eventType;
    }

    /**
     * Event id stays 0, and message, status label and time stay null.
     */
    public AppEvent(int bookingId, AppEventType eventType) {
        this.bookingId = bookingId;
        this.eventType = eventType;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getEventStatusLabel() {
        return eventStatusLabel;
    }

    public String getEventTime() {
        return eventTime;
    }

    public AppEventType getEventType() {
        return eventType;
    }

    public boolean getDisplayEventToUser() {
        return displayEventToUser;
    }

    /**
     * eventType must be non-null here, since toString is called on it directly; null strings print
     * as "null".
     */
    @Override
    public String toString() {

        return (
                "BookingId = " + bookingId + "\n" +
                        "EventId = " + eventId + "\n" +
                        "EventMessage = " + eventMessage + "\n" +
                        "EventStatusLabel = " + eventStatusLabel + "\n" +
                        "EventTime = " + eventTime + "\n" +
                        "EventType = " + eventType.toString() + "\n" +
                        "DisplayEvent = " + displayEventToUser + "\n" +
                        " StartUp = " + startUp + "\n "

        );
    }

    protected AppEvent(Parcel in) {
        bookingId = in.readInt();
        eventId = in.readInt();
        eventMessage = in.readString();
        eventStatusLabel = in.readString();
        eventTime = in.readString();
        // readValue restores the enum written by writeValue, and a null type round-trips as null.
        eventType = (AppEventType) in.readValue(AppEventType.class.getClassLoader());
        // Each boolean is one byte: 1 for true, 0 for false, and any non-zero byte reads back as
        // true.
        displayEventToUser = in.readByte() != 0;
        startUp = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookingId);
        dest.writeInt(eventId);
        dest.writeString(eventMessage);
        dest.writeString(eventStatusLabel);
        dest.writeString(eventTime);
        dest.writeValue(eventType);
        dest.writeByte((byte) (displayEventToUser ? 1 : 0));
        dest.writeByte((byte) (startUp ? 1 : 0));
    }

    /**
     * Written to the parcel after displayEventToUser, so both parcel methods must keep it last.
     */
    private boolean startUp;

    public boolean isStartUp() {
        return startUp;
    }

    public void setStartUp(boolean startUp) {
        this.startUp = startUp;
    }


    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AppEvent> CREATOR = new Parcelable.Creator<AppEvent>() {
        @Override
        public AppEvent createFromParcel(Parcel in) {
            return new AppEvent(in);
        }

        @Override
        public AppEvent[] newArray(int size) {
            return new AppEvent[size];
        }
    };
}

/*
 * Turns the key-value data of an incoming push message into an Android notification. The
 * constructor parses a booking id, an event type, optional marketing text and a JSON list of
 * positional parameters. getNotification then picks a title and subtext by event type, pulls
 * vehicle or cancellation details from that list by fixed index, and builds the notification on
 * one of two channels. Some event types yield null, meaning nothing is shown.
 */
package com.ralvirex.premiumapp3.feeddata;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.feed.BaseClass;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.utils.Settings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FirebaseEvent {

    public static class MetaData extends BaseClass.MetaData {
        // EVENT RELATED NOTIFICATIONS
        public static final String EVENT_ID = "event_id";
        public static final String EVENT_BOOKING_ID = "booking_id";
        public static final String EVENT_TYPE = "event_type";
        public static final String EVENT_MARKETING_MESSAGE = "marketingMessage";
        public static final String EVENT_PARAMETERS = "parameters";

        /**
         * Positions within the parameters list of a dispatch message; positions 1 and 4 are not
         * read.
         */
        static class BOOKING_DISPATCH {
            // VEHICLE REGISTRATION, MAKE, MODEL, BOOKING TIME
            private static final int VEHICLE_DETAILS_REGISTRATION_INDEX = 0;
            private static final int VEHICLE_DETAILS_MAKE_INDEX = 2;
            private static final int VEHICLE_DETAILS_MODEL_INDEX = 3;
            private static final int BOOKING_DETAILS_TIME_INDEX = 5;
        }

        /**
         * Positions of the cancellation time and date within the parameters list.
         */
        static class BOOKING_CANCELLED {
            //BOOKING_CANCELLED_TIME, BOOKING_CANCELLED_DATE
            private static final int BOOKING_CANCELLED_TIME_INDEX = 2;
            private static final int BOOKING_CANCELLED_DATE_INDEX = 3;
        }
    }

    /**
     * Marketing messages use the first channel id, and event notifications use the second.
     */
    public static final String MARKETING_SERVICE_CHANNEL_ID = "MARKETING_SERVICE_CHANNEL_ID";
    public static final String EVENT_SERVICE_CHANNEL_ID = "EVENT_SERVICE_CHANNEL_ID";

    private int mBookingId;
    private int mEventType;

    private boolean marketingMessage;
    private String mMarketingMessage;
    private List<String> mParameters;

    /**
     * Set from the parameters list only while getNotification handles a dispatch or cancel event;
     * they are null before that.
     */
    private String mBookingDate;
    private String mBookingTime;

    private String mVehicleRegistration;
    private String mVehicleMake;
    private String mVehicleModel;

    /**
     * Missing keys leave the id and type at 0, so a message with neither event_type nor marketing
     * text is handled as event type 0. Integer.parseInt throws NumberFormatException on
     * non-numeric values, and that exception escapes the constructor.
     */
    public FirebaseEvent(Map<String,String> notificationData) {

        if (notificationData.containsKey(MetaData.EVENT_BOOKING_ID)) {
            mBookingId = Integer.parseInt(notificationData.get(MetaData.EVENT_BOOKING_ID));
        }

        if (notificationData.containsKey(MetaData.EVENT_TYPE)) {
            mEventType = Integer.parseInt(notificationData.get(MetaData.EVENT_TYPE));
        }

        // Marketing text overrides any parsed type with -1, which sends getNotification to its
        // marketing branch.
        if (notificationData.containsKey(MetaData.EVENT_MARKETING_MESSAGE)) {
            mMarketingMessage = notificationData.get(MetaData.EVENT_MARKETING_MESSAGE);
            mEventType = -1;
            marketingMessage = true;
        }
        else {
            marketingMessage = false;
        }

        // With no parameters key, get returns null, Gson returns null for it, and mParameters
        // stays null; the switch cases test for that before indexing.
        Gson gson = new Gson();
        String parameters = notificationData.get(MetaData.EVENT_PARAMETERS);
        mParameters = gson.fromJson(parameters, new TypeToken<List<String>>(){}.getType());
    }

    public boolean isMarketingMessage() {
        return marketingMessage;
    }

    public String getMarketingMessage() {
        return mMarketingMessage;
    }

    /**
     * Needs mBookingDate and mBookingTime set first. Only day-of-year numbers are compared: with
     * the booking on day 120, a current day of 120 picks the today text, 119 picks the tomorrow
     * text, and anything else picks the text that also names the date. A parse failure, including
     * a null date or time, gives an empty string.
     */
    private String getFriendlyCancellationNotificationDate(Context context) {
        String friendlyMessage = "";
        Resources resources = context.getResources();

        try {
            Date parsedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).parse(mBookingDate + " " + mBookingTime);
            Calendar cancelledCal = Calendar.getInstance();
            cancelledCal.setTime(parsedDate);

            int cancelledDayOfYear = cancelledCal.get(Calendar.DAY_OF_YEAR);

            GregorianCalendar gc = new GregorianCalendar();
            int currentYear = gc.get(GregorianCalendar.DAY_OF_YEAR);
            int tomorrow = gc.get(GregorianCalendar.DAY_OF_YEAR) + 1;

            if (cancelledDayOfYear == currentYear) {
                friendlyMessage = String.format(resources.getString(R.string.notification_text_cancelled_today), mBookingTime);
            }
            else if (cancelledDayOfYear == tomorrow) {
                friendlyMessage = String.format(resources.getString(R.string.notification_text_cancelled_tomorrow), mBookingTime);
            }
            else {
                friendlyMessage = String.format(resources.getString(R.string.notification_text_cancelled_beyond), mBookingTime, mBookingDate);
            }

        }catch(ParseException pe){
            pe.printStackTrace();
        }

        return friendlyMessage;
    }

    /**
     * Returns null for payment, no-fare and location events, and for a negative type without
     * marketing text. Otherwise title becomes the content text and the app title from Settings
     * becomes the heading. Both texts start as placeholders, which stay for event types the switch
     * does not handle.
     */
    public Notification getNotification(Context context) {
        String title;
        String subText;
        String channelId;

        Resources resources = context.getResources();
        title = "Not Configured";
        subText = "Not Configured";

        if (mEventType >= 0) {

            // getEventType maps the raw number to the enum the switch runs on.
            AppEventType eventType = AppEventType.getEventType(mEventType);

            switch (eventType) {
                case BookingCompleted: {
                    title = resources.getString(R.string.notification_booking_completed_title);
                    subText = resources.getString(R.string.notification_booking_completed_info);
                    break;
                }
                case VehicleArrived : {
                    // Looks the booking up in the shared user profile; if it is absent, a generic
                    // arrival line without a pickup time is used.
                    BookingContent bookingContent = UserProfile.getInstance().findBookingById(mBookingId);
                    if(bookingContent == null) {
                        title = resources.getString(R.string.notification_text_generic_arrival_top_line);
                    }
                    else {
                        String pickupTimeFormatted = bookingContent.getLocalPickupDate();
                        title = String.format(resources.getString(R.string.notification_text_arrival_top_line), pickupTimeFormatted);
                    }
                    subText = resources.getString(R.string.notification_text_bottom_line_more_details);
                    break;
                }
                case BookingDispatched: {
                    // Takes registration, make, model and time from positions 0, 2, 3 and 5;
                    // without parameters, those fields keep their earlier values.
                    if(mParameters != null && mParameters.size() > 0) {
                        mVehicleRegistration = mParameters.get(MetaData.BOOKING_DISPATCH.VEHICLE_DETAILS_REGISTRATION_INDEX);
                        mVehicleMake = mParameters.get(MetaData.BOOKING_DISPATCH.VEHICLE_DETAILS_MAKE_INDEX);
                        mVehicleModel = mParameters.get(MetaData.BOOKING_DISPATCH.VEHICLE_DETAILS_MODEL_INDEX);
                        mBookingTime = mParameters.get(MetaData.BOOKING_DISPATCH.BOOKING_DETAILS_TIME_INDEX);
                    }

                    title = String.format(resources.getString(R.string.notification_text_dispatched_top_line), mBookingTime);
                    subText = String.format(resources.getString(R.string.notification_text_bottom_line_car_details_track), mVehicleMake + " "  + mVehicleModel, mVehicleRegistration);
                    break;
                }
                case BookingCancelled: {
                    // The time from position 2 and the date from position 3 must be set before the
                    // helper parses them.
                    if(mParameters != null && mParameters.size() > 0) {
                        mBookingTime = mParameters.get(MetaData.BOOKING_CANCELLED.BOOKING_CANCELLED_TIME_INDEX);
                        mBookingDate = mParameters.get(MetaData.BOOKING_CANCELLED.BOOKING_CANCELLED_DATE_INDEX);
                    }

                    title = getFriendlyCancellationNotificationDate(context);
                    subText = resources.getString(R.string.notification_text_bottom_line_more_details);
                    break;
                }
                case PassengerOnBoard: {
                    title = resources.getString(R.string.notification_passenger_on_board_title);
                    subText = resources.getString(R.string.notification_text_bottom_line_more_details);
                    break;
                }
                // These events produce no visible notification, so the method returns null before
                // any builder work.
                case PaymentAuthorization:
                case PaymentCancellation:
                case NoFare:
                case LocationUpdate:
                    return null;
                default:
                    break;
            }

            channelId = EVENT_SERVICE_CHANNEL_ID;
        }
        else {
            if(isMarketingMessage()) {
                title = getMarketingMessage();
                subText = resources.getString(R.string.notification_text_bottom_line_more_details);

                channelId = MARKETING_SERVICE_CHANNEL_ID;
            }
            else {
                return null;
            }
        }

        // Create intent
        Intent intent = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification here share one
        // PendingIntent to MainActivity, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Get app config from settings
        String title2 = Settings.getInstance().getAppTitle();
        // Picks the taxi or car small icon below.
        boolean centreMarkerIconTaxi = Settings.getInstance().isCentreMarkerIconTaxi();

        return new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title2)
                .setContentText(title)
                .setSmallIcon(centreMarkerIconTaxi ? R.drawable.ic_notification_taxi : R.drawable.ic_notification_car)
                .setSubText(subText)
                .setContentIntent(pendingIntent)
                .build();
    }
}

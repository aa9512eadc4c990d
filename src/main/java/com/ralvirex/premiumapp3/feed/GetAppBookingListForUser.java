/*
 * Requests the user's booking list with the token attached, one page at a time, and posts the
 * booking-list event once the reply has content and a SUCCESS status.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_BOOKING_LIST_FOR_USER_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetAppBookingListForUserResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetAppBookingListForUser extends BaseClass {
	
	public static class MetaData extends BaseClass.MetaData {
		
		public final static  String URL = Utility.getUri("GetAppBookingListForUser");

		public static String PAGE_SIZE = "pageSize";
		public static String ORDER_BY_DATE = "orderByDate";
		public static String PAGE = "page";
		public static String RETREIVE_OPTIONS = "retreiveOptions";
		
	}
	
	@SerializedName("GetAppBookingListForUserResult")
    public GetAppBookingListForUserResult payload;
	
	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {

		return new Tasks.Download<GetAppBookingListForUser>(
				GetAppBookingListForUser.class,
				data,
				type,
				GetAppBookingListForUser.MetaData.URL,
				getDefaults( data )
				).executeOnExecutor(executorService);
	}
	
	@Override
	public Object getEventTypeSuccess( Bundle data ) {
		return new EVENT_BOOKING_LIST_FOR_USER_RESPONSE( this );
	}

	/**
	 * The paging values are written after the caller's data is already in the Bundle, and put
	 * replaces existing keys. As a result every request asks for page 1 of 10 bookings ordered by
	 * date with retrieve options 0, whatever the caller set.
	 */
	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		BaseClass.putToken( data );

		data.putInt(GetAppBookingListForUser.MetaData.PAGE_SIZE, 10);
		data.putBoolean(GetAppBookingListForUser.MetaData.ORDER_BY_DATE, true);
		data.putInt(GetAppBookingListForUser.MetaData.PAGE, 1);
		data.putInt(GetAppBookingListForUser.MetaData.RETREIVE_OPTIONS, 0);


		return data;
	}

	@Override
	public boolean isSuccess() {

		// Any non-null content passes, whatever it holds, as long as the status is exactly
		// "SUCCESS".
		return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");

	}

}

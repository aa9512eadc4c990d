/*
 * Fetches the events posted for the user since the last update and hands them on. getDefaults
 * sends the secure token and the stored last-event time, and isSuccess accepts only a reply with
 * at least one event. getEventTypeSuccess then tags each event with the START_UP flag, lets Prefs
 * handle the result, queues the events on the event helper and wraps the same list in a UI message
 * event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.events.EVENT_UI_USER_EVENT_MESSAGE;
import com.ralvirex.premiumapp3.feeddata.AppEvent;
import com.ralvirex.premiumapp3.feeddata.GetAppEventsForUserResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppEventsForUser extends BaseClass {

	public static class MetaData extends BaseClass.MetaData {
		
		public static final String START_UP = "START_UP";
		public final static  String URL = Utility.getUri("GetAppEventsForUser");

		public static String LAST_UPDATE = "lastUpdate";
	}

	@SerializedName("GetAppEventsForUserResult")
    public GetAppEventsForUserResult payload;
	
	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {
		return new Tasks.Download<GetAppEventsForUser>(
				GetAppEventsForUser.class,
				data,
				type,
				GetAppEventsForUser.MetaData.URL,
				getDefaults( data )
				).executeOnExecutor(executorService);
	}
	
	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		data.putString(GetAppEventsForUser.MetaData.TOKEN,  UserProfile.getSecureToken());
		data.putLong(GetAppEventsForUser.MetaData.LAST_UPDATE, UserProfile.getLastEventUpdate());

		return data;
	}

	@Override
	public boolean isSuccess() {
		// A null list and an empty list both give false; one or more events give true.
		List<AppEvent> events = getUserEvents();
		boolean ret = false;
		
		if(events != null) {
			if(events.size() > 0) {
				ret = true;
			}
		}
		
		return ret;
	}
	
	public long getLastEvent() {
		return payload.appEventsForUser.lastEvent;
	}
	
	/**
	 * Returns null when payload, appEventsForUser or its events list is missing, otherwise the
	 * payload's own list, so changes made to the returned events are seen by later callers.
	 */
	public List<AppEvent> getUserEvents() {
		List<AppEvent> events = null;
		
		if( payload != null && payload.appEventsForUser != null && payload.appEventsForUser.events != null ) {
			events = payload.appEventsForUser.events;
		}
		
		return events;
	}

	@Override
	public Object getEventTypeSuccess( Bundle data) {

		// The flag is read from the request Bundle, and getBoolean gives false when START_UP was
		// never set. Tagging comes first so that Prefs and the event queue receive events that
		// already carry the flag.
		for ( AppEvent event : getUserEvents() ) {
			event.setStartUp(data.getBoolean(MetaData.START_UP) );	
		}

		Prefs.getInstance().handleEventResult( this);
		
		ServiceAPI.getEventHelper().addToQueue(getUserEvents());
		
		return new EVENT_UI_USER_EVENT_MESSAGE (getUserEvents());
		
	}
}

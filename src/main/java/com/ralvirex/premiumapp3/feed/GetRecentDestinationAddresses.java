/*
 * Requests the user's recent destination addresses from the GetAppRecents endpoint, maps the
 * GetAppRecentsResult key into payload, and wraps this object in the response event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_RECENT_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.DestinationAddresses;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetRecentDestinationAddresses extends BaseClass
{
	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	URL		= Utility.getUri( "GetAppRecents" );
		public static final String	COUNT	= "count";
	}

	@SerializedName( "GetAppRecentsResult" )
	public DestinationAddresses 	payload;

	public static Bundle getDefaults( Bundle parameters )
	{
		BaseClass.getDefaults( parameters );
		BaseClass.putToken( parameters );
		// putString replaces any count the caller set, so every request asks for five entries.
		parameters.putString( MetaData.COUNT , "5" ); // Note only need Five
		return parameters;
	}

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		return new Tasks.Download<GetRecentDestinationAddresses>( GetRecentDestinationAddresses.class, parameters, complete, MetaData.URL, getDefaults( parameters ) ).executeOnExecutor( executorService );
	}

	@Override
	public boolean isSuccess()
	{
		// Any non-null payload counts as success; no status field is checked, so an empty list
		// still passes.
		return ( payload != null );
	}

	@Override
	public Object getEventTypeSuccess( Bundle parameters )
	{
		return new EVENT_RECENT_ADDRESSES_RESPONSE( this );
	}
}

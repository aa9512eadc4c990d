/*
 * Fetches popular addresses with the base defaults and session token, reads them from the
 * AppGetPopularAddressesResult key, and on success hands the payload itself, not this wrapper, to
 * the response event.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_GET_POPULAR_ADDRESSES_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.GetPopularAddressesResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetPopularAddresses extends BaseClass
{
	@SerializedName( "AppGetPopularAddressesResult" )
	public GetPopularAddressesResult payload;

	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	URL							= Utility.getUri( "AppGetPopularAddresses" );
	}

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		return new Tasks.Download<GetPopularAddresses>( GetPopularAddresses.class, parameters, complete, MetaData.URL, getDefaults( parameters ) ).executeOnExecutor( executorService );
	}

	public static Bundle getDefaults( Bundle parameters )
	{
		BaseClass.getDefaults( parameters );
		BaseClass.putToken( parameters );
		return parameters;
	}

	@Override
	public boolean isSuccess()
	{
		// Success needs content plus a status of exactly "SUCCESS"; contentEquals is
		// case-sensitive, so "Success" fails.
		return payload != null && payload.content != null && payload.info.status.contentEquals( "SUCCESS" );
	}

	@Override
	public Object getEventTypeSuccess( Bundle parameters )
	{
		// The event carries only the deserialized result, so listeners never see this feed object.
		return new EVENT_GET_POPULAR_ADDRESSES_RESPONSE( payload );
	}


}

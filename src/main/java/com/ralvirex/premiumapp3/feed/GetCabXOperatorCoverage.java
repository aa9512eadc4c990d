/*
 * Downloads operator coverage with the token attached and reports the outcome through ServiceAPI
 * calls instead of events. A reply with content goes to handleCabXCoverageUpdate, while an error
 * and a timeout both start retryGetCabXOperatorCoverage.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.feeddata.GetCabXOperatorCoverageResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/** Get the CabX information.
 *
 */
public class GetCabXOperatorCoverage extends BaseClass {

	@SerializedName("GetCabXOperatorCoverageResult")
	public GetCabXOperatorCoverageResult payload;

	/** Download data on a background thread.
	 * @param data Bundle containing any parameters to send with the service request.
	 * @param type Callback used when the download has completed
	 */
	public static AsyncTask performDownload(Bundle data, ServiceAPI.CompleteInterface type) {
		return new Tasks.Download<GetCabXOperatorCoverage>(
				GetCabXOperatorCoverage.class, 
				data, 
				type,
				GetCabXOperatorCoverage.MetaData.URL, 
				getDefaults(data)
				).executeOnExecutor(executorService);
	}

	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		BaseClass.putToken( data );

		return data;
	}

	public static class MetaData extends BaseClass.MetaData {
		public final static  String URL = Utility.getUri("GetCabXOperatorCoverage");
	}
	
	/**
	 * All three handlers return null, so no event object is produced for coverage; the result is
	 * passed on only through the ServiceAPI call.
	 */
	@Override
	public Object getEventTypeSuccess( Bundle data ) {
		ServiceAPI.handleCabXCoverageUpdate(this);
		return null;
	}
	
	@Override
	public Object getEventTypeError( Bundle data )  {
		ServiceAPI.retryGetCabXOperatorCoverage();
		return null;
	}
	
	@Override
	public Object getEventTypeTimeout( Bundle data ) {
		ServiceAPI.retryGetCabXOperatorCoverage();
		return null;
	}

	/**
	 * Any reply with non-null content passes, and the content is not checked further here.
	 */
	@Override
	public boolean isSuccess() {
		return payload != null && payload.content != null;
	}
}

/*
 * Sends a best-offer confirmation request and turns the reply into one of three events.
 * performDownload fills the shared Bundle through getDefaults, which adds the base defaults, the
 * token and the user's name and phone, then runs a Tasks.Download on executorService. Once the
 * reply is in payload, isSuccess chooses between the success event and the error path. On the
 * error path, isCarUnavailable picks the car-unavailable event over the generic error, and a
 * timeout always gives the generic error.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR;
import com.ralvirex.premiumapp3.feeddata.AppConfirmOfferResult;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

/** Confirms a best offer for the user. An error reply with code Err007 or Err087 means the car is unavailable.
 *
 */

public class GetAppBestOfferConfirm extends BaseClass {

	@SerializedName("AppConfirmOfferResult")
    public AppConfirmOfferResult payload;

	/**
	 * getDefaults(data) fills and returns the same Bundle, so the data and defaults arguments are
	 * one object. CONFIRM_BEST_OFFER is passed as an extra argument that the other downloads in
	 * this package do not pass.
	 */
	public static AsyncTask performDownload( Bundle data, ServiceAPI.CompleteInterface type ) {
		return new Tasks.Download<GetAppBestOfferConfirm>(
				GetAppBestOfferConfirm.class,
				data,
				type,
				GetAppBestOfferConfirm.MetaData.URL,
				getDefaults( data ),
				CONFIRM_BEST_OFFER
				).executeOnExecutor(executorService);
	}

	/**
	 * Base defaults and the token go in first, then the profile's full name and phone number, so
	 * these two keys replace any value the caller had put under them.
	 */
	public static Bundle getDefaults( Bundle data ) {

		BaseClass.getDefaults( data );

		BaseClass.putToken( data );

		UserProfile profile = UserProfile.getInstance();
		
		data.putString(GetAppBestOfferConfirm.MetaData.FULLNAME,  profile.getFullName());
		data.putString(GetAppBestOfferConfirm.MetaData.PHONE_NUMBER,  profile.getTelephone());

		return data;
	}
	
	private static final String CONFIRM_BEST_OFFER = "Confirm Best Offer";

	@Override
	public Object getEventTypeSuccess( Bundle data ) {
		return new EVENT_SEARCH_BEST_OFFER_CONFIRM( this );
	}
	
	@Override
	public Object getEventTypeError( Bundle data )  {
		if (isCarUnavailable()) {
			return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE(true);
		}
		else {
			return new EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR( this );
		}
	}
	
	@Override
	public Object getEventTypeTimeout( Bundle data ) {
		return new EVENT_SEARCH_BEST_OFFER_CONFIRM_ERROR( this );
	}

	public static class MetaData extends BaseClass.MetaData {
		public final static String URL = Utility.getUri("AppConfirmOffer");
		
		public static String FULLNAME = "fullName";
		public static String PHONE_NUMBER = "phoneNo";
		public static String PREAUTH_PRICE = "preAuthPrice";
		public static String DEVICE_DNA =  "deviceDNA";
		public static String BEST_OFFER_RESULT = "search_confirm_result";
		public static String CV2 = "cv2";
		public static String FLIGHT_DETAILS =  "flightDetails";
	}
	
	/**
	 * Only the first message is checked: with status "ERROR" and messages [Err087, Err001] this
	 * returns true, but with Err007 in second place it returns false. A null payload or info, or
	 * any status other than "ERROR", gives false.
	 */
	private boolean isCarUnavailable() {
		
		boolean carUnavailableError = false;
		
		if ( payload == null  || payload.info == null) {
			return false;
		}
		
		if (payload.info.status.contentEquals("ERROR")) {
			if (payload.info.messages != null && payload.info.messages.size() > 0) {
				carUnavailableError = payload.info.messages.get(0).code.contentEquals("Err007") || payload.info.messages.get(0).code.contentEquals("Err087");
			}	
		}
		return carUnavailableError;
	}

	/**
	 * Needs both non-null content and an exact, case-sensitive "SUCCESS" status, so content alone
	 * is not enough.
	 */
	@Override
	public boolean isSuccess() {
		return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
	}


}

/*
 * Requests the best vehicle offer for a journey. getDefaults turns the JourneyDetails in the
 * bundle into the request parameters. On success, getEventTypeSuccess copies the journey's booking
 * options into this object and, for a real booking with a valid offer, starts the confirm request
 * at once. The payload accessors expose the offer's id and prices, and error, timeout and cancel
 * each produce a car-unavailable event carrying an availability flag.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_SEARCH_BEST_OFFER_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.FlightDetails;
import com.ralvirex.premiumapp3.feeddata.JourneyDetails;
import com.ralvirex.premiumapp3.feeddata.PricingMethod;
import com.ralvirex.premiumapp3.feeddata.SearchBestOfferPapp3Result;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.ui.datatype.GratuityCommunications;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

import java.util.EnumSet;

public class GetSearchBestOfferPapp3 extends BaseClass
{
	private static final String	SEARCH_BEST_OFFER		= "Search Best Offer";

	// =============================================
	// Journey Data:
	private FlightDetails mFlightDetails;
	/**
	 * These fields are not read from the response; getEventTypeSuccess fills them from the
	 * request's JourneyDetails so that the confirm request and listeners can see them.
	 */
	private GratuityCommunications mGratuitySetting;
	/**
	 * Holds the CV2 only when the settings require a CV2 check, and an empty string otherwise.
	 */
	private String mSecurityCheck;
	private double mPrevQuote;
	private String mPrevQuoteCurrency;
	private PricingMethod mPrevPricingMethod;
	private String mPrevVendorId;
	private boolean mIsQuotationOnly;
	private boolean mPromotionCheck;

	@SerializedName( "SearchBestOfferPapp3Result" )
	public SearchBestOfferPapp3Result payload;

	/**
	 * Ordinals act as bit flags: Now is 1, ASAP 2 and National 4, and each combined constant's
	 * ordinal is the OR of its parts, so the declaration order must not change.
	 */
	public enum BookingType
	{
		PreBook,
		Now,
		ASAP,
		Now_ASAP,
		National,
		National_Now,
		National_ASAP,
		National_Now_ASAP;

		// Convenience function.
		public static int getValue( EnumSet<BookingType> bookingTypes )
		{
			// ORs the ordinals together; e.g. {Now, ASAP} gives 1|2 = 3, the ordinal of Now_ASAP,
			// and an empty set or {PreBook} gives 0.
			int result = 0;

			for ( BookingType bt : bookingTypes )
			{
				result |= bt.ordinal();
			}

			return result;
		}
	}

	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	URL							= Utility.getUri( "SearchBestOfferPapp3" );
		public static final String	JOURNEY_DETAILS				= "journeyDetails";
		public static final String	BOOKING_TYPE				= "bookingType";
		public static final String	LOCAL_PICKUP_DATE			= "localPickupDate";
		public static final String	PICKUP_ADDRESS				= "pickupAddress";
		public static final String	DESTINATION_ADDRESS			= "destinationAddress";
		public static final String	LUGGAGE						= "luggage";
		public static final String	DRIVERNOTE					= "driverNote";
		public static final String	VEHICLE_SPECIFICATION		= "vehicleSpecification";
		public static final String	PUBLISHED_ETA				= "publishedETA";
		public static final String	AVERAGE_ETA_DETAILS			= "averageETA";
		public static final String	ROUTE_ETA					= "routeETA";
		public static final String	PICKUP_DATE					= "pickUpDate";
		public static final String  LOYALTY_CARD_NUMBER         = "loyaltyCardNumber";
		public static final String	PAYMENT_METHOD				= "paymentType";
		public static final String	GRATUITY					= "gratuity";
		public static final String  USE_LOYALTY                 = "useLoyalty";
	}

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		return new Tasks.Download<GetSearchBestOfferPapp3>( GetSearchBestOfferPapp3.class, parameters, complete, MetaData.URL, getDefaults( parameters ), SEARCH_BEST_OFFER ).executeOnExecutor( executorService );
	}

	public static Bundle getDefaults( Bundle parameters )
	{
		// The bundle that is sent is rebuilt from JourneyDetails, so other keys the caller put in
		// parameters are not sent; JOURNEY_DETAILS must be present.
		final Bundle newParameters = ( (JourneyDetails) parameters.getParcelable( MetaData.JOURNEY_DETAILS ) ).getParameters();
		BaseClass.getDefaults( newParameters );
		BaseClass.putToken( newParameters );
		return newParameters;
	}
	
	@Override
	public Object getEventTypeSuccess( final Bundle parameters )
	{
		final JourneyDetails journeyDetails = (JourneyDetails) parameters.getParcelable( MetaData.JOURNEY_DETAILS );
		// Journey settings are copied before the confirm request below, because that request
		// receives this object and reads them.
		if (journeyDetails.isQuotationOnly())
			setQuotationOnly();
		if (journeyDetails.getFlightDetails() != null)
			setFlightDetails( journeyDetails.getFlightDetails() );
		final String securityCheck = journeyDetails.getSecurityCheck();
		// The CV2 is kept only when one was entered and the settings demand CV2; e.g. a non-empty
		// code under any other security type is replaced by an empty string.
		if (!securityCheck.isEmpty() && Settings.getInstance().getTranslatedSettings().getCreditCardSecurityCheck() == Utility.CreditCardSecurityType.CV2)
			setSecurityCheck( securityCheck );
		else
			setSecurityCheck( "" );
		setGratuitySetting( journeyDetails.getGratuitySetting() );
		setPrevQuote( journeyDetails.getPrevQoute() );
		setPrevQuoteCurrency( journeyDetails.getPrevQuoteCurrency() );
		setPrevPricingMethod( journeyDetails.getPrevPricingMethod() );
		setPrevVendorId( journeyDetails.getPrevVendorId() );
		setPromotionCheck( journeyDetails.isPromotionCheck() );

		// Launch the confirm request.
		if (!isQuotationOnly() && getOfferId() > 0)
		{
			ServiceAPI.sendGetConfirmOfferRequest( this );
		}

		return new EVENT_SEARCH_BEST_OFFER_RESPONSE( this );
	}
	
	@Override
	public Object getEventTypeError( final Bundle parameters )
	{
		// Reports whether the server still marked the car available, and false when no content
		// came back.
		return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE( payload != null && payload.content != null && payload.content.isAvailable );
	}
	
	@Override
	public Object getEventTypeTimeout( final Bundle parameters )
	{
		return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE( payload != null && payload.content != null && payload.content.isAvailable );
	}

	@Override
	public Object getEventTypeCancelled( final Bundle parameters )
	{
		// A cancelled request always reports unavailable without looking at the payload.
		return new EVENT_SEARCH_BEST_OFFER_CAR_UNAVAILABLE( false );
	}

	@Override
	public boolean isSuccess()
	{
		// Requires info as well as content, and a status of exactly "SUCCESS".
		return ( payload != null && payload.content != null && payload.info != null && payload.info.status.contentEquals( "SUCCESS" ) );
	}

	public GratuityCommunications getGratuitySetting()
	{
		return mGratuitySetting;
	}

	public void setGratuitySetting( final GratuityCommunications gratuitySetting )
	{
		this.mGratuitySetting = gratuitySetting;
	}

	public FlightDetails getFlightDetails()
	{
		return mFlightDetails;
	}

	public void setFlightDetails( final FlightDetails flightDetails )
	{
		this.mFlightDetails = flightDetails;
	}

	public int getOfferId()
	{
		// Reads straight from payload.content, so this and the price getters are only valid after
		// isSuccess.
		return payload.content.offerId;
	}

	public void setQuotationOnly()
	{
		mIsQuotationOnly = true;
	}

	public boolean isQuotationOnly()
	{
		return mIsQuotationOnly;
	}

	public String getSecurityCheck()
	{
		return mSecurityCheck;
	}

	public void setSecurityCheck( final String securityCheck )
	{
		this.mSecurityCheck = securityCheck;
	}
	
	public double getPreAuthPrice()
	{
		return payload.content.preAuthPrice;
	}

	public double getPrice()
	{
		return payload.content.price;
	}

	public double getPrevQuote()
	{
		return mPrevQuote;
	}

	public void setPrevQuote( final double prevQuote )
	{
		this.mPrevQuote = prevQuote;
	}

	public String getPrevQuoteCurrency()
	{
		return mPrevQuoteCurrency;
	}

	public void setPrevQuoteCurrency( final String prevQuoteCurrency )
	{
		this.mPrevQuoteCurrency = prevQuoteCurrency;
	}

	public PricingMethod getPrevPricingMethod()
	{
		return mPrevPricingMethod;
	}

	public void setPrevPricingMethod( final PricingMethod prevPricingMethod )
	{
		this.mPrevPricingMethod = prevPricingMethod;
	}

	public String getPrevVendorId()
	{
		return mPrevVendorId;
	}

	public void setPrevVendorId( final String prevVendorId )
	{
		this.mPrevVendorId = prevVendorId;
	}

	public boolean isPromotionCheck()
	{
		return mPromotionCheck;
	}

	public void setPromotionCheck( final boolean promotionCheck )
	{
		this.mPromotionCheck = promotionCheck;
	}

	public double getPromotionDiscount()
	{
		return payload.content.promotionCodeDiscount;
	}
}

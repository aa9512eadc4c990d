/*
 * Describes the payment-methods feed. performDownload sends a request carrying the token to the
 * GetPaymentMethods endpoint, Gson fills payload from the GetPaymentMethodsResult key, and
 * isSuccess gates the success event that wraps this object. Static helpers map a payment method to
 * an icon string and a CV2 length, using strings resolved once from app resources.
 * getLastPaymentMethodForEvent prefers the method stored in Prefs and otherwise falls back to the
 * server's default method, which it then stores.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_PAYMENT_METHODS_RESPONSE;
import com.ralvirex.premiumapp3.feeddata.CreditCardData;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.services.Tasks;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.gson.annotations.SerializedName;

public class GetPaymentMethods extends BaseClass
{
	/**
	 * Resolved through the application context when the class is first loaded, so
	 * ApplicationInstance must already hold a context by then; the same holds for every icon
	 * string below.
	 */
	public static final String		payWithCash		    = ApplicationInstance.getContext().getString( R.string.select_payment_methods_screen_payment_cash );

	private final static String	iconCash					= ApplicationInstance.getContext().getString( R.string.icon_cash );
	private final static String	iconCreditCard				= ApplicationInstance.getContext().getString( R.string.icon_ic_fa_credit_card );
	private final static String	iconPaypal					= ApplicationInstance.getContext().getString( R.string.icon_paypal );
	private final static String	iconVisa					= ApplicationInstance.getContext().getString( R.string.icon_visa );
	private final static String	iconAmex					= ApplicationInstance.getContext().getString( R.string.icon_amex );
	private final static String	iconDinersClub				= ApplicationInstance.getContext().getString( R.string.icon_diners_club );
	private final static String	iconMasterCard				= ApplicationInstance.getContext().getString( R.string.icon_mastercard );
	private final static String	iconDiscover				= ApplicationInstance.getContext().getString( R.string.iconDiscover );
	private final static String iconCorporateAccount       	= ApplicationInstance.getContext().getString( R.string.icon_corporate_account );
	private final static String iconPersonalAccount       	= ApplicationInstance.getContext().getString( R.string.icon_personal_account );

	@SerializedName( "GetPaymentMethodsResult" )
	public GetPaymentMethodsResult payload;

	// =============================================
	// Meta Data Class:
	public static class MetaData extends BaseClass.MetaData
	{
		public static final String	URL					= Utility.getUri( "GetPaymentMethods" );
		public static final String	GET_PAYMENT_METHODS_RESULT = "GetPaymentMethodsResult";

	}

	private static String getCreditCardIcon( final CreditCardData.CardTypes cardType )
	{
		// Stays null for any card type not listed below, so callers must allow for a missing icon.
		String result = null;

		switch ( cardType )
		{
		case MASTERCARD:
			result = iconMasterCard;
			break;
		case VISA:
			result = iconVisa;
			break;
		case AMEX:
			result = iconAmex;
			break;
		case DISCOVER:
			result = iconDiscover;
			break;
		case DINERS_CLUB:
			result = iconDinersClub;
			break;
		default:
			break;
		}

		return result;
	}

	public static String getPaymentMethodIcon( final GetPaymentMethodsContent paymentMethod )
	{
		String result = null;

		// Java matches case labels regardless of their order, so default, though written second,
		// only catches types with no label and gives them the cash icon; INVALID gets the generic
		// credit-card icon, and CREDIT_CARD defers to the brand icon, which may be null.
		switch ( paymentMethod.getPaymentType() )
		{
		case INVALID:
			result = iconCreditCard;
			break;
		default:
			result = iconCash;
			break;
		case CREDIT_CARD:
			result = getCreditCardIcon( paymentMethod.getCreditCardDataCardType() );
			break;
		case PAYPAL:
			result = iconPaypal;
			break;
		case PERSONAL_ACCOUNT:
			result = iconPersonalAccount;
			break;
		case PURSE_ACCOUNT:
			result = iconCorporateAccount;
			break;
		}

		return result;
	}

	public static int getCV2Length( final GetPaymentMethodsContent paymentMethod )
	{
		// Non-card methods report 0; e.g. a PayPal method yields 0, while a card yields its type's
		// getCv2Length().
		int result = 0;

		if ( paymentMethod.getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD )
		{
			result = paymentMethod.getCreditCardDataCardType().getCv2Length();
		}

		return result;
	}

	public static void sendGetPaymentMethods()
	{
		Debug.info();
		ServiceAPI.sendGetPaymentMethodsRequest();
	}

	public static AsyncTask performDownload( Bundle parameters, ServiceAPI.CompleteInterface complete )
	{
		// getDefaults runs before the task is built, so the base defaults and token are already in
		// the bundle handed over; the task runs on the shared executorService.
		return new Tasks.Download<GetPaymentMethods>( GetPaymentMethods.class, parameters, complete, GetPaymentMethods.MetaData.URL, getDefaults( parameters ) ).executeOnExecutor( executorService );
	}

	public static Bundle getDefaults( Bundle parameters )
	{
		// Mutates and returns the caller's own bundle, adding base defaults first and then the
		// session token.
		BaseClass.getDefaults( parameters );
		BaseClass.putToken( parameters );
		return parameters;
	}

	@Override
	public boolean isSuccess()
	{
		// An empty method list counts as failure, just like a missing payload.
		return ( payload != null && payload.content != null && payload.content.size() > 0 );
	}

	@Override
	public Object getEventTypeSuccess( Bundle parameters )
	{
		return new EVENT_GET_PAYMENT_METHODS_RESPONSE( this );
	}

	public GetPaymentMethodsContent getLastPaymentMethodForEvent()
	{
		// A stored choice wins over the server's default flag.
		GetPaymentMethodsContent paymentMethod = Prefs.getInstance().getLastPaymentMethodType();

		if ( paymentMethod == null )
		{
			// Relies on payload.content being set, as isSuccess checks; the first entry flagged
			// isDefault is stored and returned, so with two defaults the earlier one wins.
			for ( int i = 0; i < payload.content.size(); i++ )
			{
				paymentMethod = payload.content.get( i );
				if ( paymentMethod.isDefault )
				{
					Prefs.getInstance().setLastPaymentMethod( paymentMethod );
					break;
				}
				// Clearing after each non-default entry makes the method return null when no entry
				// is flagged default.
				paymentMethod = null;
			}
		}
		return paymentMethod;
	}
}

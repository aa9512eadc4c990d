/*
 * Runs a paged sign-up flow that also serves for changing a phone number or email from the profile
 * screen. show() adds the fragment with its mode flag, and onViewCreated builds a
 * RegistrationAdapter of 1, 2 or 3 child pages. The child pages post
 * EVENT_REGISTER_NAVIGATION_EVENT, and handleRegisterNextScreenEvent merges their fields into
 * mParameters, moves the pager and calls the validation, registration or profile-save requests.
 * Replies come back as bus events. After a successful registration, a JudoPay provider leads to a
 * payment-method check, an optional card dialog and onActivityResult, and every route ends by
 * requesting UI state and popping all fragments.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.RegisterParentBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_NAVIGATION_EVENT;
import com.ralvirex.premiumapp3.events.EVENT_REGISTER_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_PROFILE_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod.PaymentType;
import com.ralvirex.premiumapp3.feeddata.TranslatedSettings;
import com.ralvirex.premiumapp3.feeddata.UserProfile;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.DIALOG_PURPOSE;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.DIALOG_STYLE;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.OnCancelListener;
import com.ralvirex.premiumapp3.ui.fragments.CustomMessageDialogFragment.OnConfirmListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.Utility.CreditCardProvider;
import com.judopay.model.Receipt;

import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends BaseFragment 
{
	/**
	 * Used both as the back-stack entry name and as the fragment tag in getFragmentTransaction.
	 */
	public static final String FRAGMENT_TAG = "RegisterFragment";

	/**
	 * Logical page indexes. In phone-update mode the adapter shifts pager positions by one, so
	 * pager index 0 maps to PAGE_TELEPHONE.
	 */
	private static final int PAGE_NAME_DETAILS = 0;
	private static final int PAGE_TELEPHONE = 1;
	private static final int PAGE_CONFIRMATION_CODE = 2;

	private RegisterParentBinding binding;	
	/**
	 * Collects the fields posted by every child page through putAll, so a later page overwrites an
	 * earlier key of the same name. It is read for the register, validate and save requests.
	 */
	private Bundle mParameters;

	// this is used to show if the user is updating the phone number at the UserProfile screen
	public static final String UPDATE_PHONE_NUMBER = "UPDATE_PHONE_NUMBER";
	private boolean updatePhoneNumber;
	/**
	 * The previous and current values are only shifted on SUBMIT. They start as "" so that the
	 * first submit can never match, and only a second submit with an unchanged value makes
	 * CODE_NOT_RECEIVED skip validation.
	 */
	private String mPreviousPhoneNumber = ""; // used to decide if a missing code should just register
	private String mCurrentPhoneNumber = "";
	private String mPreviousEmail = ""; // used to decide if a missing code should just register
	private String mCurrentEmail = "";
	
	private boolean isCreditCardRequestShown = false;

	/**
	 * Static, so it guards across instances. show() sets it and onDestroy clears it, which allows
	 * at most one RegisterFragment to be added until the shown one is destroyed.
	 */
	private static boolean mFragmentShown;

	/**
	 * Read once from the settings singleton at construction, so a settings change later does not
	 * alter an existing fragment's flow.
	 */
	private final TranslatedSettings.ValidationMethod validationMethod;

	
	/**
	 * The arguments bundle is required because onViewCreated reads UPDATE_PHONE_NUMBER from
	 * getArguments() without a null check.
	 */
	public static void show(PresentationController presentationController, boolean updatePhoneNumber)
	{
		if (mFragmentShown == false)
		{
			RegisterFragment registerFragment = new RegisterFragment();
			Bundle arguments = new Bundle();
			arguments.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
			registerFragment.setArguments(arguments);
			
			presentationController.showFragment(registerFragment);
			
			mFragmentShown = true;
		}
	}

	public RegisterFragment() 
	{
		mParameters = new Bundle();
		validationMethod = Settings.getInstance().getTranslatedSettings().getValidationMethod();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {		
		Debug.info();
		super.onCreate(savedInstanceState);		
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Depends on onViewCreated having already copied the flag from the arguments; the support
		// library calls onActivityCreated after onViewCreated.
		if(updatePhoneNumber)
		{
			if ( validationMethod.isEmail())
			{
				// The event object is constructed and not kept; constructing it is the whole
				// action here.
				new EVENT_SET_ACTION_BAR_TITLE(this.getString(R.string.user_profile_change_email_button_text));
			}
			else
			{
				new EVENT_SET_ACTION_BAR_TITLE(this.getString(R.string.user_profile_change_phone_number_button_text));
			}
		}		
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {		
		binding = DataBindingUtil.inflate(inflater, R.layout.register_parent, container, false);
		// Sets the shared mRootView before delegating, so the base class works with the data-bound
		// root.
		mRootView = binding.getRoot();

		return super.onCreateView(inflater, container, savedInstanceState);		
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

		DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());

		Bundle bundle = getArguments();
		updatePhoneNumber = bundle.getBoolean(UPDATE_PHONE_NUMBER);
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		binding.cityImage.setImageAlpha(50);

		Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getPrimaryBGImage(), Settings.getInstance().getEmphasisBGColour(), screenWidth, screenHeight, binding.cityImage, Utility.Gravity.BOTTOMCENTRE, false);

		FragmentManager fragmentManager = getChildFragmentManager();
		// Validation enabled means 2 pages in update mode and 3 otherwise; with no validation only
		// the name-details page exists.
		RegistrationAdapter adapter = new RegistrationAdapter(fragmentManager, updatePhoneNumber, !validationMethod.isNone());
		binding.pager.setAdapter(adapter);
		// The indicator must be attached after the adapter is set so that it reads the right page
		// count.
		binding.indicator.setViewPager(binding.pager);
	}

	@Override
	public void onDestroyView() {
		Debug.info();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Debug.info();
		// Releases the static guard so show() can add a new instance.
		mFragmentShown = false;

		super.onDestroy();		
	}

	@Override
	public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) 
	{
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction()
				.addToBackStack(FRAGMENT_TAG)
				.setCustomAnimations(R.anim.fade_in2, R.anim.fade_out2, R.anim.fade_in2, R.anim.fade_out2)
				.replace(R.id.fragment_container, this, FRAGMENT_TAG);

		return fragmentTransaction;
	}
	/**
	 * 
	 * when this fragment removes itself it does it from the backstack.
	 */
	@Override
	public void removeFragment(FragmentManager fragmentManager)
	{
		// Pops the top entry, which this fragment's own transaction added under FRAGMENT_TAG.
		fragmentManager.popBackStack();
	}


	/**
	 * Every value comes from the keys the child pages put into mParameters. A key that was never
	 * posted yields null.
	 */
	public void performRegistration() {
		// handle registration...		
		ServiceAPI.sendRegisterRequest(
				mParameters.getString("fullName"),
				mParameters.getString("email"), 
				mParameters.getString("clearPassword"), 
				mParameters.getString("password"), 
				mParameters.getString("phoneNo"), 
				mParameters.getString("countrycode"));
	}

	/**
	 * Starts from the stored profile and replaces only the field being validated: email for email
	 * validation, phone and country code for SMS. The other fields are resent unchanged.
	 */
	public void performProfileUpdate(){

		UserProfile profile = UserProfile.getInstance();
		String oldFirstName = profile.getFirstName();
		String oldSurName = profile.getLastName();
		String oldEmail = profile.getUserName();
		String oldPhoneNo = profile.getTelephone();
		String oldCountryCode = profile.getCountryCode();

		if ( validationMethod.isEmail())
		{
			oldEmail = mParameters.getString("email");
		}

		if ( validationMethod.isSms())
		{
			oldPhoneNo = mParameters.getString("phoneNo");
			oldCountryCode = mParameters.getString("countrycode");
		}

		ServiceAPI.saveProfile(oldEmail, oldFirstName, oldSurName, oldPhoneNo, oldCountryCode);		
	}

	@Subscribe 
	public void handleRegisterNextScreenEvent(EVENT_REGISTER_NAVIGATION_EVENT aEvent) 
	{
		// handle registration...
		Debug.info("navigation event = " + aEvent.getNavigationEvent());

		Bundle bundle = aEvent.getParameters();

		// Merges before the switch so that every branch, including CODE_CONFIRM, sees the values
		// the page just sent.
		mParameters.putAll(bundle);

		switch (aEvent.getNavigationEvent()) 
		{			
		case PREVIOUS_DIRECTION:
			//previous screen
			binding.pager.setCurrentItem((binding.pager.getCurrentItem()-1) % (updatePhoneNumber==true?2:3), true);

			break;
		case NEXT_DIRECTION:
			//next screen
			binding.pager.setCurrentItem((binding.pager.getCurrentItem()+1) % (updatePhoneNumber==true?2:3), true);
			break;
		case SUBMIT:
			
			// Without validation there is no code page, so the data is registered immediately.
			if ( validationMethod.isNone() )
			{				
				performRegistration();				
				binding.pager.setCurrentItem((binding.pager.getCurrentItem()+1) % (updatePhoneNumber==true?2:3), true);
				break;
			}

			if ( validationMethod.isSms() )
			{
				// Both requests pass the code generated on the client under
				// CONFIRMATION_CODE_AUTO_GENERATED, which CODE_CONFIRM later compares with the
				// user's entry.
				ServiceAPI.sendValidPhoneNumberRequest(mParameters.getString("phoneNo"),mParameters.getString("CONFIRMATION_CODE_AUTO_GENERATED") );
			}
			
			if ( validationMethod.isEmail() )
			{
				ServiceAPI.sendValidateEmailRequest(mParameters.getString("phoneNo"),mParameters.getString("email"),mParameters.getString("CONFIRMATION_CODE_AUTO_GENERATED") );
			}
			// Shifts the values of the last submit into the previous slots; CODE_NOT_RECEIVED
			// compares the two.
			mPreviousEmail = mCurrentEmail;
			mCurrentEmail = mParameters.getString("email");
			mPreviousPhoneNumber = mCurrentPhoneNumber;
			mCurrentPhoneNumber = mParameters.getString("phoneNo");

			binding.pager.setCurrentItem((binding.pager.getCurrentItem()+1) % (updatePhoneNumber==true?2:3), true);
			break;
		case CODE_CONFIRM:

			String confirmationCode1 = mParameters.getString("CONFIRMATION_CODE_AUTO_GENERATED");
			String confirmationCode2 = mParameters.getString("CONFIRMATION_CODE_USER_ENTERED");

			// Both codes must be present and equal character by character. A missing user entry
			// shows the wrong-code dialog instead of throwing.
			if ((confirmationCode2 != null) && (confirmationCode1 != null) && confirmationCode1.contentEquals(confirmationCode2))
			{
				if ( updatePhoneNumber ) 
				{
					// user is on the update phone number page 
					performProfileUpdate();					
				}
				else
				{
					// new user registration
					performRegistration();
				}
			}
			else
			{
				//confirmation code wrong

				new EVENT_UI_SHOW_MESSAGE_DIALOG(
						R.string.registration_error,
						R.string.registration_error_wrong_code,
						R.string.registration_error_close_button,
						DIALOG_PURPOSE.WARNING);
			}

			break;

		case CODE_NOT_RECEIVED:

			// When validation is not forced, a resubmission of an identical phone number (SMS) or
			// email (email mode) is accepted without a code. For example, submitting the same
			// number twice and then tapping "not received" registers directly.
			if ( !Settings.getInstance().getTranslatedSettings().forcePhoneValidation())
			{
				if ((validationMethod.isSms() && mCurrentPhoneNumber.contentEquals(mPreviousPhoneNumber)) || ( validationMethod.isEmail() && mCurrentEmail.contentEquals(mPreviousEmail)) )				
				{
					if ( updatePhoneNumber )
					{
						performProfileUpdate();
					}
					else
					{
						performRegistration();
					}
				}
			}
			// Returns to the telephone page: pager index 0 in update mode, because of the adapter
			// shift, and index 1 otherwise.
			binding.pager.setCurrentItem(updatePhoneNumber==true?0:1);			
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Debug.info("requestCode " + requestCode + " resultCode = " + resultCode);	
		
		// whatever the response, pop this fragment and request the UI state
		ServiceAPI.sendUIStateRequest();
		mPresentationController.popAllFragments();	
		
		final int JUDO_REQUEST_CODE_FORM 	= 100;
		if (requestCode == JUDO_REQUEST_CODE_FORM)
		{
			switch (resultCode)
			{
				case Activity.RESULT_OK:
					Debug.info("success!");
					
					// RESULT_OK reads the receipt extra without a guard, unlike the error branch.
					Receipt receipt = data.getParcelableExtra("JudoPay-receipt");
					ServiceAPI.sendSaveJudoPayCreditCardUsingToken(receipt);
					
					break;
				
				case 1: // card error
					
					Debug.info("error!!!");
					
					Receipt receiptError = null;
					try
					{
						receiptError = data.getParcelableExtra("JudoPay-receipt");
					}
					catch (Exception _ex)
					{
						/* no error data */
					}
					// Falls back to the default card error string when the receipt is missing or
					// has no error explanation.
					String errorMsg = (receiptError != null && !Utility.isNullOrEmpty(receiptError.getErrorExplanation())) ? receiptError.getErrorExplanation() : ApplicationInstance.getContext().getResources().getString(R.string.credit_card_error_default_text);
					ServiceAPI.handleJudoPayCreditCardError(errorMsg);					
					
					break;
					
				case 2: // card declined
					
					Debug.info("declined!!");
					
					ServiceAPI.handleJudoPayCreditCardDeclined();
					
					break;
			}
		}
	}

	private void showAddCreditCardDialog()
	{
		// Set before the dialog appears so that a later EVENT_PAYMENT_METHODS_UPDATED cannot open
		// it a second time.
		this.isCreditCardRequestShown = true;
		
		mPresentationController.hideKeyboard(binding.registerScreen);
		
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
			R.string.add_credit_card_dialog_title,
			R.string.add_credit_card_dialog_main_text,
			R.string.add_credit_card_dialog_ok,
			R.string.add_credit_card_dialog_later,
			DIALOG_STYLE.TWO_BUTTON,
			DIALOG_PURPOSE.QUESTION, 
			(byte) 0, 0, 0, -1,
			new OnConfirmListener()
			{
				@Override
				public void onConfirm(String enteredText) 
				{
					// Passes this fragment, whose onActivityResult handles the outcome under
					// request code 100.
					Utility.judoAddCard(RegisterFragment.this);
				}
			},
			new OnCancelListener()
			{
				@Override
				public void onCancel()
				{
					// Choosing "later" ends the flow the same way as a registration that does not
					// use JudoPay.
					ServiceAPI.sendUIStateRequest();
					mPresentationController.popAllFragments();
				}
			} );
	}
	
	@Subscribe 
	public void handleSaveProfileResponse(EVENT_SAVE_PROFILE_RESPONSE aEvent) 
	{
		Utility.hideKeyboard(binding.getRoot());
		// SMS validation gets the SMS success text; every other method gets the email text.
		int stringId = (validationMethod.isSms()) ? R.string.event_save_success_sms_msg : R.string.event_save_success_email_msg;
		new EVENT_UI_SHOW_MESSAGE_DIALOG(
				ApplicationInstance.getContext().getString(R.string.event_save_success_title),
				ApplicationInstance.getContext().getString(stringId),
				ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
				DIALOG_PURPOSE.TICKED,
				new OnConfirmListener(){ 
					@Override 
					public void onConfirm(String entered_text) 
					{ 
						// Sets auto pop so that popping the back stack returns to the profile
						// screen.
						mPresentationController.setAutoPopBackStack();
						mPresentationController.popBackstack(); 		
						
					} } );				
	}

	@Subscribe 
	public void handleRegisterReponse(EVENT_REGISTER_RESPONSE aEvent) 
	{
		if(aEvent.isSuccess()){
			Debug.info( " registration succeeded try and remove this fragment...");
			
			// getPaymentMethods to decide if you need to ask user to add a credit card...
			if (Settings.getInstance().getTranslatedSettings().getCreditCardProvider() == CreditCardProvider.JudoPay)
			{
				// Ending the flow is deferred until handlePaymentMethodsUpdated decides whether to
				// offer a card.
				ServiceAPI.sendGetPaymentMethodsRequest();
			}
			else
			{
				Utility.hideKeyboard(binding.getRoot());
				ServiceAPI.sendUIStateRequest();
				mPresentationController.popAllFragments();
			}
		}
		else 
		{ 
			Debug.info( " registration did not succeed present error message on ui???"); 			
							
			if(aEvent.getErrorDetails() != null){
				//show error warning on appropriate page
				binding.pager.setCurrentItem(0);

				new EVENT_UI_SHOW_MESSAGE_DIALOG(
						ApplicationInstance.getContext().getString(R.string.event_registration_failed_title),
						getLocalMessage(aEvent.getErrorDetails()),
						ApplicationInstance.getContext().getString(R.string.event_registration_ok_button_text),
						DIALOG_PURPOSE.WARNING);

			}else{
				new EVENT_UI_SHOW_MESSAGE_DIALOG(
						R.string.event_registration_failed_title,
						R.string.event_registration_failed_unexpected_error,
						R.string.event_registration_ok_button_text,
						DIALOG_PURPOSE.WARNING);
			}
		}	

	}

	/**
	 * Maps two server messages, matched case-insensitively, to localized strings and passes any
	 * other text through unchanged. It is called only with non-null details.
	 */
	private String getLocalMessage(String errorDetails) {

		String localError = errorDetails;
		if(localError.equalsIgnoreCase("Email already in use")){
			localError = this.getString(R.string.email_in_use);
		}else if(localError.equalsIgnoreCase("Phone number already registered")){
			localError = this.getString(R.string.phone_in_use);
		}

		return localError;
	}

	@Subscribe 
	public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED aEvent) 
	{
		boolean showAddCreditCardDialog = false;
		for (GetPaymentMethodsContent paymentMethod : aEvent.getPaymentMethods())
		{
			// The flag stays true once any method is CREDIT_CARD, so the loop reports whether at
			// least one card method exists.
			if (showAddCreditCardDialog || paymentMethod.getPaymentType() == PaymentType.CREDIT_CARD)
			{
				showAddCreditCardDialog = true;
			}
		}
		
		// if a card payment method is offered, ask if they would like to add a card...
		if (Settings.getInstance().getTranslatedSettings().getCreditCardProvider() == CreditCardProvider.JudoPay && !isCreditCardRequestShown && showAddCreditCardDialog)
		{
			showAddCreditCardDialog();
		}
		else
		{
			ServiceAPI.sendUIStateRequest();
			mPresentationController.popAllFragments();
		}
	} 

	@Override
	public void onBackKeyPressed() 
	{
		// In update mode, a page after the first steps back inside the pager, and manual pop keeps
		// this fragment on the stack. For example, page 1 gives (1-1)%2 = 0.
		if (updatePhoneNumber && binding.pager.getCurrentItem()>0 ) 
		{
			binding.pager.setCurrentItem((binding.pager.getCurrentItem()-1) % (updatePhoneNumber==true?2:3), true); 
			mPresentationController.setManualPopBackStack();
		} 
		else if ( updatePhoneNumber )
		{
			// its a phone update case going back from first screen
			// make sure we pop the backstack and go back to the UserProfileFragment
			mPresentationController.setAutoPopBackStack();
			super.onBackKeyPressed();
		} 
		else
		{
			super.onBackKeyPressed();
		}
	}

	public String getEmail() 
	{		
		return mParameters.getString("email");
	}

	@Override
	public Object getBusContext() 
	{
		// Returns this fragment so the @Subscribe handlers above receive events.
		return this;
	}

	@Override
	public String getFragmentTag() {
		return null;
	}

	/**
	 * Builds the child pages. Its count and position shift must agree with the page arithmetic in
	 * the navigation handler.
	 */
	public static class RegistrationAdapter extends FragmentPagerAdapter 
	{
		private final boolean updatePhoneNumber;
		private final boolean validate;

		RegistrationAdapter(FragmentManager fragmentManager, boolean updatePhoneNumber, boolean validate) 
		{
			super(fragmentManager);
			this.updatePhoneNumber = updatePhoneNumber;
			this.validate = validate;
		}

		@Override
		public int getCount() 
		{
			if (validate)
			{
				return (updatePhoneNumber ? 2 : 3);
			}
			else 
			{
				return 1;
			}
		}

		@Override
		public Fragment getItem(int position) 
		{
			Debug.info( "position = " + position);
			Fragment fragment = null;
			Bundle data = new Bundle();

			// the name details page is skipped when only updating the phone number
			if (updatePhoneNumber) 
			{
				// Shifts pager positions so that position 0 yields the telephone page and position
				// 1 the code page.
				position++;
			}

			switch (position) 
			{		
			case PAGE_NAME_DETAILS:    	
				fragment = new RegisterFragmentStep1();
				break;

			case PAGE_TELEPHONE:
				fragment = new RegisterFragmentStep2();
				data.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
				break;     	

			case PAGE_CONFIRMATION_CODE:
			// Any position past the telephone page gets the confirmation-code page.
			default:				
				fragment = new RegisterFragmentStep3();
				data.putBoolean(UPDATE_PHONE_NUMBER, updatePhoneNumber);
				break;     	    		
			} 
			fragment.setArguments(data);		    	
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) 
		{
			// One-based label: position 0 gives "Page 1".
			return "Page " + (position+1);
		}    	
	}	
}

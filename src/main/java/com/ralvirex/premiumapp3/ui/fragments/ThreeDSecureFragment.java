/*
 * Runs card 3D Secure authentication in a WebView for either a booking payment or a loyalty
 * top-up, then moves the app to the screen that fits the outcome. The two static show methods pack
 * the source and its content into the fragment arguments, and onCreate unpacks them. onViewCreated
 * loads a pre-authorisation message page, and the Continue button then posts PaReq and AcsUrl to
 * the post page. The WebViewClient watches each finished URL. For bookings, a final URL triggers a
 * delayed booking status check, and the event reply picks a success, fail or unsure path. For
 * top-ups, the URL alone decides the outcome. Each outcome slides the screen away, and an
 * animation listener pops the back stack and shows the next screen or dialog, while a performance
 * trace records the source, provider and result.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.ThreeDSecureScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_CHECK_BOOKING_STATUS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PLACE_BOOKING_AFTER_3D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_PROGRESS_VIEW;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.feeddata.ThreeDSecureResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;

public class ThreeDSecureFragment extends BaseFragment {
	/**
	 * Substrings matched against finished URLs in onPageFinished: the first two mark the end of a
	 * top-up flow, and the last two mark the end of a booking flow.
	 */
	private static final String SAGE_PAY_UNAUTHORIZED_LOYALTY = "SagePayUnauthorized";
	private static final String SAGE_PAY_AUTHORIZED_LOYALTY = "SagePayAuthorized";
	private static final String SAGE_PAY_AUTHORIZED_BOOKING = "ViewBooking";
	private static final String SAGE_PAY_UNAUTHORIZED_BOOKING = "termurl";
	public static final String BOOKING_CONTENT_KEY = "BOOKING_CONTENT";
	public static final String PAYMENT_SOURCE_KEY = "PAYMENT_SOURCE";
	public static final String TOP_UP_CONTENT_KEY = "TOP_UP_CONTENT";
	/**
	 * Used both as the back stack entry name and as the tag passed to remotePopBackstack by every
	 * exit listener.
	 */
	public static final String FRAGMENT_TAG = "ThreeDSecureFragment";
	public static final int ANIMATION_DURATION_MS = 300;
	
	/**
	 * Only one of mBooking and mPaymentContent is filled, chosen by mSource; the other stays null
	 * for the life of the fragment.
	 */
	private BookingContent mBooking;
	private ThreeDSecureContent mPaymentContent;
	private ThreeDSecureSource mSource;
	
	//Performance monitoring trace
	private Trace trace = FirebasePerformance.getInstance().newTrace("ThreeDSecure");
	
	/**
	 * Enum constants are Serializable, which is what lets putSerializable carry the source in the
	 * arguments Bundle.
	 */
	public enum ThreeDSecureSource {
		BOOKING, TOP_UP
	}
	
	private ThreeDSecureScreenBinding binding;
	
	/**
	 * Starts the booking flow: the booking travels as a Parcelable under BOOKING_CONTENT_KEY, and
	 * the presentation controller adds the fragment using getFragmentTransaction.
	 */
	public static void show(PresentationController controller, BookingContent threedSecureStuff) {
		Bundle args = new Bundle();
		args.putSerializable(PAYMENT_SOURCE_KEY, ThreeDSecureSource.BOOKING);
		args.putParcelable(BOOKING_CONTENT_KEY, threedSecureStuff);
		ThreeDSecureFragment fragment = new ThreeDSecureFragment();
		fragment.setArguments(args);
		controller.showFragment(fragment);
	}
	
	/**
	 * Starts the top-up flow in the same way, with the content stored under TOP_UP_CONTENT_KEY
	 * instead.
	 */
	public static void showFromTopUp(PresentationController controller, ThreeDSecureContent threeDSecureContent) {
		Bundle args = new Bundle();
		args.putSerializable(PAYMENT_SOURCE_KEY, ThreeDSecureSource.TOP_UP);
		args.putParcelable(TOP_UP_CONTENT_KEY, threeDSecureContent);
		ThreeDSecureFragment fragment = new ThreeDSecureFragment();
		fragment.setArguments(args);
		controller.showFragment(fragment);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragments built through show or showFromTopUp always carry both arguments, so the switch
		// below fills the content field that matches the source.
		mSource = (ThreeDSecureSource) getArguments().getSerializable(PAYMENT_SOURCE_KEY);
		if (mSource != null) {
			switch (mSource) {
				case BOOKING:
					mBooking = getArguments().getParcelable(BOOKING_CONTENT_KEY);
					break;
				case TOP_UP:
					mPaymentContent = getArguments().getParcelable(TOP_UP_CONTENT_KEY);
					break;
			}
		}
	}
	
	@Override
	public Object getBusContext() {
		return this;
	}
	
	@Override
	public String getFragmentTag() {
		return FRAGMENT_TAG;
	}
	
	/**
	 * Adds Three D Secure fragment to screen 
	 * and hooks onto back stack.
	 */
	@Override
	public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
		// Replaces whatever occupies fragment_container and records the change under FRAGMENT_TAG,
		// so popping this entry restores the previous screen.
		return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG)
						.replace(R.id.fragment_container, this, FRAGMENT_TAG);
	}
	
	/**
	 * Removes Three D Secure from screen and back stack.
	 */
	@Override
	public void removeFragment(FragmentManager fragmentManager) {
		Debug.info();
		// Pops only the topmost back stack entry, which is this screen when it is the most recent
		// transaction.
		fragmentManager.popBackStack();
	}
	
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding root goes into the inherited mRootView, and the view returned is whatever
		// the base onCreateView gives back.
		binding = DataBindingUtil.inflate(inflater, R.layout.three_d_secure_screen, container, false);
		mRootView = binding.getRoot();
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		//Set the title
		new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.three_d_secure_title));
		
		//Setup the client and web view
		binding.wv3DSecurePage.setWebViewClient(mClient);
		WebSettings setting = binding.wv3DSecurePage.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setBuiltInZoomControls(true);
		setting.setSupportZoom(true);
		setting.setLoadWithOverviewMode(true);
		
		//Load the pre-authorisation message page
		binding.wv3DSecurePage.loadUrl(Settings.getInstance().getTranslatedSettings().getSagePreAuthMessageURL());
		
		//Load the 3D secure data
		binding.bttContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load3DSecurePage();
			}
		});
		
		//Animate in
		animateIn();
	}
	
	private void load3DSecurePage() {
		//Make the view disappear
		binding.bttContinue.setVisibility(View.GONE);
		String url = "", pa = "", acs = "";
		switch (mSource) {
			case BOOKING:
				trace.putAttribute("Source","Booking");
				ThreeDSecureResult threeDSecureResult = mBooking.getThreeDSecureResult();
				// Spaces in the PaReq stand for the "+" signs it was sent with, so they are put
				// back before the value is form-encoded. Backslashes are stripped from all three
				// values before use.
				pa = threeDSecureResult.getPaReq().replace("\\", "").replace(" ", "+");
				acs = threeDSecureResult.getAcsUrl().replace("\\", "");
				url = threeDSecureResult.getThreeDSecurePostPage().replace("\\", "");
				break;
			case TOP_UP:
				trace.putAttribute("Source","Loyalty");
				// Top-up values get the same cleaning as booking values: backslashes are removed
				// and spaces in the PaReq become plus signs.
				pa = mPaymentContent.paReq.replace("\\", "").replace(" ", "+");
				acs = mPaymentContent.acsUrl.replace("\\", "");
				url = mPaymentContent.threeDSecurePostPage.replace("\\", "");
				
				//Append the loyalty email to the post page.
				if (!Utility.isNullOrEmpty(mPaymentContent.loyaltyEmail)) {
					// For example, a post page ".../post" with email "name@host" becomes
					// ".../post/name@host"; the email is appended without encoding.
					url = url + "/" + mPaymentContent.loyaltyEmail;
				}
				break;
		}
		try {
			
			// The provider attribute comes from a plain substring test on the post URL, so any URL
			// without "judopay" is recorded as Sagepay.
			if(url.contains("judopay")){
				trace.putAttribute("Provider", "Judopay");
			} else {
				trace.putAttribute("Provider", "Sagepay");
			}
			trace.start();
			// The body is built by hand as "PaReq=...&AcsUrl=...", with both values form-encoded.
			// The trace is started just before the post and stopped once the final page reports an
			// outcome.
			binding.wv3DSecurePage.postUrl(url, String.format("PaReq=%s&AcsUrl=%s", URLEncoder.encode(pa, "UTF-8"), URLEncoder.encode(acs, "UTF-8")).getBytes("UTF-8"));
			
		} catch (UnsupportedEncodingException ignored) {
		}
	}
	
	private void animateIn() {
		Debug.info();
		// Hiding the layout first stops it from flashing in its final position before the slide-in
		// animation starts.
		binding.rl3DSecureScreen.setVisibility(View.INVISIBLE);
		new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.rl3DSecureScreen).withAlpha().perform();
	}
	
	/**
	 * Every exit path goes through this method, and the given listener does the actual back stack
	 * pop once the slide-out finishes.
	 */
	private void animateAway(AnimationListener listener) {
		new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.rl3DSecureScreen).withAlpha()
						.setTopAnimationListener(listener).perform();
	}
	
	/**
	 * Handles back animation.
	 */
	@Override
	public void onBackKeyPressed() {
		// The manual pop flag is set before the animation starts, so BackAnimationListener finds
		// it set when the animation ends.
		if (isVisible()) {
			mPresentationController.setManualPopBackStack();
			animateAway(new BackAnimationListener());
		}
	}
	
	//When we get a check booking status error.
	@Subscribe
	public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_ERROR response) {
		// A failed status check is treated exactly like a response with no booking, which leads to
		// the unsure path.
		checkBookingSuccess(null);
	}
	
	//When we get a response to our check booking status.
	@Subscribe
	public void checkBookingStatus(EVENT_CHECK_BOOKING_STATUS_RESPONSE response) {
		checkBookingSuccess(response.getBooking());
	}
	
	/**
	 * The response booking is used only to read is3dSecureAuthorised; the success and unsure
	 * listeners receive the fragment's own mBooking. Each branch sets the manual pop flag before
	 * animating, and the trace is stopped after the branch is chosen, which ends the measurement
	 * started in load3DSecurePage.
	 */
	private void checkBookingSuccess(BookingContent booking) {
		//Dismiss the progress waiting screen.
		mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
		
		//No result, so the outcome is unknown; tell the user and go back.
		if (booking == null) {
			trace.putAttribute("Success", "Unsure");
			mPresentationController.setManualPopBackStack();
			animateAway(new UnsureAnimationListener(getActivity(), mBooking));
		} else {
			if (booking.is3dSecureAuthorised()) {
				//Place booking and navigate to booking confirmation.
				trace.putAttribute("Success", "True");
				mPresentationController.setManualPopBackStack();
				animateAway(new SuccessAnimationListener(mBooking));
			} else {
				//Tell the user it failed and exit him
				trace.putAttribute("Success", "False");
				mPresentationController.setManualPopBackStack();
				animateAway(new FailAnimationListener());
			}
		}
		trace.stop();
	}
	
	/**
	 * Web view client that follows the 3D Secure page flow.
	 */
	private WebViewClient mClient = new WebViewClient() {
		
		/**
		 * Called just before the web page is about to load. We use this method
		 * to show a progress screen.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			// The progress screen is shown for every page start, including redirects between the
			// provider and bank pages; onPageFinished is what decides whether to dismiss it.
			mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_SHOW);
		}
		
		/**
		 * Called every time a page finishes loading. On intermediate pages we dismiss
		 * the progress view. On the final page we trigger the next screen events.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			switch (mSource) {
				case BOOKING:
					if (url.contains(SAGE_PAY_UNAUTHORIZED_BOOKING) || url.contains(SAGE_PAY_AUTHORIZED_BOOKING)) {
						
						// The final page is hidden, and the progress screen stays up until
						// checkBookingSuccess dismisses it after the status reply arrives.
						binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
						
						//Send a check booking status
						final Handler handler = new Handler();
						// The Handler is created on the thread running this callback, so the
						// status check is sent from that thread's looper one second (1000 ms)
						// later.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								ServiceAPI.sendCheckBookingStatus(mBooking.getBookingId());
							}
						}, 1000);
					} else {
						// Any intermediate booking page, including the pre-authorisation message
						// page, just dismisses the progress screen.
						mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
					}
					break;
				case TOP_UP:
					//Dismiss the progress waiting screen.
					mPresentationController.setProgressWaitingScreenStatus(EVENT_PROGRESS_VIEW.Status.PROGRESS_WAITING_DISMISS);
					
					// A top-up page that matches neither marker only dismisses the progress screen
					// and leaves the WebView visible for the next step.
					if (url.contains(SAGE_PAY_UNAUTHORIZED_LOYALTY)) {
						trace.putAttribute("Success", "False");
						trace.stop();
						mPresentationController.setManualPopBackStack();
						animateAway(new AnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								mPresentationController.remotePopBackstack(FRAGMENT_TAG);
								new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.three_d_secure_dialogue_title,
												R.string.three_d_secure_authorisation_failed_message,
												R.string.three_d_secure_dialogue_close,
												CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
							}
						});
						
					} else if (url.contains(SAGE_PAY_AUTHORIZED_LOYALTY)) {
						trace.putAttribute("Success", "True");
						trace.stop();
						binding.wv3DSecurePage.setVisibility(View.INVISIBLE);
						mPresentationController.setManualPopBackStack();
						animateAway(new AnimationListener() {
							@Override
							public void onAnimationEnd(Animation animation) {
								mPresentationController.remotePopBackstack(FRAGMENT_TAG);
								new EVENT_TOP_UP_THREE_D_SECURE_SUCCESS();
							}
						});
					}
					break;
			}
		}
	};
	
	/**
	 * Declared as a static nested class, so it holds only the booking and reaches navigation
	 * through the PresentationController singleton. On finish it refreshes the booking, pops this
	 * screen and then the booking screen, shows the confirmation, and then posts the
	 * placed-after-3D-Secure event.
	 */
	static class SuccessAnimationListener extends AnimationListener {
		private BookingContent mBooking;
		
		SuccessAnimationListener(BookingContent booking) {
			mBooking = booking;
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			// Refresh the booking.
			ServiceAPI.sendRefreshBooking(mBooking.getBookingId());
			
			// Then remove this screen
			PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			
			// Remove booking screen as well
			PresentationController.getInstance().remotePopBackstack(BookingFragment.FRAGMENT_TAG);
			PresentationController.getInstance().showBookingConfirmationScreen(mBooking);
			
			// Send event to indicate the booking is placed after 3D Secure.
			new EVENT_PLACE_BOOKING_AFTER_3D_SECURE(mBooking);
		}
	}
	
	/**
	 * On finish it pops this screen and then shows the warning dialog for a failed authorisation.
	 */
	static class FailAnimationListener extends AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.three_d_secure_dialogue_title,
							R.string.three_d_secure_authorisation_failed_message,
							R.string.three_d_secure_dialogue_close,
							CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
		}
	}
	
	static class BackAnimationListener extends AnimationListener {
		@Override
		public void onAnimationEnd(Animation animation) {
			//Only pop this screen when the pop was requested manually.
			if (PresentationController.getInstance().isManualPopBackStack()) {
				PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			}
		}
	}
	
	/**
	 * Keeps the activity captured by getActivity() when the status check failed or returned
	 * nothing, because the cancel button needs it to call the booking vendor.
	 */
	static class UnsureAnimationListener extends AnimationListener {
		private Activity activity;
		private BookingContent mBooking;
		
		UnsureAnimationListener(Activity activity, BookingContent mBooking) {
			this.activity = activity;
			this.mBooking = mBooking;
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {
			PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			// A two-button dialog: confirming opens the booking list, and cancelling calls the
			// booking vendor for the original booking, so the user can check whether the payment
			// went through.
			new EVENT_UI_SHOW_MESSAGE_DIALOG(
							R.string.three_d_secure_authorisation_unsure_title,
							R.string.three_d_secure_authorisation_unsure_message,
							R.string.three_d_secure_authorisation_unsure_bookings,
							R.string.three_d_secure_authorisation_unsure_call,
							CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
							CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING,
							(byte) 0,
							0,
							0,
							-1,
							new CustomMessageDialogFragment.OnConfirmListener() {
								@Override
								public void onConfirm(String result) {
									PresentationController.getInstance().showBookingListScreen();
								}
							},
							new CustomMessageDialogFragment.OnCancelListener() {
								@Override
								public void onCancel() {
									PresentationController.getInstance().callBookingVendor(activity, mBooking);
								}
							});
		}
	}
}

/*
 * A screen for adding money to a loyalty account identified by email, paid for with a stored
 * credit card. The user's typing in the email field is turned into at most one delayed validation
 * request at a time, and the result comes back through a bus subscriber that either applies it or
 * restarts the search with the newest text. Card lists arrive from Prefs in onStart and from bus
 * events, are cut down to usable credit cards, and feed a spinner. updateUI recomputes every check
 * mark and the confirm button from the shared fields after each change. confirm then checks
 * amount, email and card, and may ask for a CV2 or password before calling
 * ServiceAPI.performLoyaltyTopUp.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ValueAnimator;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyTopUpBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_UPDATED;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_LOYALTY_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE;
import com.ralvirex.premiumapp3.events.EVENT_TOP_UP_THREE_D_SECURE_SUCCESS;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.events.EVENT_VALIDATE_EMAIL_ADDRESS;
import com.ralvirex.premiumapp3.feed.GetPaymentMethods;
import com.ralvirex.premiumapp3.feed.TopUpLoyaltyTransaction;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.PaymentMethod;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CardSpinnerSpinnerAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.CurrencyTextFilter;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.ThreeDSecureContent;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to its own card spinner and to clicks on the confirm and add-card buttons through the
 * interface methods below.
 */
public class LoyaltyTopUpFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
	/**
	 * Static, so a queued message holds no reference to a fragment instance; it only carries the
	 * email in its Bundle.
	 */
	private static class ValidateHandler extends Handler
	{
		private static final String EMAIL_KEY = "EMAIL_KEY";

		@Override
		public void handleMessage(Message msg)
		{
			// Only the VALIDATE_QUERY code starts a request; other message codes are ignored.
			if (msg.what == VALIDATE_QUERY)
			{
				ServiceAPI.validateEmailAddress(msg.getData().getString(EMAIL_KEY));
			}
		}
	}

	private static final String FRAGMENT_TAG     = "LoyaltyTopUpFragment";
	private static final int    VALIDATE_QUERY   = 957442;
	private static final int    QUERY_HOLDOFF_PERIOD = 1000; // 1 second

	/**
	 * Static, so one queue is shared by every instance; each removeMessages call on VALIDATE_QUERY
	 * therefore also drops any check queued by another instance.
	 */
	private static final Handler mHandler = new ValidateHandler();
	private static final int    ANIMATION_DURATION_MS  = 300;
	/**
	 * Replaced, not mutated, by processPaymentMethods, so the spinner adapter must be rebuilt
	 * whenever it changes.
	 */
	ArrayList<GetPaymentMethodsContent> mPaymentMethods = new ArrayList<>();
	private FragmentLoyaltyTopUpBinding binding;
	/**
	 * Null until a card is chosen or a default card is found; the confirm button stays hidden
	 * while it is null.
	 */
	private GetPaymentMethodsContent mSelectedPaymentMethod;
	/**
	 * Email text waiting to be validated; an empty string means nothing is pending.
	 */
	private String mEmailToSearch = "";
	/**
	 * True from the moment a check is queued until handleEmailValidation receives a result with
	 * nothing pending.
	 */
	private boolean mIsSearching = false;
	private boolean mValidEmailSelected = false;
	/**
	 * Makes the first spinner callback that carries a card refresh the UI without recording that
	 * card as the selection.
	 */
	private boolean ignoreFirst = true;

	/**
	 * Request to show this fragment
	 */
	public static void show(PresentationController aPresentationController)
	{
		aPresentationController.showFragment(new LoyaltyTopUpFragment());
	}

	@Override
	public String getFragmentTag()
	{
		return FRAGMENT_TAG;
	}

	/**
	 * Puts a fresh instance into fragment_container and records it on the back stack under
	 * FRAGMENT_TAG, so removeFragment's popBackStack undoes it.
	 */
	@Override
	public FragmentTransaction getFragmentTransaction(final FragmentManager aFragmentManager)
	{
		return aFragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, new LoyaltyTopUpFragment(), FRAGMENT_TAG);
	}

	@Override
	public void removeFragment(FragmentManager aFragmentManager)
	{
		aFragmentManager.popBackStack();
	}

	@Override
	public void onBackKeyPressed()
	{
		if (isVisible())
		{
			// The state is reset before updateUI so the screen shows no card, no check result and
			// no spinner while it slides out.
			mSelectedPaymentMethod = null;

			mHandler.removeMessages(VALIDATE_QUERY);
			mEmailToSearch = "";
			mIsSearching = false;
			mValidEmailSelected = false;

			updateUI();
			PresentationController.getInstance().hideKeyboard(binding.currencyEditText);
			// BackAnimationListener pops the back stack only when this manual-pop flag is set.
			mPresentationController.setManualPopBackStack();
			animateAway();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops a queued email check from firing after the fragment is gone.
		mHandler.removeMessages(VALIDATE_QUERY);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		Debug.info();

		super.onActivityCreated(savedInstanceState);
		new EVENT_SET_ACTION_BAR_TITLE(getResources().getString(R.string.loyalty_top_up_title));
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The binding's root goes into mRootView before super.onCreateView runs, and its return
		// value becomes this fragment's view.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loyalty_top_up, container, false);
		mRootView = binding.getRoot();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@SuppressWarnings("ConstantConditions")
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Shows the symbol java.util.Currency gives for the configured default currency code.
		binding.currencySymbol.setText(Currency.getInstance(Settings.getInstance().getTranslatedSettings().getDefaultCurrency()).getSymbol());

		binding.currencyEditText.setFilters(new InputFilter[]{new CurrencyTextFilter()});

		// Losing focus normalises the amount to two decimals, e.g. "5" becomes "5.00".
		binding.currencyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (!hasFocus)
				{
					processTopUpAmount();
				}
			}
		});

		binding.btnConfirm.setOnClickListener(this);
		binding.btnAddCard.setOnClickListener(this);

		// Every edit of the amount re-runs the confirm-button checks in updateUI.
		binding.currencyEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				updateUI();
			}
		});

		binding.userEmailEditText.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The newest text is always stored; if a check is already running, it is picked up
				// when the result arrives in handleEmailValidation.
				mEmailToSearch = s.toString();
				binding.userDetailsTextView.setText("");

				mValidEmailSelected = false;

				// Only starts a search when none is running, so typing quickly never queues more
				// than one request.
				if (!mIsSearching)
				{
					searchForEmail();
				}
				updateUI();
			}
		});

		// The visible prompt view opens the spinner's own dropdown, because the spinner is
		// INVISIBLE while nothing is chosen.
		binding.cardsSelect.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				binding.cards.performClick();
			}
		});

		binding.cards.setAdapter(new CardSpinnerSpinnerAdapter(getActivity(), mPaymentMethods));
		binding.cards.setOnItemSelectedListener(this);

		// Restores a selection kept from earlier, e.g. when the view is rebuilt while the instance
		// lives on.
		int position = mPaymentMethods.indexOf(mSelectedPaymentMethod);
		if (position > -1)
		{
			binding.cards.setSelection(position);
		}

		setupCardList();

		animateIn();

		updateUI();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Loads the cached card list straight away instead of waiting for a bus event.
		handlePaymentMethodsAvailable(Prefs.getInstance().producePaymentMethods());
	}

	/**
	 * Picks the card area layout: with no cards only the add-card button shows; with cards but no
	 * selection the spinner is hidden behind the cardsSelect prompt; with a selection the spinner
	 * itself shows.
	 */
	private void setupCardList()
	{
		if (binding != null)
		{
			int position = mPaymentMethods.indexOf(mSelectedPaymentMethod);
			boolean selection = position > -1;

			if (mPaymentMethods.size() > 0)
			{
				binding.cardLayout.setVisibility(View.VISIBLE);
				binding.cardInfoSeparator.setVisibility(View.VISIBLE);
				binding.btnAddCard.setVisibility(View.GONE);
				if (selection)
				{
					binding.cards.setVisibility(View.VISIBLE);
					binding.cardsSelect.setVisibility(View.GONE);
				}
				else
				{
					binding.cards.setVisibility(View.INVISIBLE);
					binding.cardsSelect.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				binding.cardsSelect.setVisibility(View.GONE);
				binding.cardLayout.setVisibility(View.GONE);
				binding.cardInfoSeparator.setVisibility(View.GONE);
				binding.btnAddCard.setVisibility(View.VISIBLE);
			}
		}

	}

	private void processTopUpAmount()
	{
		if (binding != null)
		{
			if (binding.currencyEditText.length() > 0)
			{
				// Reformats with Locale.US, so the decimal point stays '.' whatever the device
				// locale. setText also fires the amount TextWatcher, which calls updateUI once
				// more.
				binding.currencyEditText.setText(String.format(Locale.US, "%.2f", Float.parseFloat(binding.currencyEditText.getText().toString())));
			}
			updateUI();
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
	{
		if (adapterView.getSelectedItem() instanceof GetPaymentMethodsContent)
		{
			// With ignoreFirst set, the first callback only refreshes the UI and leaves
			// mSelectedPaymentMethod as it was.
			if (!ignoreFirst)
			{
				mSelectedPaymentMethod = (GetPaymentMethodsContent) adapterView.getSelectedItem();
				setupCardList();
			}
			updateUI();
			ignoreFirst = false;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView)
	{

	}

	/**
	 * Takes the pending email and clears it, so a later result can tell whether newer text arrived
	 * in the meantime.
	 */
	private void searchForEmail()
	{
		String email = this.mEmailToSearch;
		mEmailToSearch = "";
		// Text without '@' is not sent; any queued check is dropped and the spinner stops.
		if (email.contains("@"))
		{
			mIsSearching = true;
			Message msg = Message.obtain();
			msg.what = VALIDATE_QUERY;
			Bundle data = new Bundle();
			data.putString(ValidateHandler.EMAIL_KEY, email);
			msg.setData(data);
			// Dropping the old message first means a single request goes out, 1000 ms after the
			// latest call.
			mHandler.removeMessages(VALIDATE_QUERY);
			mHandler.sendMessageDelayed(msg, QUERY_HOLDOFF_PERIOD);
		}
		else
		{
			mHandler.removeMessages(VALIDATE_QUERY);
			mIsSearching = false;
		}

		updateUI();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Set before super.onCreate, so the flag is already in place while the base class's
		// onCreate runs.
		setBusRegisterBackgroundEvents(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public Object getBusContext()
	{
		return this;
	}

	public void animateIn()
	{
		new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, mRootView).withAlpha().perform();
		PresentationController.getInstance().showKeyboard(binding.currencyEditText);
	}

	public void animateAway(AnimationListener listener)
	{
		new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, mRootView).withAlpha().setTopAnimationListener(listener).perform();
	}

	/**
	 * Slides out with BackAnimationListener, which pops this fragment when the animation ends.
	 */
	public void animateAway()
	{
		animateAway(new BackAnimationListener());
	}

	private void showSuccessMessage()
	{
		new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.top_up, R.string.top_up_successful, R.string.event_info_dialog_ok_button_text,
						CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION, new CustomMessageDialogFragment.OnConfirmListener()
		{
			@Override
			public void onConfirm(String value)
			{
				// Pressing OK on the success dialog leaves the screen through the same path as the
				// back key.
				LoyaltyTopUpFragment.this.onBackKeyPressed();
			}
		});

		Debug.info();
	}

	/**
	 * Confirm shows only when no search is running, the email holds '@' and was validated, the
	 * amount does not round to 0.00, and a card is selected from a non-empty list.
	 */
	private void updateUI()
	{
		if (binding != null)
		{
			boolean enableConfirmButton = true;

			if (mIsSearching)
			{
				binding.emailCheckProgressBar.setVisibility(View.VISIBLE);
				binding.emailPassCheckMark.setVisibility(View.INVISIBLE);
				binding.emailFailCheckMark.setVisibility(View.INVISIBLE);
				enableConfirmButton = false;
			}
			else
			{
				binding.emailCheckProgressBar.setVisibility(View.INVISIBLE);

				// Without '@' neither email mark shows and the user details row is collapsed to
				// zero height.
				if (!binding.userEmailEditText.getText().toString().contains("@"))
				{
					animateViewHeight(binding.userInfoHolder, 0);
					animateViewHeight(binding.userInfoSeparator, 0);

					binding.emailPassCheckMark.setVisibility(View.INVISIBLE);
					binding.emailFailCheckMark.setVisibility(View.INVISIBLE);
					enableConfirmButton = false;
				}
				else
				{
					if (mValidEmailSelected)
					{
						binding.emailPassCheckMark.setVisibility(View.VISIBLE);
						binding.emailFailCheckMark.setVisibility(View.INVISIBLE);

						// The validated user's details row is expanded to the table row height and
						// its separator to 1 dp.
						animateViewHeight(binding.userInfoHolder, getResources().getDimensionPixelSize(R.dimen.loyalty_top_up_table_row_height));
						animateViewHeight(binding.userInfoSeparator, (int) Utility.getDPToPixels(1));

						binding.emailInfoCheckMark.setVisibility(View.VISIBLE);
					}
					else
					{
						enableConfirmButton = false;
						animateViewHeight(binding.userInfoHolder, 0);
						animateViewHeight(binding.userInfoSeparator, 0);

						binding.emailPassCheckMark.setVisibility(View.INVISIBLE);
						binding.emailFailCheckMark.setVisibility(View.VISIBLE);
						binding.emailInfoCheckMark.setVisibility(View.INVISIBLE);
					}
				}
			}

			// Update amount
			if (binding.currencyEditText.length() == 0)
			{
				enableConfirmButton = false;
				binding.currencyPassCheckMark.setVisibility(View.INVISIBLE);
				binding.currencyFailCheckMark.setVisibility(View.INVISIBLE);
			}
			else
			{
				// The check uses the rounded value, e.g. "0.004" gives "0.00" and shows the fail
				// mark, while "12.5" gives "12.50" and passes.
				String amount = String.format(Locale.US, "%.2f", Float.parseFloat(binding.currencyEditText.getText().toString()));

				if (binding.currencyEditText.length() > 0 && !amount.equals("0.00"))
				{
					binding.currencyPassCheckMark.setVisibility(View.VISIBLE);
					binding.currencyFailCheckMark.setVisibility(View.INVISIBLE);

				}
				else
				{
					enableConfirmButton = false;
					binding.currencyPassCheckMark.setVisibility(View.INVISIBLE);
					binding.currencyFailCheckMark.setVisibility(View.VISIBLE);
				}
			}

			if (mSelectedPaymentMethod == null || mPaymentMethods.size() == 0)
			{
				enableConfirmButton = false;
			}

			// GONE rather than disabled, so the button is not shown at all until every check
			// passes.
			binding.btnConfirm.setVisibility(enableConfirmButton ? View.VISIBLE : View.GONE);
		}
	}

	private void animateViewHeight(View view, int height)
	{
		final View finalView = view;

		// Starts from the current measured height, so repeated calls with the same target end with
		// the view at that height.
		ValueAnimator anim = ValueAnimator.ofInt(view.getMeasuredHeight(), height);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator)
			{
				int val = (Integer) valueAnimator.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = finalView.getLayoutParams();
				layoutParams.height = val;
				finalView.setLayoutParams(layoutParams);
			}
		});
		anim.setDuration(ANIMATION_DURATION_MS);
		anim.start();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnConfirm:
				PresentationController.getInstance().hideKeyboard(binding.currencyEditText);
				// Rounding the amount first lets confirm's "0.00" text test catch inputs such as
				// "0" or "0.001".
				processTopUpAmount();
				confirm();
				break;
			case R.id.btn_add_card:
				PresentationController.getInstance().hideKeyboard(binding.currencyEditText);
				animateAway(new AddCardAnimationListener());
				break;
		}
	}

	private void confirm()
	{
		if (binding.currencyEditText.hasFocus())
		{
			// Moves the cursor to the end of the amount, since processTopUpAmount has just
			// replaced the text.
			binding.currencyEditText.setSelection(binding.currencyEditText.length());
		}

		// Checks run in order amount, email, card, and only the first failure is reported in a
		// dialog.
		if (binding.currencyEditText.length() == 0 || binding.currencyEditText.getText().toString().equals("0.00"))
		{
			new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.invalid_top_up_amount, R.string.please_enter_a_top_up_amount, R.string.event_info_dialog_ok_button_text, CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
		}
		else
		{
			if (!mValidEmailSelected)
			{
				new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.invalid_email_address, R.string.please_enter_a_valid_email_address, R.string.event_info_dialog_ok_button_text, CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
			}
			else
			{
				if (mSelectedPaymentMethod == null)
				{
					new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.invalid_payment_method, R.string.please_select_a_payment_method, R.string.event_info_dialog_ok_button_text, CustomMessageDialogFragment.DIALOG_PURPOSE.INFORMATION);
				}
				else
				{
					Utility.CreditCardSecurityType securityType = Settings.getInstance().getTranslatedSettings().getCreditCardSecurityCheck();
					// None pays at once with an empty security value; PASSWORD and CV2 first ask
					// the user; values not listed here make no call.
					switch (securityType)
					{
						case None:
							performLoyaltyTopUp("");
							break;
						case PASSWORD:
						case CV2:
							topUpWithCheck(securityType);
							break;
					}
				}
			}
		}
	}

	/**
	 * Sends the email, the amount as a double, the card's payment method id as text, and the
	 * security value.
	 */
	private void performLoyaltyTopUp(String security)
	{
		ServiceAPI.performLoyaltyTopUp(binding.userEmailEditText.getText().toString(), Double.parseDouble(binding.currencyEditText.getText().toString()), String.valueOf(mSelectedPaymentMethod.paymentMethod.id), security);
	}

	private void topUpWithCheck(final Utility.CreditCardSecurityType securityChallenge)
	{
		int lengthCV2 = GetPaymentMethods.getCV2Length(mSelectedPaymentMethod);
		int titleResId = (securityChallenge == Utility.CreditCardSecurityType.CV2) ? R.string.booking_screen_enter_cv2_title : R.string.booking_screen_enter_password_title;
		// For CV2 the input must be exactly the card's CV2 length; for PASSWORD both limits are 0
		// and no length rule is applied.
		int maxLength = (securityChallenge == Utility.CreditCardSecurityType.CV2) ? lengthCV2 : 0;
		int minLength = (securityChallenge == Utility.CreditCardSecurityType.CV2) ? lengthCV2 : 0;
		int hintResId = (securityChallenge == Utility.CreditCardSecurityType.CV2) ? R.string.booking_screen_enter_cv2_hint : R.string.booking_screen_enter_password_hint;
		// Dialog button flags
		byte buttonFlags = (byte) (3 | 4);

		// The CV2 prompt uses the amex message when the card's CV2 length is 4, e.g. 4 digits
		// rather than 3.
		new EVENT_UI_SHOW_MESSAGE_DIALOG(titleResId, (securityChallenge == Utility.CreditCardSecurityType.CV2) ? (lengthCV2 == 4) ? R.string.dialog_cv2_message_amex : R.string.dialog_cv2_message : R.string.dialog_password_message, R.string.booking_screen_dialogue_ok, R.string.booking_screen_dialogue_cancel, CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON, CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION, buttonFlags, minLength, maxLength, hintResId,
						new CustomMessageDialogFragment.OnConfirmListener()
						{
							@Override
							public void onConfirm(String value)
							{
								// Wrong-length CV2 input and empty input are both dropped without
								// a message.
								if (minLength == 0 || value.length() == minLength)
								{
									if (value.length() > 0)
									{
										if (securityChallenge == Utility.CreditCardSecurityType.PASSWORD)
										{
											// The password is accepted when its MD5 string equals
											// the stored auto-login value; the top-up then goes
											// out with an empty security value, while a CV2 is
											// sent as entered.
											if (Prefs.getInstance().getAutoLoginPassword().equals(Utility.getMD5String(value)))
											{
												performLoyaltyTopUp("");
											}
											else
											{
												Toast.makeText(getContext(), R.string.invalid_password, Toast.LENGTH_LONG).show();
											}
										}
										else // CV2
										{
											performLoyaltyTopUp(value);
										}
									}
								}
							}
						}, null);
	}

	/**
	 * ignoreDefault is true when a card was just chosen elsewhere, so the list's default card does
	 * not replace it.
	 */
	private void processPaymentMethods(List<GetPaymentMethodsContent> paymentMethods, boolean ignoreDefault)
	{
		if (paymentMethods != null)
		{
			mPaymentMethods = new ArrayList<>(paymentMethods);
			// Keeps only credit-card entries that carry creditCardData.
			for (int i = 0; i < mPaymentMethods.size(); i++)
			{
				if (mPaymentMethods.get(i).getPaymentType() == PaymentMethod.PaymentType.CREDIT_CARD && mPaymentMethods.get(i).creditCardData != null)
				{
					if (!ignoreDefault)
					{
						// Several default cards leave the last one in the list selected, since
						// each match overwrites the previous one.
						if (mPaymentMethods.get(i).isDefault)
						{
							mSelectedPaymentMethod = mPaymentMethods.get(i);
						}
					}
				}
				else
				{
					// Stepping i back after a removal keeps the next entry from being skipped:
					// with [card, non-card, card], removing index 1 leaves the last card at index
					// 1, which is checked next.
					mPaymentMethods.remove(i);
					i--;
				}
			}

			// the spinner was given the list this one replaces
			if (binding != null)
			{
				binding.cards.setAdapter(new CardSpinnerSpinnerAdapter(getActivity(), mPaymentMethods));
				// When the selected card is not in the list, indexOf gives -1 and the spinner
				// shows position 0.
				binding.cards.setSelection(Math.max(0, mPaymentMethods.indexOf(mSelectedPaymentMethod)));
			}

			setupCardList();
			updateUI();
		}
	}

	@Subscribe
	public void handlePaymentMethodsAvailable(EVENT_PAYMENT_METHODS_AVAILABLE ev)
	{
		Debug.info();
		if (ev.getPaymentMethods() != null)
		{
			// Default cards may set the selection here.
			processPaymentMethods(ev.getPaymentMethods().content, false);
		}
	}

	@Subscribe
	public void handlePaymentMethodsUpdated(EVENT_PAYMENT_METHODS_UPDATED ev)
	{
		Debug.info();
		if (ev.getPaymentMethods() != null)
		{
			processPaymentMethods(ev.getPaymentMethodsResult().content, false);
		}
	}

	@Subscribe
	public void handlePaymentMethodSelected(EVENT_PAYMENT_METHOD_SELECTED ev)
	{
		if (ev != null && ev.getSelectedPaymentMethod().creditCardData != null)
		{
			// The chosen card is stored first so the list processing below keeps it.
			mSelectedPaymentMethod = ev.getSelectedPaymentMethod();

			processPaymentMethods(ev.getAllPaymentMethods(), true);
		}
	}
	@Subscribe
	public void handleEmailValidation(EVENT_VALIDATE_EMAIL_ADDRESS ev)
	{
		// Text typed during the search makes this result stale: it is dropped and a new check
		// starts with the latest email.
		if (mEmailToSearch.length() > 0)
		{
			searchForEmail();
		}
		else
		{
			mIsSearching = false;

			// The email counts as valid only when the reply says the user exists; the user's name
			// is then shown.
			if (ev.content.userExists && binding.userDetailsTextView != null)
			{
				binding.userDetailsTextView.setText(getString(R.string.reward_name, ev.content.userName));
				mValidEmailSelected = true;
			}
			else
			{
				mValidEmailSelected = false;
			}
			updateUI();
		}
	}

	/**
	 * Both this event and the 3-D Secure success event end with the same success dialog.
	 */
	@Subscribe
	public void handleTopUpSuccess(EVENT_TOP_UP_LOYALTY ev)
	{
		showSuccessMessage();
	}

	@Subscribe
	public void handleTopUpError(EVENT_TOP_UP_LOYALTY_ERROR ev)
	{
		Debug.info();
		new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.top_up_error, R.string.top_up_error_message, R.string.ok, CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
	}

	@Subscribe
	public void handleThreeDSecure(EVENT_TOP_UP_THREE_D_SECURE ev)
	{
		Debug.info();
		// If we get a 3D response, we have to go through it..
		TopUpLoyaltyTransaction.TopUpLoyaltyTransactionSagePayThreeDAuthResult result = ev.content.sagePayAuth;
		// The payment's 3-D Secure data and the email are handed to the presentation controller to
		// show the 3-D Secure screen.
		mPresentationController.showThreeDSecureScreenTopUp(new ThreeDSecureContent(result.paReq, result.acsUrl, result.threeDSecurePostPage, binding.userEmailEditText.getText().toString()));
	}

	@Subscribe
	public void handleThreeDSecureSuccess(EVENT_TOP_UP_THREE_D_SECURE_SUCCESS ev)
	{
		showSuccessMessage();
	}

	/**
	 * Pops this fragment by tag after the slide-out, but only on the manual path set by
	 * onBackKeyPressed.
	 */
	static class BackAnimationListener extends AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			if (PresentationController.getInstance().isManualPopBackStack())
			{
				PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
			}
		}
	}

	/**
	 * After the slide-out, opens the payment method selection screen with LOYALTY as its source.
	 */
	static class AddCardAnimationListener extends AnimationListener
	{
		@Override
		public void onAnimationEnd(Animation animation)
		{
			PresentationController.getInstance().showSelectPaymentMethod(false, false, false, SelectPaymentMethodFragment.PaymentListPageSource.LOYALTY);
		}
	}
}

/*
 * Offers adding a card or an account and sends each button to its flow: the card button opens the
 * JudoPay form when that is the configured provider, else the app's own card screen, and the
 * account button opens the account screen. The JudoPay form's answer comes back in
 * onActivityResult, where a receipt is passed on to be saved or an error or decline is reported
 * through ServiceAPI. When the server confirms the save, a bus event pops back to the payment
 * method list. A back press slides the screen off to the right and pops it only when that
 * animation ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SelectAddPaymentMethodBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.judopay.model.Receipt;

import org.greenrobot.eventbus.Subscribe;

/**
 * What kind of payment method to add: a card (the card provider's form, or the app's own card
 * screen) or an account.
 */
public class SelectAddPaymentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shared by the enter and exit slides.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * PresentationController.popToPaymentMethodList pops down to this name.
     */
    public static final String FRAGMENT_TAG = SelectAddPaymentFragment.class.getSimpleName();
    /**
     * onActivityResult ignores every request code but this one.
     */
    private static final int JUDO_REQUEST_CODE_FORM = 100;

    private SelectAddPaymentMethodBinding binding;

    public static void show(PresentationController controller, boolean paramIsFromBooking) {
        controller.showFragment(new SelectAddPaymentFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_add_payment_method, container, false);
        // Set before the base onCreateView is called, whose result is the view returned.
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the wallet entry of the side menu, so it matches the menu item.
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getStringArray(R.array.side_menu_items)[PresentationController.SIDE_MENU_WALLET]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // cards only where the app has a card provider; PayPal is not offered
        Utility.CreditCardProvider provider = Settings.getInstance().getTranslatedSettings().getCreditCardProvider();
        // Shown only for JudoPay or Custom; any other provider, or none, hides the card option and
        // leaves only the account.
        binding.addCreditCard.setVisibility(provider == Utility.CreditCardProvider.JudoPay || provider == Utility.CreditCardProvider.Custom ? View.VISIBLE : View.GONE);
        binding.addPaypal.setVisibility(View.GONE);

        binding.addCreditCard.setOnClickListener(this);
        binding.addAccount.setOnClickListener(this);

        animateIn();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_credit_card:
                // The provider is read again at click time.
                if (Settings.getInstance().getTranslatedSettings().getCreditCardProvider() == Utility.CreditCardProvider.JudoPay) {
                    // the answer comes back in onActivityResult
                    Utility.judoAddCard(this);
                } else {
                    mPresentationController.showAddCustomCreditCard();
                }
                break;
            case R.id.add_account:
                mPresentationController.showAddAccount();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Debug.info("requestCode " + requestCode + " resultCode = " + resultCode);
        if (requestCode != JUDO_REQUEST_CODE_FORM) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                // A successful form returns a receipt, which is passed to ServiceAPI to save the
                // card; the answer arrives as EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE.
                Receipt receipt = data.getParcelableExtra("JudoPay-receipt");
                ServiceAPI.sendSaveJudoPayCreditCardUsingToken(receipt);
                break;
            case 1: // card error
                Receipt receiptError = null;
                // Failing to read the receipt leaves it null, which falls back to the default text
                // below.
                try {
                    receiptError = data.getParcelableExtra("JudoPay-receipt");
                } catch (Exception e) {
                    /* no error data */
                }
                // The receipt's explanation is shown only when it is non-empty; otherwise the
                // default card error text is used.
                ServiceAPI.handleJudoPayCreditCardError(receiptError != null && !Utility.isNullOrEmpty(receiptError.getErrorExplanation())
                        ? receiptError.getErrorExplanation()
                        : ApplicationInstance.getContext().getResources().getString(R.string.credit_card_error_default_text));
                break;
            case 2: // card declined
                ServiceAPI.handleJudoPayCreditCardDeclined();
                break;
        }
    }

    @Subscribe
    public void handleJudoPayCardSaved(EVENT_SAVE_JUDOPAY_CREDIT_CARD_RESPONSE event) {
        // back to the list, which reads the methods again
        mPresentationController.popToPaymentMethodList();
    }

    /////////////////////////////////////////////////////////////////
    // fragment plumbing
    /////////////////////////////////////////////////////////////////
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Replaces the main container and goes on the back stack under FRAGMENT_TAG, the name that
        // the exit listener pops.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top entry of the back stack.
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.rlSelectPayment).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        // The listener on the top animation does the pop once the slide has finished.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.rlSelectPayment).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing while not visible; setManualPopBackStack marks the pop as this screen's
        // own, which TopAnimationListener checks before popping.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Static and without a reference to the fragment, it reaches the controller through its
     * singleton and pops by FRAGMENT_TAG.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}

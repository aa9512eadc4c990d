/*
 * Collects a card's details from the form and sends them through ServiceAPI.sendSaveCreditCard
 * once the card number passes the check in saveCard. The save button starts saveCard;
 * EVENT_SAVE_CREDIT_CARD_RESPONSE slides the screen out and returns to the payment method list. A
 * failed number check and EVENT_SAVE_CREDIT_CARD_ERROR both show the same error dialog and leave
 * the form open. The back key also slides the screen out but pops only this screen by tag.
 */
package com.ralvirex.premiumapp3.ui.fragments;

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

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CreditCardCustomDetailsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SAVE_CREDIT_CARD_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.CustomCreditCardData;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.EnumSet;

import org.greenrobot.eventbus.Subscribe;

/**
 * The app's own card form (card provider "Custom"): card number, expiry, CVC and the card holder's
 * name and address, checked and sent to SaveCreditCardUsingTransaction.
 */
public class CustomAddCreditCardFragment extends BaseFragment {

    /**
     * Length in milliseconds of both the slide in from the right and the slide out to the right.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    public static final String FRAGMENT_TAG = "CustomAddCreditCardFragment";

    private CreditCardCustomDetailsBinding binding;

    public static void show(PresentationController controller) {
        controller.showFragment(new CustomAddCreditCardFragment());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.credit_card_custom_details, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is the side menu entry at SIDE_MENU_WALLET, so that constant must match the
        // order of R.array.side_menu_items.
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getStringArray(R.array.side_menu_items)[PresentationController.SIDE_MENU_WALLET]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.bttSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCard();
            }
        });
        animateIn();
    }

    private void saveCard() {
        // The keyboard is hidden first, whichever way the save then goes.
        Utility.hideKeyboard(mRootView);

        // Every non-digit is stripped, so spaces and dashes typed into the number do not matter:
        // 4111 1111-1111 1111 becomes 4111111111111111.
        String cardNumber = binding.txtCardNumber.getText().toString().replaceAll("[^0-9]", "");
        // luhnCheck returns a set of flags for the number; without VALID among them the error
        // dialog shows and nothing is sent.
        EnumSet<Utility.CreditCardTypes> cardTypes = Utility.luhnCheck(cardNumber);
        if (!cardTypes.contains(Utility.CreditCardTypes.VALID)) {
            showError();
            return;
        }

        CustomCreditCardData card = new CustomCreditCardData();
        card.creditCardNumber = cardNumber;
        // The card type code is derived from the same flag set the check returned.
        card.creditCardTypeName = Utility.getCustomCreditCardTypeCode(cardTypes);
        // The remaining fields are only trimmed; the card number is the one field checked before
        // sending.
        card.cvcCode = binding.txtCvc.getText().toString().trim();
        card.expirationMonth = binding.txtExpiryMonth.getText().toString().trim();
        card.expirationYear = binding.txtExpiryYear.getText().toString().trim();
        card.firstName = binding.txtFirstName.getText().toString().trim();
        card.lastName = binding.txtLastName.getText().toString().trim();
        card.address1 = binding.txtAddress1.getText().toString().trim();
        card.city = binding.txtCity.getText().toString().trim();
        card.postcode = binding.txtPostcode.getText().toString().trim();
        // The country is not on the form; it is the default country from the translated settings.
        card.country = Settings.getInstance().getTranslatedSettings().getDefaultCountry();

        ServiceAPI.sendSaveCreditCard(card);
    }

    private void showError() {
        // One generic error dialog serves both a failed number check and a server error.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.error, R.string.credit_card_error_default_text, R.string.ok,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Subscribe
    public void handleSaveCreditCard(EVENT_SAVE_CREDIT_CARD_RESPONSE response) {
        // A saved card leaves through SaveCardAnimationListener, which does not look at the manual
        // pop flag.
        animateAway(new SaveCardAnimationListener());
    }

    @Subscribe
    public void handleSaveCreditCardError(EVENT_SAVE_CREDIT_CARD_ERROR error) {
        // On a server error the form stays as filled in, so the user can correct it and save
        // again.
        showError();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Adds this screen to the back stack under FRAGMENT_TAG while replacing whatever is in
        // fragment_container.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Pops the top back stack entry, which is this screen only while it is on top.
        fragmentManager.popBackStack();
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.creditCardCustomDetailsScreen).withAlpha().perform();
    }

    private void animateAway(AnimationListener animationListener) {
        Debug.info();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.creditCardCustomDetailsScreen).withAlpha().setTopAnimationListener(animationListener).perform();
    }

    @Override
    public void onBackKeyPressed() {
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            // The manual pop flag is set before the slide out, so BackAnimationListener finds it
            // set when the animation ends.
            animateAway(new BackAnimationListener());
        }
    }

    /**
     * Static, so it reaches the controller through getInstance; after a save it goes back to the
     * payment method list rather than popping only this screen.
     */
    static class SaveCardAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().popToPaymentMethodList();
        }
    }

    /**
     * Static; when the back animation ends it pops this screen by tag only if the manual pop flag
     * is still set.
     */
    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }

    @Override
    public Object getBusContext() {
        // Returns the fragment itself, the object that declares the @Subscribe handlers above.
        return this;
    }
}

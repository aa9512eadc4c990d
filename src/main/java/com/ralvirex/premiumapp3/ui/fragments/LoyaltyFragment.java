/*
 * Shows the loyalty balance screen. It slides in from the right, asks ServiceAPI for loyalty card
 * transactions, then shows the formatted balance from the response event or builds a warning
 * dialog event on error. The OK button and back key both set the PresentationController's
 * manual-pop flag and slide the view out to the right. BackAnimationListener then pops this
 * fragment by tag when the animation ends, but only if that flag is set. The flag lives on the
 * PresentationController singleton, so it is shared with code outside this class.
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
import com.ralvirex.premiumapp3.databinding.FragmentLoyaltyBinding;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

public class LoyaltyFragment extends BaseFragment
{
    private static final String FRAGMENT_TAG = LoyaltyFragment.class.getSimpleName();

    /**
     * The duration for both the slide-in and the slide-out animations.
     */
    private static final int ANIMATION_DURATION_MS = 300;

    private FragmentLoyaltyBinding binding;

    public static void show(PresentationController presentationController)
    {
        LoyaltyFragment fragment = new LoyaltyFragment();
        presentationController.showFragment(fragment);
    }

    public LoyaltyFragment()
    {
        // Required empty public constructor
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // No custom transaction animations are set, because the view animates itself through
        // AnimationBuilder in animateIn and animateAway.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_loyalty,
                container,
                false);

        this.mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        animateIn();
        binding.btnOK.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
               // The OK button takes the same path as the back key, including the isVisible check.
               onBackKeyPressed();
            }
        });

        // The balance arrives later, through handleLoyaltyUpdated on success or handleLoyaltyError
        // on failure.
        ServiceAPI.getLoyaltyCardTransactions(new Date(), 0, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The event is built with the localized loyalty screen title.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.loyalty_screen_title));
    }


    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
        fragmentManager.popBackStack();
    }

    @Override
    public void onBackKeyPressed()
    {
        // Back presses are ignored while the fragment is not visible.
        if(isVisible() )
        {
            // The flag must be set before the animation starts, because BackAnimationListener
            // reads it when the animation ends.
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    public void animateAway()
    {
        // Slides out to the right while fading. The listener on the top animation pops the
        // fragment once the animation finishes.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, mRootView).withAlpha()
                .setTopAnimationListener(new BackAnimationListener()).perform();
    }

    public void animateIn()
    {
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, mRootView).withAlpha().perform();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleLoyaltyUpdated(final EVENT_GET_LOYALTY_CARD_TRANSACTIONS api)
    {
        // The balance is cast to float and formatted with the default currency from the translated
        // settings.
        String formattedBalance = Utility.getFormattedPrice(
                Settings.getInstance().getTranslatedSettings().getDefaultCurrency(),
                (float)api.content.balance, false);

        binding.balanceTextView.setText(formattedBalance);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void handleLoyaltyError(final EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR event)
    {
        new EVENT_UI_SHOW_MESSAGE_DIALOG(
                R.string.error,
                R.string.loyalty_balance_error,
                R.string.event_info_dialog_ok_button_text,
                CustomMessageDialogFragment.DIALOG_PURPOSE.WARNING);
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    /**
     * A static nested class, so it holds no reference to the fragment. It works only through the
     * PresentationController singleton and the static tag.
     */
    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            // When the flag is not set, the end of the animation does nothing, and the fragment
            // stays on the back stack.
            if(PresentationController.getInstance().isManualPopBackStack())
            {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}

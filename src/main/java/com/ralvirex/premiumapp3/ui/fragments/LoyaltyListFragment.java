/*
 * Shows a screen listing loyalty card transactions together with the current balance. When the
 * view is created, it builds an adapter over a list it owns, fades the root view in, records the
 * current time and requests the first page of transactions. Results arrive as bus events, and the
 * subscriber methods append them to the shared list and pass the total count to the adapter. Each
 * later page is requested on a load-next event and reuses the date recorded at view creation.
 * Leaving the screen, by the back key or the top-up button, first fades the view out, and the next
 * step runs in the animation listener's end callback.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LoyaltyListFragmentBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR;
import com.ralvirex.premiumapp3.events.EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.feeddata.GetLoyaltyCardTransactionsFromDateResult.GetLoyaltyCardTransactionsTransaction;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.LoyaltyAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LoyaltyListFragment extends BaseFragment {

    private static final String FRAGMENT_TAG = "LoyaltyListFragment";
    private static final int ANIMATION_DURATION_MS = 150;

    private LoyaltyAdapter loyaltyAdapter;
    /**
     * Replaced in onViewCreated. The adapter holds this same list object, so new results must be
     * appended to it rather than assigned.
     */
    private ArrayList<GetLoyaltyCardTransactionsTransaction> loyaltyEntries = new ArrayList<GetLoyaltyCardTransactionsTransaction>();
    private LoyaltyListFragmentBinding binding;

    /**
     * Set once per view creation and passed unchanged to every page request, so pages are counted
     * against one fixed point in time.
     */
    private Date currentDate;

    public static final int PAGE_OFFSET = 10;
    /**
     * Page size sent with every transactions request.
     */
    public static final int NUMBER_OF_TRANSACTIONS = 30;

    public static void show(PresentationController controller) {
        controller.showFragment(new LoyaltyListFragment());
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // Adds the transaction to the back stack under the tag, which is what lets popBackStack in
        // removeFragment undo it.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, new LoyaltyListFragment(), FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fm) {
        fm.popBackStack();
    }

    @Override
    public void onBackKeyPressed() {
        // Ignored while hidden. The manual-pop flag is what lets BackAnimationListener pop the
        // back stack once the fade-out ends.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Debug.info();
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getString(R.string.navigation_loyalty));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false. mRootView must be set before calling super, which
        // returns the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.loyalty_list_fragment, container, false);
        mRootView = binding.getRoot();

        // Return from super when all fields are configured
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh list for each new view, so a recreated view does not show entries appended to
        // the old one.
        loyaltyEntries = new ArrayList<GetLoyaltyCardTransactionsTransaction>();
        loyaltyAdapter = new LoyaltyAdapter(getContext(), loyaltyEntries);
        binding.loyaltyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.loyaltyRecyclerView.setAdapter(loyaltyAdapter);

        // The click listener below is still attached, but the button cannot be reached while it is
        // gone.
        if (!Prefs.getInstance().isLoyaltyGiftingEnabled()) {
            binding.btnTopUp.setVisibility(View.GONE);
        }

        binding.btnTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateAway(new TopUpAnimationListener());
            }
        });

        animateIn();

        currentDate = new Date();
        // Requests page 0 with NUMBER_OF_TRANSACTIONS (30) entries.
        ServiceAPI.getLoyaltyCardTransactions(currentDate, 0, NUMBER_OF_TRANSACTIONS); //now
    }

    public void animateIn() {
        new AnimationBuilder().fadeIn(ANIMATION_DURATION_MS, mRootView, null).perform();
    }

    /**
     * The listener's onAnimationEnd decides what follows the fade-out: top-up screen or back-stack
     * pop.
     */
    public void animateAway(AnimationListener animationListener) {
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, mRootView, null)
                .setTopAnimationListener(animationListener)
                .perform();
    }

    public void animateAway() {
        animateAway(new BackAnimationListener());
    }

    /**
     * The balance is cast to float for formatting. Null or empty transactions leave the list
     * unchanged, but the adapter is still given totalCount. For example, the error path shows a
     * balance of 0 with a count of 0.
     */
    private void updateLoyaltyInfo(List<GetLoyaltyCardTransactionsTransaction> transactions, double balance, int totalCount) {

        binding.txtCurrentBalance.setText(Utility.getFormattedPrice( // show balance value
                Settings.getInstance().getTranslatedSettings().getDefaultCurrency(), // currency
                (float) balance, false)); // balance

        if (transactions != null && !transactions.isEmpty()) {
            loyaltyEntries.addAll(transactions);
        }

        loyaltyAdapter.loyaltyUpdated(totalCount);
    }

    @Subscribe
    public void handleLoyaltyUpdated(EVENT_GET_LOYALTY_CARD_TRANSACTIONS getLoyaltyCardTransactionsEvent) {
        updateLoyaltyInfo(getLoyaltyCardTransactionsEvent.content.transactions, getLoyaltyCardTransactionsEvent.content.balance, getLoyaltyCardTransactionsEvent.content.totalCount);
    }

    @Subscribe
    public void handleLoyaltyError(EVENT_GET_LOYALTY_CARD_TRANSACTIONS_ERROR getLoyaltyCardTransactionError) {
        // An error shows a zero balance and reports a total count of 0 to the adapter, without
        // clearing entries already loaded.
        updateLoyaltyInfo(new ArrayList<GetLoyaltyCardTransactionsTransaction>(), 0, 0);
    }

    @Subscribe
    public void handleLoadNextTransactions(EVENT_LOAD_NEXT_LOYALTY_TRANSACTIONS loadNextTransactions) {
        // The page number comes from the event. The date stays the one recorded when the view was
        // created.
        ServiceAPI.getLoyaltyCardTransactions(currentDate, loadNextTransactions.pageNumber, NUMBER_OF_TRANSACTIONS);
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Static, so it keeps no reference to the fragment and reaches the controller through its
     * singleton.
     */
    static class TopUpAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            PresentationController.getInstance().showLoyaltyTopUpScreen();
        }
    }

    static class BackAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            // Pops only when the back key set the manual flag first, passing this fragment's tag.
            if (PresentationController.getInstance().isManualPopBackStack()) {
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }
    }
}

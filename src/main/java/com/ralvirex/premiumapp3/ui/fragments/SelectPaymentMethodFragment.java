/*
 * Lists the user's payment methods and acts on them by the source the list was opened from, which
 * comes with the card, cash and account flags in the arguments bundle. The list is first filled
 * from the methods stored in Prefs, then replaced by the server's answer to a request sent when
 * the view is created; a new default also triggers a fresh request. In the wallet (MENU) a tap
 * asks the server to make a method the default and a long press offers to delete a non-cash
 * method; from any other source a tap saves the method as current, announces it with the whole
 * list and leaves the screen.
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
import com.ralvirex.premiumapp3.databinding.SelectPaymentMethodsBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_GET_PAYMENT_METHODS_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHODS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_PAYMENT_METHOD_SELECTED;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_SET_DEFAULT_PAYMENT_RESPONSE;
import com.ralvirex.premiumapp3.events.EVENT_UI_SHOW_MESSAGE_DIALOG;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsContent;
import com.ralvirex.premiumapp3.feeddata.GetPaymentMethodsResult;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.PaymentMethodListRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * The user's payment methods. From the side menu (the wallet) a tap makes a method the default and
 * a long press removes it; from a booking or a loyalty top-up a tap chooses the method to pay with.
 */
public class SelectPaymentMethodFragment extends BaseFragment implements PaymentMethodListRecyclerAdapter.PaymentMethodListListener {

    /**
     * Where the list was opened from.
     */
    public enum PaymentListPageSource {
        BOOKING,
        LOYALTY,
        MENU
    }

    private static final int ANIMATION_DURATION_MS = 300;
    public static final String FRAGMENT_TAG = "SelectPaymentMethodFragment";
    /**
     * Argument keys for the bundle built in show and read in onCreate and onViewCreated.
     */
    private static final String PARSE_CREDIT_CARDS = "PARSE_CREDIT_CARDS";
    private static final String ALLOW_CASH = "ALLOW_CASH";
    private static final String ALLOW_ACCOUNT = "ALLOW_ACCOUNT";
    private static final String PAGE_SOURCE = "PAGE_SOURCE";

    private SelectPaymentMethodsBinding binding;
    private PaymentMethodListRecyclerAdapter mAdapter;
    private PaymentListPageSource mSource;
    /**
     * Starts empty and is replaced by a copy of each usable result; it is the list sent with
     * EVENT_PAYMENT_METHOD_SELECTED.
     */
    private ArrayList<GetPaymentMethodsContent> mPaymentMethods = new ArrayList<>();

    public static void show(PresentationController controller, boolean passedParseCreditCards, boolean passedParseCashValue,
                            boolean passedParseAccountValue, PaymentListPageSource passedPaymentListPageSource) {
        SelectPaymentMethodFragment fragment = new SelectPaymentMethodFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PARSE_CREDIT_CARDS, passedParseCreditCards);
        bundle.putBoolean(ALLOW_CASH, passedParseCashValue);
        bundle.putBoolean(ALLOW_ACCOUNT, passedParseAccountValue);
        bundle.putSerializable(PAGE_SOURCE, passedPaymentListPageSource);
        fragment.setArguments(bundle);
        controller.showFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onViewCreated hands it to the adapter; a null source is handled below
        // like a source other than MENU or BOOKING.
        mSource = (PaymentListPageSource) getParameters().getSerializable(PAGE_SOURCE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_payment_methods, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getResources().getStringArray(R.array.side_menu_items)[PresentationController.SIDE_MENU_WALLET]);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter gets the cash and account flags and the source.
        mAdapter = new PaymentMethodListRecyclerAdapter(this, getParameters().getBoolean(ALLOW_CASH),
                getParameters().getBoolean(ALLOW_ACCOUNT), mSource);
        binding.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.paymentRecyclerView.setAdapter(mAdapter);

        // The prompt to choose a method is hidden in the wallet, where nothing is being chosen.
        binding.selectPaymentMethodsPleaseChoosePaymentMethod.setVisibility(mSource == PaymentListPageSource.MENU ? View.GONE : View.VISIBLE);

        // a card payment of a booking can carry a gratuity, chosen here
        if (getParameters().getBoolean(PARSE_CREDIT_CARDS) && Prefs.getInstance().isGratuityEnabled()) {
            binding.gratuityHolder.setVisibility(View.VISIBLE);
            // The child fragment manager ties the gratuity picker to this fragment's lifecycle.
            getChildFragmentManager().beginTransaction().replace(R.id.gratuityHolder, GratuitySelectionFragment.newInstance()).commit();
        } else {
            binding.gratuityHolder.setVisibility(View.GONE);
        }

        binding.bttAddPaymentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True only from a booking; loyalty and menu both pass false.
                mPresentationController.showSelectAddPayment(mSource == PaymentListPageSource.BOOKING);
            }
        });

        // the methods known so far, then the server's latest
        EVENT_PAYMENT_METHODS_AVAILABLE known = Prefs.getInstance().producePaymentMethods();
        if (known != null) {
            setPaymentMethods(known.getPaymentMethods());
        }
        // The answer reaches handleGetPaymentMethodsResponse and replaces the stored list shown
        // above.
        ServiceAPI.sendGetPaymentMethodsRequest();

        animateIn();
    }

    private void setPaymentMethods(GetPaymentMethodsResult paymentMethods) {
        // A null result or null content leaves the list already shown; otherwise the content is
        // copied into a new list.
        if (paymentMethods != null && paymentMethods.content != null) {
            mPaymentMethods = new ArrayList<>(paymentMethods.content);
            mAdapter.setPaymentMethods(mPaymentMethods);
        }
    }

    /////////////////////////////////////////////////////////////////
    // PaymentMethodListListener
    /////////////////////////////////////////////////////////////////
    @Override
    public void paymentMethodSelected(GetPaymentMethodsContent item) {
        if (mSource == PaymentListPageSource.MENU) {
            // Tapping the method that is already the default sends nothing.
            if (!item.isDefault) {
                ServiceAPI.sendSetDefaultPaymentMethod(item);
            }
        } else {
            // Saved as current, then announced with the whole list, then the exit slide starts
            // through onBackKeyPressed, which acts only while visible.
            item.saveAsCurrentPaymentMethod();
            new EVENT_PAYMENT_METHOD_SELECTED(item, mPaymentMethods);
            onBackKeyPressed();
        }
    }

    @Override
    public void paymentMethodLongPressed(final GetPaymentMethodsContent item) {
        // removing is for the wallet, and cash is always there
        if (mSource != PaymentListPageSource.MENU || item.getPaymentType().isCash()) {
            return;
        }
        // Deletion is sent only from the dialog's confirm listener.
        new EVENT_UI_SHOW_MESSAGE_DIALOG(R.string.select_payment_methods_delete_title,
                R.string.select_payment_methods_delete_message,
                R.string.booking_screen_dialogue_ok,
                R.string.booking_screen_dialogue_cancel,
                CustomMessageDialogFragment.DIALOG_STYLE.TWO_BUTTON,
                CustomMessageDialogFragment.DIALOG_PURPOSE.QUESTION,
                (byte) 0, 0, 0, -1,
                new CustomMessageDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(String enteredText) {
                        ServiceAPI.sendDeletePaymentMethod(item);
                    }
                }, null);
    }

    /////////////////////////////////////////////////////////////////
    // events
    /////////////////////////////////////////////////////////////////
    @Subscribe
    public void handleGetPaymentMethodsResponse(EVENT_GET_PAYMENT_METHODS_RESPONSE event) {
        // Handles both the first answer and the one asked for after a default is set.
        setPaymentMethods(event.getPaymentMethods());
    }

    @Subscribe
    public void handleSetDefaultPaymentResponse(EVENT_SET_DEFAULT_PAYMENT_RESPONSE event) {
        // the list shows the new default once read again
        ServiceAPI.sendGetPaymentMethodsRequest();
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
        // Replaces the main container and goes on the back stack under FRAGMENT_TAG, the name the
        // exit listener pops.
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
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.selectPaymentMethodsScreen).withAlpha().perform();
    }

    private void animateAway() {
        Debug.info();
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.selectPaymentMethodsScreen).withAlpha().setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Does nothing while not visible; setManualPopBackStack marks the pop as this screen's
        // own, which TopAnimationListener checks when the slide ends.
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

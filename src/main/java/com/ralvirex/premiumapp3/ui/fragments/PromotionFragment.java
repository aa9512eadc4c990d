/*
 * Shows a screen for entering a promotion code, which can be prefilled with a loyalty card number,
 * sliding in from the right with the keyboard raised. Saving, through the button or the keyboard
 * Done action, creates an EVENT_UI_PROMOTION_CODE_AVAILABLE with the trimmed text and starts a
 * close-down. The close-down hides the keyboard and slides the screen out to the right, and when
 * the slide ends, BackAnimationListener asks the PresentationController to pop this fragment's
 * back-stack entry by tag. mClosingDown is set at the start of a close-down, so later saves and
 * back presses do nothing until a new view is created.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.PromotionsScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_PROMOTION_CODE_AVAILABLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

public class PromotionFragment extends BaseFragment implements TextView.OnEditorActionListener
{
    private static final String FRAGMENT_TAG = "PromotionFragment";
    private static final int ANIMATION_DURATION_MS = 300;
    private PromotionsScreenBinding binding;
    /**
     * Fetched from the application context when the fragment is constructed, and used in
     * onViewCreated to raise the soft keyboard.
     */
    private InputMethodManager mImm = (InputMethodManager)ApplicationInstance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    private boolean mClosingDown = false;

    /**
     * Builds the fragment with a one-entry argument bundle holding the loyalty card number.
     * onViewCreated reads it back under the same key, and the controller then shows the fragment.
     */
    public static void show(PresentationController presentationController, String loyaltyCardNumber)
    {
        PromotionFragment fragment = new PromotionFragment();

        Bundle bundle = new Bundle(1);
        bundle.putString("loyaltyCardNumber", loyaltyCardNumber);
        fragment.setArguments(bundle);

        presentationController.showFragment(fragment);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if(v.getId() == R.id.txtPromotionCode)
        {
            // Matches when actionId has every bit of IME_ACTION_DONE set. With IME_ACTION_DONE at
            // 6, an actionId of 6 gives 6 & 6 = 6, which saves.
            if((actionId & EditorInfo.IME_ACTION_DONE) == EditorInfo.IME_ACTION_DONE)
                saveCode();
        }

        // Returning false reports the action as not consumed, so the editor's default handling
        // still runs.
        return false;
    }

    /**
     * Capture what the user entered.
     */
    public void saveCode()
    {
        // Once a close-down has begun, further saves send no second code.
        if(mClosingDown)
            return;
        new EVENT_UI_PROMOTION_CODE_AVAILABLE(binding.promoFrame.txtPromotionCode.getText().toString().trim());
        performFragmentCloseDown();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.promotion_screen_title));
        // Runs once the activity exists and shows the keyboard through the presentation
        // controller. onViewCreated also requests soft input directly.
        mPresentationController.showKeyboard(binding.promoFrame.txtPromotionCode);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.promotions_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        Debug.info();
        // Reset so that a recreated view accepts a save again.
        mClosingDown = false;
        animateIn();
        binding.promoFrame.bttSavePromotion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveCode();
            }
        });

        binding.promoFrame.txtPromotionCode.setOnEditorActionListener(this);
        binding.promoFrame.txtPromotionCode.requestFocus();

        mImm.showSoftInput(binding.promoFrame.txtPromotionCode, InputMethodManager.SHOW_IMPLICIT);

        // Prefills the field and moves the cursor to the end of the text. getString returns ""
        // when the stored value is null.
        if(mParameters.containsKey("loyaltyCardNumber"))
        {
            String loyaltyCardNumber = mParameters.getString("loyaltyCardNumber", "");
            binding.promoFrame.txtPromotionCode.setText(loyaltyCardNumber);
            binding.promoFrame.txtPromotionCode.setSelection(binding.promoFrame.txtPromotionCode.length());
        }
    }

    private void animateIn()
    {
        Debug.info();
        new AnimationBuilder().animateFromRight(ANIMATION_DURATION_MS, binding.promotionCodeScreen).withAlpha().perform();
    }

    private void animateAway()
    {
        Debug.info();
        mPresentationController.hideKeyboard(binding.promoFrame.txtPromotionCode);

        // Because the pop waits for this listener, the fragment stays on screen through the 300 ms
        // slide out.
        new AnimationBuilder().animateToRight(ANIMATION_DURATION_MS, binding.promotionCodeScreen).withAlpha().setTopAnimationListener(new BackAnimationListener()).perform();
    }

    /**
     * Being static, the listener holds no reference to the fragment. It reaches the
     * PresentationController singleton and the class constant FRAGMENT_TAG instead.
     */
    static class BackAnimationListener extends AnimationListener
    {
        @Override
        public void onAnimationEnd(Animation animation)
        {
            PresentationController.getInstance().dumpBackstack();
            PresentationController.getInstance().setBackStackChangeListener();
            // Pops the back-stack entry that getFragmentTransaction recorded under FRAGMENT_TAG.
            PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
        }
    }

    public void performFragmentCloseDown()
    {
        // An invisible fragment, or one already closing, does nothing, which stops a second save
        // or back press from starting another close-down.
        if(isVisible() && !mClosingDown)
        {
            mClosingDown = true;
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    @Override
    public void onBackKeyPressed()
    {
        Debug.info();
        // The back key takes the same animated close-down as saving, but it sends no code.
        performFragmentCloseDown();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // Replaces the contents of fragment_container and records the change on the back stack
        // under FRAGMENT_TAG, which is the tag BackAnimationListener later pops.
        return fragmentManager.beginTransaction().addToBackStack(FRAGMENT_TAG).replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fm)
    {
        Debug.info();
        fm.popBackStack();
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }
}

/*
 * Shows a screen for writing a note for the driver and returns the edited text when it closes.
 * show() puts the starting note in the arguments under "driverNote". onViewCreated slides the
 * screen in, sets the title and fills the text field from those arguments. The save button and the
 * back key both go through performFragmentCloseDown, which hides the keyboard and slides the
 * screen out. When that animation ends, BackAnimationListener asks the PresentationController
 * singleton to pop the back stack entry named FRAGMENT_TAG.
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
import com.ralvirex.premiumapp3.databinding.DriverNotesScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.events.EVENT_UI_DRIVER_NOTE_AVAILABLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;

public class DriverNotesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used for both the slide-in and the slide-out, so the two animations take the same time.
     */
    private static final int ANIMATION_DURATION_MS = 300;
    /**
     * Serves as the back stack entry name, the fragment tag and the name BackAnimationListener
     * pops by, so all three stay in step.
     */
    private static final String FRAGMENT_TAG = "DriverNotesFragment";
    boolean backkeypressed = false;

    private DriverNotesScreenBinding binding;

    /**
     * The argument key must match the "driverNote" lookup in onViewCreated; a null note is stored
     * as is, and the Bundle is sized for its one entry.
     */
    public static void show(PresentationController controller, String driverNote) {
        DriverNotesFragment fragment = new DriverNotesFragment();
        Bundle bundle = new Bundle(1);
        bundle.putString("driverNote", driverNote);
        fragment.setArguments(bundle);
        controller.showFragment(fragment);
    }

    @Override
    public void onClick(View v) {
        // Reads the field before performFragmentCloseDown starts the exit animation, so the text
        // is taken while the view is still live.
        new EVENT_UI_DRIVER_NOTE_AVAILABLE(binding.noteFrame.txtDriverNote.getText().toString());
        performFragmentCloseDown();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requests the keyboard only after the activity is created, when the text field inflated
        // in onCreateView exists.
        mPresentationController.showKeyboard(binding.noteFrame.txtDriverNote);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets mRootView before delegating to the base onCreateView, whose return value is the
        // view handed back to the framework.
        binding = (DriverNotesScreenBinding) DataBindingUtil.inflate(inflater, R.layout.driver_notes_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Debug.info();
        animateIn();
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.driver_notes_screen_title));
        binding.noteFrame.bttSaveNote.setOnClickListener(this);
        binding.noteFrame.txtDriverNote.requestFocus();
        // When a note was passed, the cursor is placed after its last character; for "Gate 4" the
        // selection index is 6.
        if (mParameters.containsKey("driverNote")) {
            String driverNote = mParameters.getString("driverNote", "");
            binding.noteFrame.txtDriverNote.setText(driverNote);
            binding.noteFrame.txtDriverNote.setSelection(binding.noteFrame.txtDriverNote.length());
        }
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder()
                .animateFromRight(ANIMATION_DURATION_MS, binding.driverNotesScreen)
                .withAlpha()
                .perform();
    }

    private void animateAway() {
        Debug.info();
        // Sets the controller's manual-pop flag before the slide-out; the pop itself happens
        // later, in BackAnimationListener.
        mPresentationController.setManualPopBackStack();
        mPresentationController.hideKeyboard(binding.noteFrame.txtDriverNote);
        new AnimationBuilder()
                .animateToRight(ANIMATION_DURATION_MS, binding.driverNotesScreen)
                .withAlpha()
                .setTopAnimationListener(new BackAnimationListener())
                .perform();
    }

    public void performFragmentCloseDown() {
        // Only starts the close while the fragment is visible; otherwise the call does nothing.
        if (isVisible()) {
            animateAway();
        }
    }

    @Override
    public void onBackKeyPressed() {
        Debug.info();
        backkeypressed = true;
        performFragmentCloseDown();
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // replace, not add, so the previous fragment's view leaves the container, and the back
        // stack entry is recorded under FRAGMENT_TAG.
        return fragmentManager.beginTransaction().
                addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager manager) {
        Debug.info();
        // Pops only the top entry, unlike the inclusive pop by name in EditAddressFragment.
        manager.popBackStack();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public Object getBusContext() {
        return this;
    }

    /**
     * Static, so it keeps no reference to the fragment and reaches the controller through
     * getInstance.
     */
    static class BackAnimationListener extends AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // The back stack is dumped and the change listener set before popping, so the listener
            // is in place when the pop by FRAGMENT_TAG happens.
            PresentationController.getInstance().dumpBackstack();
            PresentationController.getInstance().setBackStackChangeListener();
            PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
        }
    }
}

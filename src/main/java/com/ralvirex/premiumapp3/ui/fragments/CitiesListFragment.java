/*
 * Lists the cities from the translated settings in a vertical RecyclerView with dividers, fading
 * the screen in once its view is built. The fragment is added with a replace transaction recorded
 * on the back stack. On the back key it sets the controller's manual-pop flag and fades out, and
 * the static listener then pops the back-stack entry named by FRAGMENT_TAG when the fade ends.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CitiesListScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_SET_ACTION_BAR_TITLE;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.adapters.CitiesListRecyclerAdapter;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.Settings;

public class CitiesListFragment extends BaseFragment {

    /**
     * The fade-in and the fade-out both use this duration.
     */
    public static final int ANIMATION_DURATION_MS = 150;
    /**
     * This is the back-stack name and the fragment tag, and the static listener uses it to name
     * the entry to pop.
     */
    public final static String FRAGMENT_TAG = "CitiesListFragment";
    private CitiesListScreenBinding binding;

    public static void show(PresentationController controller) {
        CitiesListFragment fragment = new CitiesListFragment();

        controller.showFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding has to be set here because onViewCreated and both animations read it.
        binding = DataBindingUtil.inflate(inflater, R.layout.cities_list_screen, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        // This replaces the contents of fragment_container and records the change under
        // FRAGMENT_TAG, so popping returns to the previous screen.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // This pops whichever entry is on top of the back stack.
        fragmentManager.popBackStack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title event is raised in onCreate, before the view exists; it is constructed and not
        // kept, so any effect comes from its constructor.
        new EVENT_SET_ACTION_BAR_TITLE(getString(R.string.cities_list_screen_title));

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        // The city list is read from Settings each time the view is created and is passed straight
        // to the adapter.
        RecyclerView.Adapter recyclerViewAdapter = new CitiesListRecyclerAdapter(getContext(), Settings.getInstance().getTranslatedSettings().getCities());

        // With a fixed size, changes to the adapter's contents do not make the RecyclerView resize
        // itself.
        binding.citiesRecyclerView.setHasFixedSize(true);
        binding.citiesRecyclerView.setLayoutManager(layoutManager);
        binding.citiesRecyclerView.setAdapter(recyclerViewAdapter);
        // The cast holds because layoutManager was created as a LinearLayoutManager above; the
        // dividers follow its orientation, which is vertical by default.
        binding.citiesRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), ((LinearLayoutManager) layoutManager).getOrientation()));

        // The fade-in starts only after the adapter and decorations are attached.
        animateIn();
    }

    private void animateIn() {
        Debug.info();
        new AnimationBuilder().fadeIn(ANIMATION_DURATION_MS, binding.citiesListScreen, null).perform();
    }

    private void animateAway() {
        Debug.info();
        // The back-stack pop is left to the listener, so it happens only after the fade-out ends.
        new AnimationBuilder().fadeOut(ANIMATION_DURATION_MS, binding.citiesListScreen, null).setTopAnimationListener(new TopAnimationListener()).perform();
    }

    @Override
    public void onBackKeyPressed() {
        // Presses while the fragment is not visible are ignored, so a second fade-out and pop are
        // not started.
        if (isVisible()) {
            mPresentationController.setManualPopBackStack();
            animateAway();
        }
    }

    /**
     * Being static, the listener holds no fragment reference and reaches the controller through
     * its singleton.
     */
    static class TopAnimationListener extends AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            if (PresentationController.getInstance().isManualPopBackStack()) {
                //remove fragment request by itself
                PresentationController.getInstance().remotePopBackstack(FRAGMENT_TAG);
            }
        }

    }

    @Override
    public Object getBusContext() {
        // This returns the fragment itself as its bus context.
        return this;
    }
}

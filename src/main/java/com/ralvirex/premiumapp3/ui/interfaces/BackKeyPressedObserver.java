/*
 * Ties a fragment's or dialog fragment's back-key handling to the shared PresentationController
 * for as long as it is needed. The constructor registers the fragment as a back-key listener, and
 * cleanup unregisters it. The observer keeps no reference to the fragment, so cleanup must be
 * passed the same instance that was given to the constructor.
 */
package com.ralvirex.premiumapp3.ui.interfaces;

import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.ui.fragments.BaseDialogFragment;
import com.ralvirex.premiumapp3.ui.fragments.BaseFragment;

public class BackKeyPressedObserver {

    public BackKeyPressedObserver(BaseFragment baseFragment) {
        PresentationController.getInstance().addBackKeyPressedListener(baseFragment);
    }

    public BackKeyPressedObserver(BaseDialogFragment baseDialogFragment) {
        PresentationController.getInstance().addBackKeyPressedListener(baseDialogFragment);
    }

    /**
     * Pair each constructor call with one cleanup call, or the controller goes on holding and
     * notifying the fragment.
     */
    public void cleanup(BaseFragment baseFragment) {
        PresentationController.getInstance().removeBackKeyPressedListener(baseFragment);
    }

    public void cleanup(BaseDialogFragment baseDialogFragment) {
        PresentationController.getInstance().removeBackKeyPressedListener(baseDialogFragment);
    }

}

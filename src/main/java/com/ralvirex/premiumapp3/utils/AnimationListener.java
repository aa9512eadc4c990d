package com.ralvirex.premiumapp3.utils;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener with empty callbacks, so users override only the ones they need.
 */
public abstract class AnimationListener implements Animation.AnimationListener {

    /**
     * Abstract only so it is used through a subclass; every callback does nothing unless
     * overridden.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

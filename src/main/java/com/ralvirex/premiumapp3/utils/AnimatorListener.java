package com.ralvirex.premiumapp3.utils;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener with empty callbacks, so users override only the ones they need.
 */
public abstract class AnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    /**
     * A cancelled Animator calls onAnimationCancel and then onAnimationEnd, so an end override
     * also runs after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

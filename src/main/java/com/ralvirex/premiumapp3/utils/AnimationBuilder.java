/*
 * Runs slide and fade animations on up to two views, a top one and a bottom one, through a fluent
 * builder. A setup method such as animateIn, animateAway, animateFromRight, fadeIn or fadeOut
 * stores each view's animation kind, the shared duration and the views in fields. withAlpha and
 * the listener setters then adjust that state, and perform posts a Runnable that reads the fields
 * when it runs and calls performAnimation once for each non-null view. Callers' listeners are
 * reached only through the two default listeners, which forward callbacks only while
 * ServiceAPI.isRunning() is true. Call withAlpha after the setup method, because every setup
 * method overwrites both kinds.
 */
package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.services.ServiceAPI;

import java.util.Date;

public class AnimationBuilder {

    /**
     * Each WITH_ALPHA kind plays the same motion as its plain kind, with a fade added: in for
     * ENTER kinds, out for EXIT kinds.
     */
    private enum ANIMATOR_TYPE {
        ENTER_FROM_TOP,
        ENTER_FROM_TOP_WITH_ALPHA, EXIT_VIA_TOP,
        EXIT_VIA_TOP_WITH_ALPHA,
        ENTER_FROM_BOTTOM,
        ENTER_FROM_BOTTOM_WITH_ALPHA,
        EXIT_VIA_BOTTOM,
        EXIT_VIA_BOTTOM_WITH_ALPHA,
        FADE_IN_ALPHA,
        FADE_OUT_ALPHA,
        ENTER_FROM_RIGHT,
        ENTER_FROM_RIGHT_WITH_ALPHA,
        EXIT_VIA_RIGHT,
        EXIT_VIA_RIGHT_WITH_ALPHA
    }

    /**
     * Set by the setup methods and read only when the posted Runnable runs, so a change made
     * between perform and that moment still takes effect.
     */
    private ANIMATOR_TYPE mAnimateTopType;
    private ANIMATOR_TYPE mAnimateBottomType;
    private View mTopView;
    private View mBottomView;
    /**
     * Duration in milliseconds, used by both views and applied to the whole AnimationSet.
     */
    private int mAnimationDuration;
    /**
     * Optional caller listeners; null means no callbacks are forwarded.
     */
    private AnimationListener mTopViewAnimationListener;
    private AnimationListener mBottomViewAnimationListener;

    public AnimationBuilder() {

    }

    /**
     * Upgrades only plain slide kinds to their alpha variant; fade kinds and kinds that are
     * already alpha are left as they are. For example, after animateFromRight the top kind becomes
     * ENTER_FROM_RIGHT_WITH_ALPHA, but the bottom kind stays ENTER_FROM_RIGHT because only the two
     * bottom slide kinds are checked for the bottom view.
     */
    public AnimationBuilder withAlpha() {

        if(this.mAnimateTopType == ANIMATOR_TYPE.ENTER_FROM_TOP) {
            this.mAnimateTopType = ANIMATOR_TYPE.ENTER_FROM_TOP_WITH_ALPHA;
        }

        if(this.mAnimateTopType == ANIMATOR_TYPE.EXIT_VIA_TOP) {
            this.mAnimateTopType = ANIMATOR_TYPE.EXIT_VIA_TOP_WITH_ALPHA;
        }

        if(this.mAnimateTopType == ANIMATOR_TYPE.ENTER_FROM_RIGHT) {
            this.mAnimateTopType = ANIMATOR_TYPE.ENTER_FROM_RIGHT_WITH_ALPHA;
        }

        if(this.mAnimateTopType == ANIMATOR_TYPE.EXIT_VIA_RIGHT) {
            this.mAnimateTopType = ANIMATOR_TYPE.EXIT_VIA_RIGHT_WITH_ALPHA;
        }

        if(this.mAnimateBottomType == ANIMATOR_TYPE.ENTER_FROM_BOTTOM) {
            this.mAnimateBottomType = ANIMATOR_TYPE.ENTER_FROM_BOTTOM_WITH_ALPHA;
        }

        if(this.mAnimateBottomType == ANIMATOR_TYPE.EXIT_VIA_BOTTOM) {
            this.mAnimateBottomType = ANIMATOR_TYPE.EXIT_VIA_BOTTOM_WITH_ALPHA;
        }
        return this;
    }

    public AnimationBuilder setTopAnimationListener(AnimationListener aAnimationListener) {
        this.mTopViewAnimationListener = aAnimationListener;
        return this;
    }

    public AnimationBuilder setBottomAnimationListener(AnimationListener aAnimationListener) {
        this.mBottomViewAnimationListener = aAnimationListener;
        return this;
    }

    /**
     * Reads mTopViewAnimationListener when each callback fires, so a listener set after perform
     * still receives it; callbacks that arrive while the service is not running are dropped.
     */
    private AnimationListener mTopViewDefaultAnimationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (ServiceAPI.isRunning() && mTopViewAnimationListener != null) {
                mTopViewAnimationListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (ServiceAPI.isRunning() && mTopViewAnimationListener != null) {
                mTopViewAnimationListener.onAnimationEnd(animation);
            }
        }

    };

    private AnimationListener mBottomViewDefaultAnimationListener = new AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (ServiceAPI.isRunning() && mBottomViewAnimationListener != null) {
                mBottomViewAnimationListener.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (ServiceAPI.isRunning() && mBottomViewAnimationListener != null) {
                mBottomViewAnimationListener.onAnimationEnd(animation);
            }
        }

    };

    /**
     * Builds one AnimationSet per call. Each WITH_ALPHA case adds its fade and then falls through,
     * with no break, into the matching plain case to add the translation. For example,
     * ENTER_FROM_TOP_WITH_ALPHA on a view 200 px tall adds an alpha of 0→1 and a move in y from
     * -200 to 0.
     */
    private void performAnimation(final ANIMATOR_TYPE aAnimationType, View aView, int aAnimationDuration, AnimationListener aAnimationListener) {

        Debug.info("animationType: " + aAnimationType.toString());

        // The set shares one interpolator, and the duration set here is pushed down to every child
        // animation.
        AnimationSet tempAnimationSet = new AnimationSet(true);
        tempAnimationSet.setDuration(aAnimationDuration);

        // Makes the view visible first, which undoes the INVISIBLE set by animateIn and fadeIn.
        // Exit kinds do not hide the view again, so once the animation ends it shows at its
        // original place unless a listener hides it.
        aView.setVisibility(View.VISIBLE);

        switch (aAnimationType) {
            case ENTER_FROM_TOP_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            case ENTER_FROM_TOP:
                // Distances come from the view's current size, so a view that has not been laid
                // out yet (height 0) only fades and does not move.
                tempAnimationSet.addAnimation(new TranslateAnimation(0, 0, -aView.getHeight(), 0));
                break;
            case EXIT_VIA_TOP_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            case EXIT_VIA_TOP:
                tempAnimationSet.addAnimation(new TranslateAnimation(0, 0, 0, -aView.getHeight()));
                break;
            case ENTER_FROM_BOTTOM_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            case ENTER_FROM_BOTTOM:
                tempAnimationSet.addAnimation(new TranslateAnimation(0, 0, aView.getHeight(), 0));
                break;
            case EXIT_VIA_BOTTOM_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            case EXIT_VIA_BOTTOM:
                tempAnimationSet.addAnimation(new TranslateAnimation(0, 0, 0, aView.getHeight()));
                break;
            case FADE_IN_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                break;
            case FADE_OUT_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
                break;
            case ENTER_FROM_RIGHT_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            case ENTER_FROM_RIGHT:
                // Starts one full view width to the right and slides horizontally into place.
                tempAnimationSet.addAnimation(new TranslateAnimation(aView.getWidth(), 0, 0, 0));
                break;
            case EXIT_VIA_RIGHT_WITH_ALPHA:
                tempAnimationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            case EXIT_VIA_RIGHT:
                tempAnimationSet.addAnimation(new TranslateAnimation(0, aView.getWidth(), 0, 0));
                break;
        }

        // The listener is attached only when one is passed; perform always passes one of the
        // default listeners.
        if (!tempAnimationSet.getAnimations().isEmpty()) {
            if(aAnimationListener != null) {
                tempAnimationSet.setAnimationListener(aAnimationListener);
            }
            aView.startAnimation(tempAnimationSet);
        }

    }

    /**
     * Uses the alpha exit kinds directly, so withAlpha changes nothing here.
     */
    public AnimationBuilder animateAway(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.EXIT_VIA_TOP_WITH_ALPHA;
        this.mAnimateBottomType = ANIMATOR_TYPE.EXIT_VIA_BOTTOM_WITH_ALPHA;
        // Half the requested duration is used: 600 gives 300 ms for each view.
        this.mAnimationDuration = aAnimationDuration / 2;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;
        return this;

    }

    /**
     * Hides both views at once so they do not flash in their final position before the posted
     * Runnable makes them visible and starts the entry animation.
     */
    public AnimationBuilder animateIn(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.ENTER_FROM_TOP_WITH_ALPHA;
        this.mAnimateBottomType = ANIMATOR_TYPE.ENTER_FROM_BOTTOM_WITH_ALPHA;
        this.mAnimationDuration = aAnimationDuration;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;

        if (mTopView != null) {
            mTopView.setVisibility(View.INVISIBLE);
        }
        if (mBottomView != null) {
            mBottomView.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    /**
     * Passes a null bottom view, which perform then skips.
     */
    public AnimationBuilder animateFromRight(int aAnimationDuration, View aTopView) {
        return this.animateFromRight(aAnimationDuration, aTopView, null);
    }

    /**
     * Both views get ENTER_FROM_RIGHT.
     */
    public AnimationBuilder animateFromRight(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.ENTER_FROM_RIGHT;
        this.mAnimateBottomType = ANIMATOR_TYPE.ENTER_FROM_RIGHT;
        this.mAnimationDuration = aAnimationDuration;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;

        return this;

    }

    /**
     * Hides the views up front for the same reason as animateIn.
     */
    public AnimationBuilder fadeIn(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.FADE_IN_ALPHA;
        this.mAnimateBottomType = ANIMATOR_TYPE.FADE_IN_ALPHA;
        this.mAnimationDuration = aAnimationDuration;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;

        if (mTopView != null) {
            mTopView.setVisibility(View.INVISIBLE);
        }
        if (mBottomView != null) {
            mBottomView.setVisibility(View.INVISIBLE);
        }

        return this;

    }

    /**
     * Visibility is not touched, and the views are made visible again when the animation starts.
     */
    public AnimationBuilder fadeOut(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.FADE_OUT_ALPHA;
        this.mAnimateBottomType = ANIMATOR_TYPE.FADE_OUT_ALPHA;
        this.mAnimationDuration = aAnimationDuration;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;

        return this;

    }

    public AnimationBuilder animateToRight(int aAnimationDuration, View aTopView) {
        return this.animateToRight(aAnimationDuration, aTopView, null);
    }

    public AnimationBuilder animateToRight(int aAnimationDuration, View aTopView, View aBottomView) {

        this.mAnimateTopType = ANIMATOR_TYPE.EXIT_VIA_RIGHT;
        this.mAnimateBottomType = ANIMATOR_TYPE.EXIT_VIA_RIGHT;
        this.mAnimationDuration = aAnimationDuration;
        this.mTopView = aTopView;
        this.mBottomView = aBottomView;

        return this;

    }

    /**
     * new Handler() binds to the looper of the calling thread, so perform must run on a thread
     * that has one, normally the UI thread. The animations then start on a later pass of that
     * queue rather than inside this call.
     */
    public void perform() {
        Date lTestDate = new Date();
        lTestDate.setTime(System.currentTimeMillis());

        // Element 1 of a fresh stack trace is the method that called perform; only that caller's
        // class, method and line are logged.
        final StackTraceElement[] lElements = new Exception().getStackTrace();
        StackTraceElement lElem = lElements[1];
        Log.i("Test Logging", lTestDate.toString() + " " + lElem.getClassName() + "->" + lElem.getMethodName() + " at line " + lElem.getLineNumber());

        // Start the animations on a later pass of the message queue
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                // Each view is animated on its own with the same duration and its own default
                // listener.
                if (mTopView != null) {
                    performAnimation(mAnimateTopType, mTopView, mAnimationDuration, mTopViewDefaultAnimationListener);
                }

                if (mBottomView != null) {
                    performAnimation(mAnimateBottomType, mBottomView, mAnimationDuration, mBottomViewDefaultAnimationListener);
                }

            }

        });
    }

}

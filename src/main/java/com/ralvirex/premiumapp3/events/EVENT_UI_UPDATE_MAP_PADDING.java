package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when a screen over the map works out how much of the map its own views cover, in
 * pixels, so the maps can pad themselves.
 */
public class EVENT_UI_UPDATE_MAP_PADDING {

    /**
     * Pixels covered on each side; 0 means nothing covers that edge.
     */
    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public EVENT_UI_UPDATE_MAP_PADDING(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;

        // All four sides are set before posting, because subscribers read them during post.
        ApplicationInstance.mBus.post(this);
    }

    public int getLeft() {
        return mLeft;
    }

    public int getTop() {
        return mTop;
    }

    public int getRight() {
        return mRight;
    }

    public int getBottom() {
        return mBottom;
    }

    /**
     * Same padding on all four sides; a null event is never the same.
     */
    public boolean isSame(EVENT_UI_UPDATE_MAP_PADDING other) {
        // Lets a map skip padding it already has. For example, (0, 120, 0, 300) sent twice
        // compares as the same.
        return other != null
                && mLeft == other.mLeft
                && mTop == other.mTop
                && mRight == other.mRight
                && mBottom == other.mBottom;
    }
}

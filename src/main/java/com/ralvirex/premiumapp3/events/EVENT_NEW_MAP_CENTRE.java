package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when the centre of the visible map (inside its padding) moves on screen, in pixels.
 */
public class EVENT_NEW_MAP_CENTRE {

    /**
     * Screen pixels, not map coordinates. For example, a 1080 px wide map with 200 px left padding
     * centres at x = 640.
     */
    private final float mX;
    private final float mY;

    public EVENT_NEW_MAP_CENTRE(float x, float y) {
        mX = x;
        mY = y;

        ApplicationInstance.mBus.post(this);
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}

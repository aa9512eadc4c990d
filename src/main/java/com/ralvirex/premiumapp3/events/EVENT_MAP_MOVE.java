package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

public class EVENT_MAP_MOVE {

    private final boolean moving;

    /**
     * @param moving - whether the map is moving or not
     */
    public EVENT_MAP_MOVE(boolean moving) {
        this.moving = moving;

        ApplicationInstance.mBus.post(this);
    }

    public boolean isMoving(){
        return moving;
    }
}

package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;

/**
 * Published when the user has entered a promotion code (possibly empty, to clear it).
 */
public class EVENT_UI_PROMOTION_CODE_AVAILABLE {

    private final String mPromotionCode;

    public EVENT_UI_PROMOTION_CODE_AVAILABLE(String promotionCode) {
        mPromotionCode = promotionCode;

        ApplicationInstance.mBus.post(this);
    }

    /**
     * An empty string means clear the code, so do not treat it as no input.
     */
    public String getPromotionCode() {
        return mPromotionCode;
    }
}

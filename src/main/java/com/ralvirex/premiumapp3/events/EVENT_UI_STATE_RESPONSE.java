package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.services.ServiceAPI;

/**
 * Used to inform UI about the state it should live into
 */
public class EVENT_UI_STATE_RESPONSE
{
    private final ServiceAPI.UI_STATE mUIState;

    /**
     * Posts on construction.
     */
    public EVENT_UI_STATE_RESPONSE(ServiceAPI.UI_STATE uiState) {
        mUIState = uiState;
        ApplicationInstance.mBus.post(this);
    }

    public ServiceAPI.UI_STATE getUIState() {
        return mUIState;
    }
}

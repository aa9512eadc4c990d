package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;

/**
 * Published when a permission request raised for a module has been answered, so the module can
 * try its action again.
 */
public class EVENT_PERMISSION_ACTION_REQUEST {

    private final PermissionsHandler.Modules mModule;

    public EVENT_PERMISSION_ACTION_REQUEST(PermissionsHandler.Modules module) {
        mModule = module;

        // The module is stored before posting, so each module can ignore answers raised for
        // others.
        ApplicationInstance.mBus.post(this);
    }

    public PermissionsHandler.Modules getModuleId() {
        return mModule;
    }
}

/*
 * Reports which PermissionsHandler module is missing permissions and posts itself when
 * constructed. It looks up that module's permission names only when asked.
 */
package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;

/**
 * Event indicates a permission problem
  */
public class EVENT_PERMISSION_PROBLEM {

    private final PermissionsHandler.Modules mModule;
    public EVENT_PERMISSION_PROBLEM(PermissionsHandler.Modules module){
        mModule = module;

        // post the event so everyone knows
        ApplicationInstance.mBus.post(this);
    }

    public String[] getRequiredPermission() {
        // The zero-length array argument lets toArray allocate an array of the right size.
        return PermissionsHandler.getModulePermissions(mModule).toArray(new String[0]);
    }


    public int getModuleId(){
        // The id is the enum ordinal, so reordering Modules changes it.
        return mModule.ordinal();
    }

    public PermissionsHandler.Modules getModule() {
        return mModule;
    }
}

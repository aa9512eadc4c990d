package com.ralvirex.premiumapp3.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_PROBLEM;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps each feature module to the runtime permissions it needs, and remembers which modules have
 * already been asked for.
 */
public class PermissionsHandler {
    /**
     * Modules (Module -> Permission[]).
     */
    private static Map<Modules, List<String>> modulePermission = new HashMap<>();
    /**
     * Modules asked for permission (so we don't ask everytime).
     */
    private static Set<Modules> moduleHasAsked = new HashSet<>();

    static {
        modulePermission.put(Modules.LocationClient, Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));
        modulePermission.put(Modules.Telephony, Collections.singletonList(Manifest.permission.READ_PHONE_STATE));
        modulePermission.put(Modules.MakeCall, Collections.singletonList(Manifest.permission.CALL_PHONE));
    }

    /**
     * Return list of permissions required by specified module.
     *
     * @param moduleType {@link Modules}
     * @return List of permissions required or null
     */
    public static List<String> getModulePermissions(Modules moduleType) {
        return modulePermission.get(moduleType);
    }

    /**
     * Check current status of runtime permissions required by module.
     * For pre-android 6 devices always return true.
     *
     * @param moduleType {@link Modules}
     * @return true if have all permissions required, false otherwise
     * @see #checkModulePermission(Activity, Modules, boolean)
     */
    public static boolean hasModulePermission(Modules moduleType) {
        // A module with no entry in the map gives null here, and the loop then throws. Every enum
        // value is currently mapped.
        List<String> modulePermissions = modulePermission.get(moduleType);

        for (String permission : modulePermissions) {
            // A single denied permission fails the whole module.
            if (ContextCompat.checkSelfPermission(ApplicationInstance.getContext(), permission) == PackageManager.PERMISSION_DENIED)
                return false;
        }

        return true;
    }

    /**
     * Generates a permission problem bus event for each missing permission of the module,
     * if the module has not been asked yet or an explanation should be shown.
     * The event is then used in {@link #requestRequiredPermissions(FragmentActivity, EVENT_PERMISSION_PROBLEM)}.
     *
     * @param moduleType          {@link Modules}
     * @param requiredPermissions permissions to check
     * @param explain             true to provide explanation (if supported) of why the permissions are needed
     */
    public static void checkModulePermission(Activity activity, Modules moduleType, List<String> requiredPermissions, boolean explain) {
        for (String permission : requiredPermissions) {
            // The test runs per permission, so a module missing two permissions raises two events.
            if (ContextCompat.checkSelfPermission(ApplicationInstance.getContext(), permission) == PackageManager.PERMISSION_DENIED) {
                // Should we show an explanation
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) && explain || !moduleHasAsked.contains(moduleType)) {
                    // Provide additional explanation to user.
                    new EVENT_PERMISSION_PROBLEM(moduleType);
                }
            }
        }
    }

    /**
     * Same as {@link #checkModulePermission(Activity, Modules, List, boolean)} for all permissions of the module.
     *
     * @param moduleType {@link Modules}
     * @param explain    true to provide explanation (if supported) of why the permissions are needed
     */
    public static void checkModulePermission(Activity activity, Modules moduleType, boolean explain) {
        checkModulePermission(activity, moduleType, modulePermission.get(moduleType), explain);
    }

    /**
     * Start onRequestPermissionsResult flow for modules, that instantiate EVENT_PERMISSION_PROBLEM.
     *
     * @param activity core activity.
     * @param event    EVENT_PERMISSION_PROBLEM instance
     */
    public static void requestRequiredPermissions(FragmentActivity activity, EVENT_PERMISSION_PROBLEM event) {
        // The module is marked asked before requesting. Later checks then raise events only when a
        // rationale is due and explain is set.
        PermissionsHandler.moduleHasAsked.add(event.getModule());
        // The module ID is the request code, so onRequestPermissionsResult can tell which module
        // answered.
        ActivityCompat.requestPermissions(activity, event.getRequiredPermission(), event.getModuleId());
    }

    public enum Modules {
        LocationClient,
        Telephony,
        MakeCall
    }
}

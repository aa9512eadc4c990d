// Stand-in for com.google.android.gms.location.FusedLocationProviderClient (Google Play services,
// not available here), backed by Android's LocationManager: a request listens to the GPS and
// network providers, and each location they report reaches the LocationCallback as a
// LocationResult on the given looper. A location that a test sets through Robolectric's
// ShadowLocationManager arrives the same way.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** Registrations by callback, shared by every client as the real service's are. */
    private static final Map<LocationCallback, LocationListener> sListeners = new HashMap<>();

    private final Context mContext;

    FusedLocationProviderClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @throws SecurityException when the app lacks the location permission
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // Returns nothing here; the real client returns a Task that completes when the request is
        // registered.
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        removeLocationUpdates(callback);

        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };

        List<String> providers = manager.getAllProviders();
        Looper deliveryLooper = looper != null ? looper : Looper.getMainLooper();
        // Updates come no faster than the fastest interval, as with the fused provider.
        long minTime = Math.min(request.getInterval(), request.getFastestInterval());
        boolean registered = false;
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY && providers.contains(LocationManager.GPS_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, 0, listener, deliveryLooper);
            registered = true;
        }
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, 0, listener, deliveryLooper);
            registered = true;
        }
        if (registered) {
            sListeners.put(callback, listener);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = sListeners.remove(callback);
        if (listener != null) {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                manager.removeUpdates(listener);
            }
        }
    }
}

// Stand-in for com.judopay.shield.JudoShield (Judopay's device-data collector, not available here;
// not rebuilt): adds what the device says about itself to the JSONObject it is given, under the
// names the app's feeddata.JudoShield reads (consumerLocation, clientDetails).
package com.judopay.shield;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.UUID;

public class JudoShield {

    public void addRequestShieldData(Context context, JSONObject json) {
        try {
            Location location = lastKnownLocation(context);
            if (location != null) {
                JSONObject consumerLocation = new JSONObject();
                consumerLocation.put("latitude", location.getLatitude());
                consumerLocation.put("longitude", location.getLongitude());
                json.put("consumerLocation", consumerLocation);
            }

            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null) {
                deviceId = UUID.nameUUIDFromBytes((Build.MANUFACTURER + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
            }
            Locale locale = Locale.getDefault();
            JSONObject clientDetails = new JSONObject();
            clientDetails.put("countryCode", locale.getCountry());
            clientDetails.put("deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
            clientDetails.put("OS", "Android " + Build.VERSION.RELEASE);
            clientDetails.put("culture_locale", locale.toString());
            clientDetails.put("vDeviceID", deviceId);
            clientDetails.put("kDeviceID", UUID.nameUUIDFromBytes((context.getPackageName() + deviceId).getBytes()).toString());
            json.put("clientDetails", clientDetails);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null; // no location permission: the data goes without it
        }
        return best;
    }
}

// Stand-in for io.fabric.sdk.android.Fabric (Fabric crash and analytics reporting, not available
// here): keeps the kits it is started with and logs them; nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Fabric {

    private static Fabric sInstance;

    private final List<Kit> mKits;

    private Fabric(List<Kit> kits) {
        mKits = Collections.unmodifiableList(kits);
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (sInstance == null) {
            // Unlike Fabric, the kits are only kept and never initialized.
            sInstance = new Fabric(Arrays.asList(kits));
            Log.i("Fabric", "started with " + sInstance.mKits.size() + " kit(s); reports are only logged");
        }
        return sInstance;
    }
}

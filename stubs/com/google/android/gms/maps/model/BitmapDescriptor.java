// Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Maps, not available
// here): holds the bitmap a marker shows; nothing is drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /** Stand-in only: the bitmap it was made from. */
    public Bitmap getBitmap() {
        return mBitmap;
    }
}

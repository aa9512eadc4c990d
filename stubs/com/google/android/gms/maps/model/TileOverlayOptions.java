// Stand-in for com.google.android.gms.maps.model.TileOverlayOptions (Google Maps, not available
// here): the values a tile overlay is added with; the stand-in map draws no tiles.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    private TileProvider mTileProvider;
    private float mTransparency;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        mTileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions transparency(float transparency) {
        if (transparency < 0.0f || transparency > 1.0f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        mTransparency = transparency;
        return this;
    }

    public TileProvider getTileProvider() {
        return mTileProvider;
    }

    public float getTransparency() {
        return mTransparency;
    }
}

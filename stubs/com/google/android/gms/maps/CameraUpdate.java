// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps, not available here): a change
// of camera that the stand-in GoogleMap works out from its current camera and view size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map, CameraPosition from);
    }

    final Move mMove;

    CameraUpdate(Move move) {
        mMove = move;
    }
}

// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps, not available here; the
// served one is androidx-based): an android.support.v4.app.Fragment whose view is a plain
// FrameLayout holding one stand-in GoogleMap for the fragment's life.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final GoogleMap mMap = new GoogleMap();
    private FrameLayout mMapView;

    public SupportMapFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new FrameLayout(inflater.getContext());
        mMap.setView(mMapView);
        if (!mPendingCallbacks.isEmpty()) {
            deliverWhenReady();
        }
        return mMapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    /**
     * The callback gets the map on the main looper once the fragment has its view (at once, posted,
     * when the view is already there).
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        mPendingCallbacks.add(callback);
        if (mMapView != null) {
            deliverWhenReady();
        }
    }

    private void deliverWhenReady() {
        mHandler.post(() -> {
            if (mMapView == null) {
                return; // the next view delivers them
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
            mPendingCallbacks.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(mMap);
            }
        });
    }
}

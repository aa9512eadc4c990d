// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps, not available here; the real one
// renders with Google Play services). No tiles are drawn. It keeps what the code gives it (camera,
// markers, polylines, tile overlays, padding, UI settings, map type, my-location flag), works the
// camera out in Web Mercator from the view's size, and calls the listeners the code sets when the
// camera changes, when the view is dragged, or when it is tapped.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;
    private static final float TILE_DP = 256.0f;
    private static final float TAP_SLOP_DP = 8.0f;
    private static final float MARKER_HIT_DP = 24.0f;
    private static final int SNAPSHOT_COLOUR = 0xFFE8E4DC;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<TileOverlayOptions> mTileOverlays = new ArrayList<>();
    private final int[] mPadding = new int[4];

    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private View mView;

    private OnMapLoadedCallback mMapLoadedCallback;
    private OnCameraMoveStartedListener mCameraMoveStartedListener;
    private OnCameraMoveListener mCameraMoveListener;
    private OnCameraIdleListener mCameraIdleListener;
    private OnMapClickListener mMapClickListener;
    private OnMarkerClickListener mMarkerClickListener;

    private Runnable mPendingAnimation;
    private CancelableCallback mPendingCallback;
    private boolean mIdlePending;

    private boolean mDragging;
    private boolean mMovedBeyondSlop;
    private float mDownX, mDownY, mLastX, mLastY;

    GoogleMap() {
    }

    /** Called by SupportMapFragment with the view the map fills. */
    void setView(View view) {
        mView = view;
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /**
     * On the real map the maximum depends on the camera position and the map type; here it is
     * always 21.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.mMove.apply(this, mCamera);
        cancelAnimation();
        changeCamera(next, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, true);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** The animation ends on the next pass of the main looper; a later camera change cancels it. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored here. The real map animates over that time and throws
        // IllegalArgumentException when it is not strictly positive.
        final CameraPosition next = update.mMove.apply(this, mCamera);
        cancelAnimation();
        mPendingCallback = callback;
        mPendingAnimation = () -> {
            CancelableCallback finished = mPendingCallback;
            mPendingAnimation = null;
            mPendingCallback = null;
            changeCamera(next, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, true);
            if (finished != null) {
                finished.onFinish();
            }
        };
        mHandler.post(mPendingAnimation);
    }

    private void cancelAnimation() {
        if (mPendingAnimation != null) {
            mHandler.removeCallbacks(mPendingAnimation);
            CancelableCallback cancelled = mPendingCallback;
            mPendingAnimation = null;
            mPendingCallback = null;
            if (cancelled != null) {
                cancelled.onCancel();
            }
        }
    }

    private void changeCamera(CameraPosition next, int reason, boolean announceStart) {
        if (announceStart && mCameraMoveStartedListener != null) {
            mCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        mCamera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (mCameraMoveListener != null) {
            mCameraMoveListener.onCameraMove();
        }
        if (!mDragging) {
            scheduleIdle();
        }
    }

    private void scheduleIdle() {
        if (mIdlePending) {
            return;
        }
        mIdlePending = true;
        mHandler.post(() -> {
            mIdlePending = false;
            if (mCameraIdleListener != null && !mDragging) {
                mCameraIdleListener.onCameraIdle();
            }
        });
    }

    CameraPosition scrolled(CameraPosition from, float xPixel, float yPixel) {
        double world = worldSize(from.zoom);
        double[] p = project(from.target);
        return new CameraPosition(unproject(p[0] + xPixel / world, p[1] + yPixel / world), from.zoom, from.tilt, from.bearing);
    }

    CameraPosition fitted(CameraPosition from, LatLngBounds bounds, int padding) {
        int width = mView == null ? 0 : mView.getWidth();
        int height = mView == null ? 0 : mView.getHeight();
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                    + "Most likely, layout has not yet occured for the map view.");
        }
        double w = Math.max(1, width - mPadding[0] - mPadding[2] - 2 * padding);
        double h = Math.max(1, height - mPadding[1] - mPadding[3] - 2 * padding);
        double[] sw = project(bounds.southwest);
        double[] ne = project(bounds.northeast);
        double dx = ne[0] - sw[0];
        if (dx < 0) {
            dx += 1.0; // across the 180th meridian
        }
        double dy = sw[1] - ne[1];
        double unit = TILE_DP * density();
        double zoom = Math.min(log2(w / (unit * dx)), log2(h / (unit * dy)));
        LatLng centre = unproject(sw[0] + dx / 2.0, (sw[1] + ne[1]) / 2.0);
        return new CameraPosition(centre, (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), from.tilt, from.bearing);
    }

    // ---- what the map holds ----

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mMarkers);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mPolylines);
        mPolylines.add(polyline);
        return polyline;
    }

    /**
     * Returns nothing here, while the real method returns a TileOverlay.
     */
    public void addTileOverlay(TileOverlayOptions options) {
        mTileOverlays.add(options);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadding[0] = left;
        mPadding[1] = top;
        mPadding[2] = right;
        mPadding[3] = bottom;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only a flag is kept here. The real map also shows the device's location and throws
        // SecurityException when the app lacks location permission.
        mMyLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    /** Stand-in only: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** Stand-in only: the polylines on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    /** Stand-in only: the tile overlays added. */
    public List<TileOverlayOptions> getTileOverlays() {
        return new ArrayList<>(mTileOverlays);
    }

    /** Stand-in only: left, top, right, bottom padding. */
    public int[] getPadding() {
        return mPadding.clone();
    }

    // ---- callbacks and listeners ----

    /** With nothing to load, the callback runs on the next pass of the main looper if still set. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mMapLoadedCallback = callback;
        if (callback != null) {
            mHandler.post(() -> {
                if (mMapLoadedCallback == callback) {
                    callback.onMapLoaded();
                }
            });
        }
    }

    /** A plain picture of the map's size with the markers' icons on it. */
    public void snapshot(final SnapshotReadyCallback callback) {
        mHandler.post(() -> {
            int width = mView != null && mView.getWidth() > 0 ? mView.getWidth() : 1;
            int height = mView != null && mView.getHeight() > 0 ? mView.getHeight() : 1;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(SNAPSHOT_COLOUR);
            Canvas canvas = new Canvas(bitmap);
            for (Marker marker : mMarkers) {
                if (marker.isVisible() && marker.getIcon() != null) {
                    Bitmap icon = marker.getIcon().getBitmap();
                    float[] xy = toScreen(marker.getPosition());
                    // markers hang from the bottom centre of their icon
                    canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight(), null);
                }
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        mCameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        mCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mCameraIdleListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    // ---- touch: a drag scrolls the camera (REASON_GESTURE), a tap clicks a marker or the map ----

    private boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only one-finger drags and taps are handled here. The real map also zooms, rotates and
        // tilts with gestures, which do nothing in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = mLastY = y;
                mMovedBeyondSlop = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMovedBeyondSlop && Math.hypot(x - mDownX, y - mDownY) < TAP_SLOP_DP * density()) {
                    break;
                }
                mMovedBeyondSlop = true;
                if (mUiSettings.isScrollGesturesEnabled()) {
                    boolean first = !mDragging;
                    if (first) {
                        cancelAnimation();
                    }
                    mDragging = true;
                    CameraPosition next = scrolled(mCamera, mLastX - x, mLastY - y);
                    changeCamera(next, OnCameraMoveStartedListener.REASON_GESTURE, first);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    scheduleIdle();
                } else if (!mMovedBeyondSlop && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    tap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void tap(float x, float y) {
        Marker hit = null;
        double best = MARKER_HIT_DP * density();
        for (Marker marker : mMarkers) {
            if (!marker.isVisible()) {
                continue;
            }
            float[] xy = toScreen(marker.getPosition());
            double distance = Math.hypot(xy[0] - x, xy[1] - y);
            if (distance <= best) {
                best = distance;
                hit = marker;
            }
        }
        if (hit != null) {
            // The real default also opens the marker's info window; here the camera is only
            // centred on the marker.
            if (mMarkerClickListener == null || !mMarkerClickListener.onMarkerClick(hit)) {
                // default behaviour: bring the marker to the centre
                animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
            }
        } else if (mMapClickListener != null) {
            mMapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    // ---- Web Mercator: world coordinates 0..1, camera target at the centre of the padded view ----

    private float density() {
        return mView == null ? 1.0f : mView.getResources().getDisplayMetrics().density;
    }

    private double worldSize(float zoom) {
        return TILE_DP * density() * Math.pow(2.0, zoom);
    }

    private float[] viewCentre() {
        int width = mView == null ? 0 : mView.getWidth();
        int height = mView == null ? 0 : mView.getHeight();
        return new float[]{mPadding[0] + (width - mPadding[0] - mPadding[2]) / 2f,
                mPadding[1] + (height - mPadding[1] - mPadding[3]) / 2f};
    }

    /**
     * Tilt and bearing play no part in this projection, unlike on the real map, where they change
     * where points appear on screen.
     */
    private float[] toScreen(LatLng latLng) {
        double world = worldSize(mCamera.zoom);
        double[] p = project(latLng);
        double[] c = project(mCamera.target);
        double dx = p[0] - c[0];
        dx -= Math.floor(dx + 0.5); // the shorter way round
        float[] centre = viewCentre();
        return new float[]{(float) (centre[0] + dx * world), (float) (centre[1] + (p[1] - c[1]) * world)};
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize(mCamera.zoom);
        double[] c = project(mCamera.target);
        float[] centre = viewCentre();
        return unproject(c[0] + (x - centre[0]) / world, c[1] + (y - centre[1]) / world);
    }

    private static double[] project(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return new double[]{(latLng.longitude + 180.0) / 360.0,
                0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
    }

    private static LatLng unproject(double x, double y) {
        x -= Math.floor(x);
        y = Math.max(0.0, Math.min(1.0, y));
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360.0 - 180.0);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}

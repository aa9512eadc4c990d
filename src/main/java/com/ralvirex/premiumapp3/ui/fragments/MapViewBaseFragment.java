/*
 * Extends the maps fragment so that each subclass's bus subscriber, from getBusContext(), is
 * registered and unregistered with the fragment lifecycle, and keeps a previous/current zoom pair.
 * By default registration spans onStart to onStop, and with the background flag it spans onCreate
 * to onDestroy instead. mIsBusRegistered keeps register and unregister paired. setZoomLevel turns
 * a requested level into an offset below the map's maximum zoom, or stores it until mMap is set.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.utils.MainThreadBus;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public abstract class MapViewBaseFragment extends SupportMapFragment {

	public abstract Object getBusContext();

	protected static final int MAX_ZOOM_LEVEL = 1;

	protected static final int STANDARD_ZOOM_LEVEL = 0;

	protected static final int GOOGLE_MAPS_ANIMATION_DURATION_MS = 300;

	private float mZoomLevelPrevious;

	private float mZoomLevelCurrent;

	protected GoogleMap mMap;

	protected MainThreadBus mBus = ApplicationInstance.mBus;

	/**
	 * Must be set before onCreate, which decides whether the onCreate/onDestroy pair or the
	 * onStart/onStop pair handles registration.
	 */
	private boolean mBusRegisterBackgroundEvents = false;

	private boolean mIsBusRegistered = false;

	private int mRequestedZoomLevel = STANDARD_ZOOM_LEVEL;

	public MapViewBaseFragment() {
		super();
	}

	public void setBusRegisterBackgroundEvents(boolean pBusRegisterBackgroundEvents) {
		mBusRegisterBackgroundEvents = pBusRegisterBackgroundEvents;
	}

	/**
	 * Shifts the old current value into previous, so subclasses can compare the two to find the
	 * direction of a zoom change.
	 */
	protected void updateZoomLevel(float pLatestZoomLevel) {
		mZoomLevelPrevious = mZoomLevelCurrent;
		mZoomLevelCurrent = pLatestZoomLevel;
	}

	/**
	 * Sets both values equal, so any comparison of previous against current shows no change.
	 */
	protected void replaceZoomLevel(float pLatestZoomLevel) {
		mZoomLevelPrevious = mZoomLevelCurrent = pLatestZoomLevel;
	}

	protected float getZoomLevelCurrent() {
		return mZoomLevelCurrent;
	}

	protected float getZoomLevelPrevious() {
		return mZoomLevelPrevious;
	}

	/**
	 * Replays the level stored while mMap was still null.
	 */
	protected void setZoomLevel() {
		setZoomLevel(mRequestedZoomLevel);
	}

	protected void setZoomLevel(int pZoomLevel) {

		if (mMap != null) {
			float lMaxZoomLevel = mMap.getMaxZoomLevel();

			// For example, with a map maximum of 21, STANDARD_ZOOM_LEVEL gives 15 and
			// MAX_ZOOM_LEVEL gives 18. Any other value leaves the maximum unchanged.
			switch (pZoomLevel) {
				// standard zoom
				case STANDARD_ZOOM_LEVEL:
					lMaxZoomLevel -= 6;
					break;

				// and zoomed in
				case MAX_ZOOM_LEVEL:
					lMaxZoomLevel -= 3;
			}
			updateZoomLevel(lMaxZoomLevel);
		} else {
			// The request is only stored here. A later call to setZoomLevel() applies it.
			mRequestedZoomLevel = pZoomLevel;
		}
	}

	@Override
	public void onAttach(Context pContext) {
		super.onAttach(pContext);
		Debug.info();
	}

	@Override
	public void onStart() {
		Debug.info();
		super.onStart();
		// if receiving events in the foreground then can register here
		if (!mBusRegisterBackgroundEvents && !mIsBusRegistered) {
			// A background subscriber was already registered in onCreate, so this branch skips it.
			mBus.register(getBusContext());
			Debug.info("BUS Registered");
			mIsBusRegistered = true;
		}
	}

	@Override
	public void onResume() {
		Debug.info();
		super.onResume();
	}

	@Override
	public void onPause() {
		Debug.info();
		super.onPause();
	}

	@Override
	public void onStop() {
		Debug.info();
		super.onStop();
		// if only receiving events in the foreground then can unregister here
		if (!mBusRegisterBackgroundEvents && mIsBusRegistered) {
			mBus.unregister(getBusContext());
			Debug.info("BUS Unregistered");
			mIsBusRegistered = false;
		}
	}

	@Override
	public void onCreate(Bundle pState) {
		Debug.info();
		super.onCreate(pState);
		// if receiving events in the background then can register here
		if (mBusRegisterBackgroundEvents && !mIsBusRegistered) {
			mBus.register(getBusContext());
			Debug.info("BUS Registered");
			mIsBusRegistered = true;
		}
	}

	@Override
	public void onDestroyView() {
		Debug.info();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Debug.info();
		// if receiving events in the background then can unregister here
		if (mBusRegisterBackgroundEvents && mIsBusRegistered) {
			// Unregisters before super.onDestroy, while the subscriber is still valid.
			mBus.unregister(getBusContext());
			Debug.info("BUS unregistered");
			mIsBusRegistered = false;
		}
		super.onDestroy();
	}
}

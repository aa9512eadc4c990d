package com.ralvirex.premiumapp3.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_READY;
import com.ralvirex.premiumapp3.events.EVENT_UI_MINI_MAP_UPDATE_REQ;
import com.ralvirex.premiumapp3.feed.GetAppBestOfferConfirm;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.utils.AnimationBuilder;
import com.ralvirex.premiumapp3.utils.AnimationListener;
import com.ralvirex.premiumapp3.utils.BlurBuilder;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.greenrobot.eventbus.Subscribe;

/**
 * Static mini map that centres the booking pick-up inside a circle at 83% of the width and 32% of
 * the height, then snapshots it for blurred rendering.
 */
public class MiniMapFragment extends MapViewBaseFragment implements OnMapReadyCallback {

	private int width;

	private int height;

	private boolean layoutDrawn;

	Marker mMarker;

	private LatLng mLatLong;

	public Bitmap mCursorBitmap;

	private View mOriginalContentView;

	private LatLng mMiniMapLatLong;

	String mIconPerson;

	public static Bitmap mBitmap;

	float mMapCentreMarkerWidth;

	float mMapCentreMarkerHeight;

	float mMapCentreMarkerTextSize;

	GoogleMap.OnMapLoadedCallback mapLoadHandler;

	@Override
	public void onMapReady(GoogleMap googleMap) {
		Debug.info();
		mMap = googleMap;

		// The map is display only, so every interaction is turned off.
		mMap.getUiSettings().setAllGesturesEnabled(false); // disables all gestures
		mMap.getUiSettings().setScrollGesturesEnabled(false); // stops panning and moving
		mMap.getUiSettings().setZoomGesturesEnabled(false);// stops zooming
		mMap.getUiSettings().setMapToolbarEnabled(false); // navigation toolbar in the bottom right corner
		mMap.getUiSettings().setIndoorLevelPickerEnabled(false);// indoor level picker

		// load marker (wait for image to load)
		Utility.LoadImageFromWeb(getContext(), Settings.getInstance().getTranslatedSettings().getMapCentreMarker(), (int) mMapCentreMarkerWidth, (int)mMapCentreMarkerHeight, Settings.getInstance().getEmphasisBGColour(), Utility.Gravity.CENTRE, new Utility.ImageLoadInterface() {
			@Override
			public void onSuccess(Bitmap pBitmap) {
				// positionCamera needs this bitmap, so the camera is only placed once the marker
				// image has arrived. On failure nothing is positioned.
				mCursorBitmap = pBitmap;

				// preload the first cursor location
				positionCamera();
			}

			@Override
			public void onFailure() {

			}
		});
	}

	private void prepareSnapshot() {
		mMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
			@Override
			public void onSnapshotReady(Bitmap bitmap) {
				Debug.info("snapshot ready...");
				// The copy is held in a static field so renderBitmap can read it from another
				// caller.
				mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
				new EVENT_UI_MINI_MAP_READY();
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		Debug.info();
		super.onCreate(savedInstanceState);

		// get the booking (for its pick-up location)
		BookingContent lNewRide = getArguments().getParcelable(GetAppBestOfferConfirm.MetaData.BEST_OFFER_RESULT);

		if (lNewRide != null) {
        	mMiniMapLatLong = lNewRide.getFromAddress().getLatLong();
        }

		// OnMapLoadedCallback
		mapLoadHandler = new GoogleMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				Debug.info();
				// The callback is cleared after the first snapshot so later tile loads do not
				// retake it. positionCamera sets it again when the location changes.
				if(mMap != null) {
					prepareSnapshot();
					mMap.setOnMapLoadedCallback(null);
				}
			}
		};
	}

	/**
	 * renders mBitmap into blurredView and imageLayout
	 *
	 * @param blurredView
	 * @param imageLayout
	 */
	public void renderBitmap(View originalLayoutForMap, ImageView blurredView, final ImageView imageLayout, final View service_transition_pending_layout, boolean animate) {
		// create local copy of mBitmap, as animation might be overlapping with updating bitmap
		Bitmap lBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
		if (lBitmap != null) {
			if (animate) {
				service_transition_pending_layout.setVisibility(View.VISIBLE);
			}
			Bitmap lBlurredBitmap = BlurBuilder.blur(ApplicationInstance.getContext(), lBitmap);

			// apply a translucent white tint on top of blur effect
			blurredView.setColorFilter(0x60FFFFFF, PorterDuff.Mode.SRC_ATOP);

			/** Bitmap : to show cropped part of the original */
			int w = lBitmap.getWidth();
			int h = lBitmap.getHeight();

			Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			// These fractions must match the offsets in positionCamera, so the pin lands at the
			// circle centre.
			float lCircleCentreX = 0.83f * w;

			float lCircleCentreY = 0.32f * h;

			float lCircleRadius = 0.14f * w;

			// keep the circle below the top edge
			if (lCircleCentreY < lCircleRadius) {
				lCircleCentreY = lCircleRadius + (0.1f * h);
			}

			/** Bitmap : crop by circle shape */
			final Path path = new Path();
			path.addCircle(lCircleCentreX, lCircleCentreY, lCircleRadius, Path.Direction.CCW);
			canvas.clipPath(path);
			canvas.drawBitmap(lBitmap, 0f, 0f, null);

			if (!lBitmap.isRecycled()) {
				lBitmap.recycle();
				lBitmap = null;
			}

			// Crops away everything left of the circle. For example, w=400 gives centre 332 and
			// radius 56, so the crop starts at x=276 and is 124 wide.
			int offset = (int)(lCircleCentreX - lCircleRadius);
			Bitmap croppedToUse = Bitmap.createBitmap(output, offset, 0, w - offset, h);

			if (output != croppedToUse) {
				if (!output.isRecycled()) {
					output = null;
				}
			}
			imageLayout.setImageBitmap(croppedToUse);
			/** Bitmap : show blurred whole image as background */
			BitmapDrawable bitmapDrawable = new BitmapDrawable(ApplicationInstance.getContext().getResources(), lBlurredBitmap);
			blurredView.setScaleType(ImageView.ScaleType.FIT_XY);
			blurredView.setImageDrawable(bitmapDrawable);
			blurredView.setVisibility(View.VISIBLE);

			// hide the original map layout
			originalLayoutForMap.setVisibility(View.GONE);
			if (animate) {
				new AnimationBuilder()
						.fadeOut(500, service_transition_pending_layout, null)
						.setTopAnimationListener(new FadeOutAnimationListener(service_transition_pending_layout))
						.withAlpha()
						.perform();
			} else {
				service_transition_pending_layout.setVisibility(View.GONE);
			}
		}
	}

	static class FadeOutAnimationListener extends AnimationListener {
		private View locationTransistioner;

		FadeOutAnimationListener(View locationTransistioner) {
			super();
			this.locationTransistioner = locationTransistioner;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			locationTransistioner.setVisibility(View.GONE);
		}
	}

	/**
	 * Layout views based on intersection of view with anchor view
	 *
	 * @param intersectView
	 * @param textView1
	 * @param textView2
	 * @param textView3
	 */
	public void layoutTextViews(View intersectView, TextView textView1, TextView textView2, TextView textView3) {
		if (intersectView != null) {
			Rect rectIntersetorView = new Rect();
			intersectView.getGlobalVisibleRect(rectIntersetorView);

			// shrink each overlapping text view to end 5px before the anchor view
			TextView objTextView = textView1;
			Rect rectObjTextView = new Rect();
			objTextView.getGlobalVisibleRect(rectObjTextView);
			if (Rect.intersects(rectObjTextView, rectIntersetorView)) {
				// The new width can be negative or zero if the anchor starts within 5px of the
				// text view's left edge.
				objTextView.setWidth(rectIntersetorView.left - rectObjTextView.left - 5);
			}

			objTextView = textView2;
			rectObjTextView = new Rect();
			objTextView.getGlobalVisibleRect(rectObjTextView);
			if (Rect.intersects(rectObjTextView, rectIntersetorView)) {
				objTextView.setWidth(rectIntersetorView.left - rectObjTextView.left - 5);
			}


			objTextView = textView3;
			rectObjTextView = new Rect();
			objTextView.getGlobalVisibleRect(rectObjTextView);
			if (Rect.intersects(rectObjTextView, rectIntersetorView)) {
				objTextView.setWidth(rectIntersetorView.left - rectObjTextView.left - 5);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Debug.info();

		mOriginalContentView = super.onCreateView(inflater, container, savedInstanceState);
		getMapAsync(this);

		// Reset on each view creation so positionCamera repositions even when the location is
		// unchanged.
		layoutDrawn = false;

		ViewTreeObserver vto = mOriginalContentView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first pass so that width and height are captured once, after the
				// first layout.
				mOriginalContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				width = mOriginalContentView.getWidth();
				height = mOriginalContentView.getHeight();
				// Reached from layout, map image load and update events. The conditions below let
				// only the call that finds everything ready proceed.
				positionCamera();
			}
		});

		return mOriginalContentView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// get map marker dimensions
		mMapCentreMarkerWidth = getResources().getDimension(R.dimen.booking_confirmation_screen_marker_width);
		mMapCentreMarkerHeight = getResources().getDimension(R.dimen.booking_confirmation_screen_marker_height);
		mMapCentreMarkerTextSize = getResources().getDimension(R.dimen.booking_confirmation_screen_marker_text_size);
		mIconPerson = getString(R.string.icon_person);
	}


	/**
	 * preload the first cursor location
	 */
	private void positionCamera() {
		// catch onGlobalLayout, onMapReady / onMapLoaded and calls without a valid lat/long coord
		if (mMap != null
			&& width != 0
			&& mMiniMapLatLong != null
			&& mCursorBitmap != null
			&& (!Utility.isSame(mMiniMapLatLong, mLatLong) || !layoutDrawn)) {
			mLatLong = mMiniMapLatLong;

			layoutDrawn = true;

			// zoom in first - must be done before scrolling by the offset
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mMiniMapLatLong, 16));

			// offset so the location appears at the circle centre (83% of the width)
			float lOffsetX = (width / 2.0f) - (width * 0.83f);

			/* when the circle would not fit below the top edge,
			 * shift up by 20% of the height
			 */
			float lOffsetY = (height / 2.0f) - (height * 0.32f);
			// Mirrors the circle adjustment in renderBitmap. When the centre drops to radius +
			// 10%, the target shifts by about 20% of the height.
			if (height * 0.32f < width * 0.14f) {
				lOffsetY = -(height * 0.2f);
			}

			mMap.moveCamera(CameraUpdateFactory.scrollBy(lOffsetX, lOffsetY));

			// add default cursor first
			addMapMarkerBitmap(mCursorBitmap);
			mMap.setOnMapLoadedCallback(mapLoadHandler);
		}
	}


	/**
	 * add marker at the mini map location with the person icon drawn on it
	 *
	 * @param pDrawable - the marker background bitmap
	 */
	private void addMapMarkerBitmap(Bitmap pDrawable) {
		Debug.info();
		// wait for fragment to finish starting up before trying to show the marker
		if (!isResumed()) {
			return;
		}

		if (mMarker != null) {
			mMarker.remove();
			mMarker = null;
		}

		// A mutable copy, so the shared cursor bitmap is never drawn on.
		Bitmap lGlyphPrint = pDrawable.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(lGlyphPrint);
		Paint paint = new Paint();

		paint.setColor(Settings.getInstance().getTextBoxFGColour());
		paint.setTextSize(mMapCentreMarkerTextSize);

		// set font
		Typeface font = Typeface.createFromAsset(getResources().getAssets(), "fonts" + "/" + "material_design_icons.ttf");
		paint.setTypeface(font);

		// find the [vertical] centre of the canvas (minus 5 to counter offset caused by round/circular marker)  
		int xPos = (canvas.getWidth() / 2);
		// Subtracting 5 lifts the glyph to offset the visual centre of a round marker.
		int yPos = (canvas.getHeight() / 2) - 5;

		// draw text to the Canvas center
		Rect bounds = new Rect();
		paint.getTextBounds(mIconPerson, 0, mIconPerson.length(), bounds);

		paint.setFakeBoldText(true);
		// Shifts by the bounds centre and half the height so the glyph is centred on the chosen
		// point.
		canvas.drawText(mIconPerson, xPos - bounds.centerX(), yPos + bounds.height() / 2.0f, paint);
		paint.setFakeBoldText(false);

		// position marker on map
		if (mMap != null) {
			// Always true here, because the marker was removed above. Each call therefore adds a
			// new marker.
			if (mMarker == null) {
				MarkerOptions markerOptions = new MarkerOptions();

				// position at the mini map location
				markerOptions.position(mMiniMapLatLong);

				// set the mMarker icon
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(lGlyphPrint));
				mMarker = mMap.addMarker(markerOptions);
			} else {
				// change cursor mMarker
				mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(lGlyphPrint));
			}
		}
	}

	@Subscribe
	public void handleMiniMapUpdateRequest(EVENT_UI_MINI_MAP_UPDATE_REQ event) {
		Debug.info();
        // Rerunning positionCamera moves the camera only if the new location differs from the last
        // placed one.
        mMiniMapLatLong = event.getMiniMapLatLng();
        positionCamera();
	}

	@Override
	public Object getBusContext() {
		return this;
	}
}

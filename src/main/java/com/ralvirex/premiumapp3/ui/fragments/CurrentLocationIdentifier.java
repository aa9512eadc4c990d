/*
 * Draws the pickup marker at the map centre and switches it between a spinner, a "no vehicles"
 * cross with a vehicle glyph, and a pin with the ETA in minutes painted on it. onViewCreated reads
 * the marker sizes and calls getBitmap, which loads up to four images asynchronously. Each load
 * callback stores its bitmap under lock and calls addMyLocationPinBitmap, which does nothing until
 * the pin, spinner and centre-cross bitmaps and the binding all exist. EventBus subscribers update
 * the shared fields mState, the ETAs and mMapMoving and then redraw through the same method, while
 * centre events slide every marker view to the new map centre. The first non-null marker list also
 * logs the app start duration to Answers once.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.Animator;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.CurrentLocationIdentifierBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_HIDE_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_MAP_MOVE;
import com.ralvirex.premiumapp3.events.EVENT_NEW_MAP_CENTRE;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_ETA_LOADING;
import com.ralvirex.premiumapp3.events.EVENT_SHOW_VEHICLE_MARKER;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_AVAILABLE;
import com.ralvirex.premiumapp3.events.EVENT_VEHICLE_MARKERS_STATE;
import com.ralvirex.premiumapp3.feeddata.VehicleMarkerList;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.AnimatorListener;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;
import com.ralvirex.premiumapp3.utils.Utility.Gravity;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.greenrobot.eventbus.Subscribe;

public class CurrentLocationIdentifier extends BaseFragment
{
    /**
     * Attribute names for the Answers "Performance Monitoring" event; logStarted puts exactly one
     * of them, chosen by how the app was started.
     */
    public final static String APP_START_DURATION_WITH_SETTINGS = "App Start Duration with settings";
    public final static String APP_START_DURATION_FROM_LOGIN = "App Start Duration from login";
    public final static String APP_START_DURATION = "App Start Duration";
    /**
     * Used both as the transaction tag in show and getFragmentTransaction and as the value
     * getFragmentTag returns.
     */
    public final static String FRAGMENT_TAG = CurrentLocationIdentifier.class.getSimpleName();

    public static void show(PresentationController presentationController)
    {
        Debug.info();
        CurrentLocationIdentifier f = new CurrentLocationIdentifier();
        presentationController.showBaseFragment(f, FRAGMENT_TAG);
    }

    /**
     * Null until the first state event arrives. A null state with the map still falls into the ETA
     * branch of addMyLocationPinBitmap, where mRouteEta of 0 is drawn as "1".
     */
    private VehicleMarkerList.State mState;
    public float mMapCentreMarkerHeight;
    public float mMapCentreMarkerTextSize;
    public float mMapCentreMarkerWidth;
    public float mMapNoEtaIconSize;
    /**
     * Both ETAs are divided by 60 and rounded to get whole minutes, so they are treated as
     * seconds.
     */
    private long mAverageEta;
    private long mRouteEta;
    /**
     * Blank pin image; it is only ever copied, so ETA text is never drawn onto this original.
     */
    private Bitmap mBitmap;
    private Bitmap mSpinnerBitmap;
    private Bitmap mUnknownBitmap;
    private Bitmap mUnknownBitmap2; // for centre cross instead of pin
    private CurrentLocationIdentifierBinding binding;
    /**
     * Each image load callback stores its bitmap and redraws while holding this lock; the event
     * handlers call addMyLocationPinBitmap without taking it.
     */
    private final Object lock = new Object();
    public String mMapCentreMarkerEtaUnitesSingular;
    public String mMapCentreMarkerEtaUnitsPlural;
    /**
     * While true, the spinner is shown whatever mState holds.
     */
    private boolean mMapMoving;
    /**
     * Holds the one rotate animation; null means no animation exists, and startAnimation builds a
     * new one.
     */
    private Animation animLoad;

    public CurrentLocationIdentifier()
    {
    }

    /**
     * Uses add rather than replace, so this view is layered into fragment_container_base alongside
     * what is already there.
     */
    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        Debug.info();
        return fragmentManager.beginTransaction().add(R.id.fragment_container_base,this,FRAGMENT_TAG);
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {
    }

    @Override
    public boolean isBackable()
    {
        return false;
    }

    /**
     * Builds the rotation lazily, turning once every 2000 ms and repeating forever. It starts the
     * rotation only if it has not started or has ended, so repeated redraws in the spinner state
     * do not jump it back to 0 degrees.
     */
    private void startAnimation()
    {
        if (binding.spinnerGraphic != null && getContext() != null)
        {
            if (animLoad == null)
            {
                // The pivot is the spinner's centre offset by its current translation, e.g.
                // translationX 10 and width 40 give xpivot 10 + 20 = 30.
                float xpivot = binding.spinnerGraphic.getTranslationX() + (binding.spinnerGraphic.getWidth() / 2.0f);
                float ypivot = binding.spinnerGraphic.getTranslationY() + (binding.spinnerGraphic.getHeight() / 2.0f);

                animLoad = new RotateAnimation(0.0f, 360.0f, Animation.ABSOLUTE, xpivot,
                        Animation.ABSOLUTE, ypivot);
                animLoad.setDuration(2000);
                animLoad.setRepeatCount(Animation.INFINITE);
                animLoad.setRepeatMode(Animation.RESTART);
            }

            if (animLoad.hasEnded() || !animLoad.hasStarted())
            {
                binding.spinnerGraphic.startAnimation(animLoad);
            }
        }
    }

    /**
     * Does nothing when no animation exists. Otherwise it discards the animation and rebuilds it
     * so the pivot is recomputed from the spinner's new translation after setCentre moves it.
     */
    private void restartAnimation()
    {
        if (animLoad != null)
        {
            animLoad.cancel();
            animLoad.reset();
            animLoad = null;
            startAnimation();
        }
    }

    private void cancelAnimation()
    {
        if (animLoad != null)
        {
            animLoad.cancel();
            animLoad.reset();
            animLoad = null;
        }
    }

    /**
     * Central redraw, reached from every load callback and every state event. The branches are
     * checked in priority order: stale or moving, then no vehicles, then an ETA. The guard lets
     * the last required bitmap to arrive perform the first real draw; mUnknownBitmap is not
     * required.
     */
    private void addMyLocationPinBitmap()
    {
        Debug.info();
        if ((mBitmap == null) || (mSpinnerBitmap == null) || (mUnknownBitmap2 == null) || (binding == null))
        {
            return;
        }

        Bitmap myLocationPin2;
        int allowedMinutes;

        // Movement takes precedence, so a moving map shows the spinner even when mState is
        // NO_VEHICLES.
        if ((mState == VehicleMarkerList.State.STALE) || mMapMoving) // If using previous markers or are moving the map
        {
            binding.currentLocationGraphic2.setVisibility(View.GONE);
            binding.taxiIcon.setVisibility(View.GONE);
            binding.personIcon.setVisibility(View.VISIBLE);

            // Display a spinner over the map marker icon
            binding.spinnerGraphic.setVisibility(View.VISIBLE);
            startAnimation();

            // A fresh blank copy replaces any earlier copy that had ETA text painted on it.
            myLocationPin2 = mBitmap.copy(Config.ARGB_8888, true);
            binding.currentLocationGraphic.setImageBitmap(myLocationPin2);
        }
        else if (mState == VehicleMarkerList.State.NO_VEHICLES) // No vehicles in range
        {
            cancelAnimation();

            // Centre cross
            binding.currentLocationGraphic2.setImageBitmap(mUnknownBitmap2);

            // Hide the spinner
            binding.spinnerGraphic.setVisibility(View.INVISIBLE);
            // Show the centre cross icon
            binding.currentLocationGraphic2.setVisibility(View.VISIBLE);
            binding.taxiIcon.setVisibility(View.VISIBLE);
            // We don't need the person icon anymore
            binding.personIcon.setVisibility(View.GONE);

            // A settings flag picks which icon-font glyph string the taxiIcon text view shows.
            boolean useTaxiIcon = Settings.getInstance().isCentreMarkerIconTaxi();

            binding.taxiIcon.setText(useTaxiIcon ? R.string.icon_local_taxi : R.string.icon_directions_car);

            Bitmap myLocationPin;

            // mUnknownBitmap may still be loading because the guard does not wait for it, so the
            // blank pin stands in meanwhile.
            if (mUnknownBitmap != null)
            {
                myLocationPin = mUnknownBitmap.copy(Config.ARGB_8888, true);
            }
            else
            {
                myLocationPin = mBitmap.copy(Config.ARGB_8888, true);
            }
            binding.currentLocationGraphic.setImageBitmap(myLocationPin);
        }
        else
        {
            // Rounds to the nearest minute with a floor of 1. For example, 150 gives 2.5, which
            // rounds to 3, and 20 gives 0.33, which rounds to 0 and is raised to 1.
            if (mState == VehicleMarkerList.State.OUT_OF_RANGE) // Not in range but have vehicles
            {
                allowedMinutes = (int) Math.max(Math.round(mAverageEta / 60f), 1);
            }
            else // In range
            {
                allowedMinutes = (int) Math.max(Math.round(mRouteEta / 60f), 1);
            }

            // Hide the spinner
            cancelAnimation();
            binding.spinnerGraphic.setVisibility(View.INVISIBLE);
            // Show the main marker icon
            binding.currentLocationGraphic2.setVisibility(View.GONE);
            binding.taxiIcon.setVisibility(View.GONE);

            // The copy must be mutable (the true argument) so the Canvas below can draw onto it.
            myLocationPin2 = mBitmap.copy(Config.ARGB_8888, true);

            String caption = Long.toString(allowedMinutes);
            binding.personIcon.setVisibility(View.GONE);

            Canvas vehMap2Canvas;

            // Draw the ETA onto the map marker
            vehMap2Canvas = new Canvas(myLocationPin2);
            Paint paint = new Paint();
            paint.setColor(Settings.getInstance().getTextBoxFGColour());
            paint.setTextSize(mMapCentreMarkerTextSize);
            paint.setTextAlign(Align.CENTER);


            // Both lines are centred horizontally. The number's baseline sits its own height above
            // centre and the units' baseline sits half the units' height below it; e.g. a height
            // of 100 gives y = 50, so a 20 px-tall number is drawn at 30 and 12 px-tall units at
            // 56.
            int y = vehMap2Canvas.getHeight() / 2;
            int x = vehMap2Canvas.getWidth() / 2;
            // Because allowedMinutes is never below 1, the singular form is used only for exactly
            // 1.
            String units = ((allowedMinutes > 1) ? mMapCentreMarkerEtaUnitsPlural : mMapCentreMarkerEtaUnitesSingular);

            paint.setFakeBoldText(true);

            Rect numbers = new Rect();
            Rect words = new Rect();

            paint.getTextBounds(caption, 0, caption.length(), numbers);
            paint.getTextBounds(units, 0, units.length(), words);

            vehMap2Canvas.drawText(caption, x, y - numbers.height(), paint);
            vehMap2Canvas.drawText(units, x, y + words.height() / (float) 2, paint);

            binding.currentLocationGraphic.setImageBitmap(myLocationPin2);
        }
    }

    /**
     * Requests each bitmap that is still null, as four independent loads that may finish in any
     * order. Every onFailure is empty, so a failed required image leaves its field null and the
     * guard in addMyLocationPinBitmap keeps returning early.
     */
    private void getBitmap()
    {
        if (mUnknownBitmap == null)
        {
            Utility.LoadImageFromWeb(getContext(),
                    Settings.getInstance().getTranslatedSettings().getCentreMarkerError(),
                    (int) mMapCentreMarkerWidth, (int) mMapCentreMarkerHeight,
                    Settings.getInstance().getEmphasisBGColour(), Gravity.CENTRE, new Utility.ImageLoadInterface()
                    {
                        @Override
                        public void onSuccess(Bitmap bitmap)
                        {
                            synchronized (lock)
                            {
                                mUnknownBitmap = bitmap;
                                addMyLocationPinBitmap();
                            }
                        }

                        @Override
                        public void onFailure()
                        {
                        }
                    });
        }
        if (mUnknownBitmap2 == null)
        {
            Utility.LoadImageFromWeb(getContext(),
                    Settings.getInstance().getTranslatedSettings().getMapCentreCross(),
                    (int) mMapCentreMarkerWidth, (int) mMapCentreMarkerHeight,
                    Settings.getInstance().getEmphasisBGColour(), Gravity.CENTRE, new Utility.ImageLoadInterface()
                    {
                        @Override
                        public void onSuccess(Bitmap bitmap)
                        {
                            synchronized (lock)
                            {
                                mUnknownBitmap2 = bitmap;
                                addMyLocationPinBitmap();
                            }
                        }

                        @Override
                        public void onFailure()
                        {
                        }
                    });

        }
        // The spinner is loaded square, with the marker width passed as both width and height.
        if (mSpinnerBitmap == null)
        {
            Utility.LoadImageFromWeb(getContext(),
                    Settings.getInstance().getTranslatedSettings().getMapCentreMarkerSpinner(),
                    (int) mMapCentreMarkerWidth, (int) mMapCentreMarkerWidth, 0xFFFFFF, Gravity.CENTRE, new Utility.ImageLoadInterface()
                    {
                        @Override
                        public void onSuccess(Bitmap bitmap)
                        {
                            synchronized (lock)
                            {
                                mSpinnerBitmap = bitmap;
                                // The spinner image view is set here before the redraw, because
                                // addMyLocationPinBitmap only toggles the spinner's visibility and
                                // never sets its bitmap.
                                if (binding != null)
                                {
                                    binding.spinnerGraphic.setImageBitmap(mSpinnerBitmap);
                                }

                                addMyLocationPinBitmap();
                            }
                        }

                        @Override
                        public void onFailure()
                        {

                        }
                    });

        }
        if (mBitmap == null)
        {
            Utility.LoadImageFromWeb(getContext(),
                    Settings.getInstance().getTranslatedSettings().getMapCentreMarker(),
                    (int) mMapCentreMarkerWidth, (int) mMapCentreMarkerHeight,
                    Settings.getInstance().getEmphasisBGColour(), Gravity.CENTRE, new Utility.ImageLoadInterface()
                    {
                        @Override
                        public void onSuccess(Bitmap bitmap)
                        {
                            synchronized (lock)
                            {
                                mBitmap = bitmap;
                                addMyLocationPinBitmap();
                            }
                        }

                        @Override
                        public void onFailure()
                        {
                        }
                    });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The root is stored in mRootView before the base implementation runs, and the base
        // implementation's return value becomes this fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.current_location_identifier, container, false);
        mRootView = binding.getRoot();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Sizes come from getDimension in pixels and must be read before getBitmap, because the
        // loads are requested at these dimensions.
        mMapCentreMarkerEtaUnitsPlural = this.getString(R.string.mins_plural);
        mMapCentreMarkerEtaUnitesSingular = this.getString(R.string.mins_singular);
        mMapCentreMarkerWidth = getResources().getDimension(R.dimen.main_screen_my_location_pin_width);
        mMapCentreMarkerHeight = getResources().getDimension(R.dimen.main_screen_my_location_pin_height);
        mMapCentreMarkerTextSize = getResources().getDimension(R.dimen.tracking_screen_map_centre_marker_text_size);
        mMapNoEtaIconSize = getResources().getDimension(R.dimen.medium_icon_size_larger);

        getBitmap();
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }

    /**
     * A null list is ignored. Otherwise both ETAs and the state are replaced together before the
     * redraw, and logStarted runs on every such event but records only the first.
     */
    @Subscribe
    public void handleGetMapMarkersResponseForETA(EVENT_VEHICLE_MARKERS_AVAILABLE event)
    {
        VehicleMarkerList vml = event.getVehicleMarkerList();

        if (vml != null)
        {
            logStarted();

            mAverageEta = vml.getAverageETA();
            mRouteEta = vml.getRouteEta();

            mState = vml.getState();
            addMyLocationPinBitmap();
        }
    }

    /**
     * Measures the time from the recorded start time to now. Clearing the start time first makes
     * later calls see 0 and skip, so at most one measurement is taken.
     */
    private void logStarted()
    {
        long currentStartingTime = ApplicationInstance.getStartTime();

        // Record startup times, only once and only if a start time was set
        if (currentStartingTime != 0)
        {
            ApplicationInstance.clearStartTime();

            // For example, a start time 3500 ms ago gives 3.5 seconds.
            double currentStartingSeconds = (double) (System.currentTimeMillis() - currentStartingTime) / 1000;

            CustomEvent event = new CustomEvent("Performance Monitoring");

            // During registration the start time is still cleared, so that start is never logged.
            if (!ApplicationInstance.isRegistration()) //dont stat on registration
            {
                if (ApplicationInstance.isLogin())
                {
                    event.putCustomAttribute(APP_START_DURATION_FROM_LOGIN, currentStartingSeconds);
                }
                else if (ApplicationInstance.isUpdatedSettings())
                {
                    event.putCustomAttribute(APP_START_DURATION_WITH_SETTINGS, currentStartingSeconds);
                }
                else
                {
                    event.putCustomAttribute(APP_START_DURATION, currentStartingSeconds);
                }

                Answers.getInstance().logCustom(event);
            }
        }
    }

    /**
     * Changes only the state, so an in-range or out-of-range redraw reuses the ETAs from the last
     * markers event.
     */
    @Subscribe
    public void handlePreviousEta(EVENT_VEHICLE_MARKERS_STATE event)
    {
        mState = event.getState();
        addMyLocationPinBitmap();
    }

    /**
     * Forces the spinner, which stays until a later state event or markers event replaces STALE.
     */
    @Subscribe
    public void handleShowEtaLoading(EVENT_SHOW_ETA_LOADING evt)
    {
        mState = VehicleMarkerList.State.STALE;
        addMyLocationPinBitmap();
    }

    /**
     * When movement stops, the redraw falls back to whichever branch mState selects.
     */
    @org.greenrobot.eventbus.Subscribe
    public void handleMapMoving(EVENT_MAP_MOVE event)
    {
        mMapMoving = event.isMoving();
        addMyLocationPinBitmap();
    }

    @org.greenrobot.eventbus.Subscribe
    public void handleNewMapCentre(EVENT_NEW_MAP_CENTRE event)
    {
        setCentre(event.getX(), event.getY());
    }

    /**
     * Translation is absolute, so each view is offset by the difference between the event point
     * and centreView's own position; e.g. centreView at (100, 200) and an event at (130, 180) give
     * a translation of (30, -20). Four views slide over 250 ms, but the spinner moves in 50 ms and
     * then rebuilds its rotation so the pivot follows it.
     */
    private void setCentre(float x, float y)
    {
        if (binding.currentLocationGraphic != null && (binding.centreView.getY() != y || binding.centreView.getX() != x)) // If the centre marker has changed...
        {
            float movex = x - binding.centreView.getX();
            float movey = y - binding.centreView.getY();

            binding.currentLocationGraphic.animate().translationX(movex).translationY(movey).setInterpolator(
                    new AccelerateInterpolator()).setDuration(250);
            binding.currentLocationGraphic2.animate().translationX(movex).translationY(movey).setInterpolator(
                    new AccelerateInterpolator()).setDuration(250);
            binding.taxiIcon.animate().translationX(movex).translationY(movey).setInterpolator(
                    new AccelerateInterpolator()).setDuration(250);
            binding.personIcon.animate().translationX(movex).translationY(movey).setInterpolator(
                    new AccelerateInterpolator()).setDuration(250);
            binding.spinnerGraphic.animate().translationX(movex).translationY(movey).setInterpolator(
                    new AccelerateInterpolator()).setListener(new AnimatorListener()
                    {
                        @Override
                        public void onAnimationEnd(Animator animation)
                        {
                            restartAnimation();
                        }
                    }).setDuration(50);
        }
    }

    /**
     * These handlers ignore the event when no binding exists; otherwise they only toggle
     * pickupLocation, using INVISIBLE on hide so it keeps its layout space.
     */
    @org.greenrobot.eventbus.Subscribe
    public void handleShowVehicleMarker(EVENT_SHOW_VEHICLE_MARKER event)
    {
        if (binding != null)
            binding.pickupLocation.setVisibility(View.VISIBLE);
    }

    @org.greenrobot.eventbus.Subscribe
    public void handleHideVehicleMarker(EVENT_HIDE_VEHICLE_MARKER event)
    {
        if (binding != null)
            binding.pickupLocation.setVisibility(View.INVISIBLE);
    }
}

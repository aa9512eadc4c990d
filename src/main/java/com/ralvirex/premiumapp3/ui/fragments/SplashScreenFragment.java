/*
 * Shows the start-up screen: it requests the app preferences download, loops bundled video assets
 * on a surface view, and animates a disabled seek bar to the download percentage. Progress arrives
 * through bus event handlers and through a snapshot from Prefs in onStart, and all of it goes to
 * updateScreen. When a downloaded event reports every item done, it requests the UI state. Videos
 * come from the media asset folder or, when that has no entries, the splashscreen folder.
 * surfaceCreated starts a player, onCompletion reuses it for the next file, and surfaceDestroyed
 * releases it.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.animation.ValueAnimator;
import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.Prefs;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.SplashScreenBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOADED;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.events.EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS;
import com.ralvirex.premiumapp3.services.ServiceAPI;
import com.ralvirex.premiumapp3.ui.PresentationController;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;

/**
 * Splash screen fragment, is shown when the application starts up, plays videos and shows the preferences download progress
 *
 */
public class SplashScreenFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback {

    public static final String FRAGMENT_TAG = "SplashScreenFragment";

    private static final String MEDIA_ROOT = "media";
    private static final String SPLASH_SCREEN_ROOT = "splashscreen";

    /**
     * Static so it spans instances: show sets it and only onDestroy clears it, so show calls while
     * an instance exists add nothing.
     */
    private static boolean mFragmentShown;

    private MediaPlayer mMediaPlayer;
    /**
     * Index into mVideos of the file now playing; it wraps to 0 after the last one.
     */
    private int mFileNumber = 0;

    private String[] mVideos;
    /**
     * Asset folder mVideos was listed from, either MEDIA_ROOT or SPLASH_SCREEN_ROOT, joined with a
     * name from mVideos to open each file.
     */
    private String mVideocRoot;

    private SplashScreenBinding binding;

    public static void show(PresentationController presentationController) {
        if (!mFragmentShown) {
            presentationController.showFragment(new SplashScreenFragment());
            mFragmentShown = true;
        }
    }

    public static boolean isOnBackStack(PresentationController presentationController) {
        return presentationController.isInFragmentBackStack(FRAGMENT_TAG);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil
                .inflate(inflater, R.layout.splash_screen, container, false);
        mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The seek bar is disabled so it only displays progress and cannot be dragged. The
        // download request goes out before video setup, so progress events can arrive while the
        // surface is still being created.
        Debug.info();
        Debug.info();
        // disable seek bar
        binding.seekBarProgress.setEnabled(false);
        // start preferences download
        ServiceAPI.sendAppPreferencesRequest();
        // start video in splashscreen fragment
        showVideos();
    }

    @Override
    public void onDestroyView() {
        Debug.info();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Debug.info();
        // Clearing the static flag lets a later show call create a new splash screen.
        mFragmentShown = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the stored progress through the same handler a bus event uses, so the bar catches
        // up with progress recorded before this point.
        handleEventPreferencesProgressUpdate(
                Prefs.getInstance().producePreferenceDownloadProgress());
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager) {
        Debug.info();
        // Fades between fragments and records the change under FRAGMENT_TAG, the tag isOnBackStack
        // looks up.
        return fragmentManager.beginTransaction()
                .addToBackStack(FRAGMENT_TAG)
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager) {
        // Only logs; the back stack is left unchanged.
        Debug.info();
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Subscribe
    public void handleEventPreferencesProgressUpdate(EVENT_APP_PREFERENCES_DOWNLOAD_PROGRESS
            eventAppPreferencesDownloadProgress) {
        // Both progress event types carry the same two counts and end in the same updateScreen
        // call.
        updateScreen(eventAppPreferencesDownloadProgress.getTotalDownloadItems(),
                eventAppPreferencesDownloadProgress.getDownloadProgress());
    }

    @Subscribe
    public void handleEventPreferencesProgressUpdate(EVENT_APP_PREFERENCE_DOWNLOAD_PROGRESS
            eventAppPreferenceDownloadProgress) {
        updateScreen(eventAppPreferenceDownloadProgress.getTotalDownloadItems(),
                eventAppPreferenceDownloadProgress.getDownloadProgress());
    }

    @Subscribe
    public void handleEventPreferencesDownloaded(EVENT_APP_PREFERENCES_DOWNLOADED
            eventAppPreferencesDownloaded) {
        // An invalid event is dropped before any count is read, so it neither moves the bar nor
        // triggers the UI state request.
        if (!eventAppPreferencesDownloaded.isEventValid()) {
            return;
        }
        int totalItems = eventAppPreferencesDownloaded.getTotalDownloadItems();
        int downloadedItems = eventAppPreferencesDownloaded.getDownloadProgress();
        Debug.info("WE HAVE DOWNLOADED = " + downloadedItems + " out of " + totalItems);

        // The bar is updated on every valid event, including the final one, so it reaches 100
        // before the UI state request goes out.
        updateScreen(eventAppPreferencesDownloaded.getTotalDownloadItems(),
                eventAppPreferencesDownloaded.getDownloadProgress());

        // request the UI state when all preferences are downloaded
        if (eventAppPreferencesDownloaded.isEventValid() &&
                eventAppPreferencesDownloaded.getTotalDownloadItems()
                        == eventAppPreferencesDownloaded.getDownloadProgress()) {
            // Equal counts are the only completion test: 12 of 12 sends the request, while 11 of
            // 12 only moves the bar.
            Debug.info("ALL DOWNLOADS FINISHED...");
            ServiceAPI.sendUIStateRequest();
        }
    }

    public void updateScreen(int totalItems, int downloadedItems) {
        // Gives a whole percentage, truncated: 3 of 4 gives 75, and 1 of 3 gives 33.
        int mProgressPercentage = (int) (((float) downloadedItems) / ((float) totalItems) * 100);
        Debug.info("mProgressPercentage = " + mProgressPercentage);

        // animate update bar
        ValueAnimator animator = ValueAnimator.ofInt(binding.seekBarProgress.getProgress(),
                mProgressPercentage);
        // Animates from the bar's current value rather than zero, so a bar at 40 moves to 75 when
        // 3 of 4 items are reported.
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Guards each frame, since frames keep arriving for the whole 500 ms of the
                // animation.
                if (binding.seekBarProgress != null) {
                    int value = (Integer) animation.getAnimatedValue();
                    binding.seekBarProgress.setProgress(value);
                }
            }
        });
        animator.start();
    }

    /**
     * Show splash screen videos
     */
    private void showVideos() {
        try {
            // first try media dir
            mVideos = getResources().getAssets().list(MEDIA_ROOT);
            mVideocRoot = MEDIA_ROOT;

            // if no media dir or no videos found in it, take videos from the splashscreen assets directory
            if (mVideos == null || mVideos.length == 0) {
                mVideos = getResources().getAssets().list(SPLASH_SCREEN_ROOT);
                mVideocRoot = SPLASH_SCREEN_ROOT;
            }

            // if videos found, set surface view callback and make visible
            if (mVideos != null && mVideos.length > 0) {
                // Playback does not start here but in surfaceCreated, once the surface the player
                // draws on exists.
                binding.sfcMediaPlayer.getHolder().addCallback(this);
                binding.sfcMediaPlayer.setVisibility(View.VISIBLE);
            } else {
                binding.sfcMediaPlayer.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        AssetFileDescriptor afd = null;
        try {
            if (mVideos != null && mVideos.length > 0) {
                // Playback starts with the last listed file and onCompletion then wraps to index
                // 0, so with three files the order is 2, 0, 1, 2 and so on.
                mFileNumber = mVideos.length - 1;
                afd = getResources().getAssets().openFd(mVideocRoot + "/" + mVideos[mFileNumber]);
            }
            if (afd != null) {
                mMediaPlayer = new MediaPlayer();
                // The offset and declared length select just this asset's bytes within the
                // descriptor.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                        afd.getDeclaredLength());
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setDisplay(surfaceHolder);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // prepare is synchronous, so start can run as soon as it returns.
                mMediaPlayer.prepare();
                // play each video once so onCompletion can move on to the next one
                mMediaPlayer.setLooping(false);
                mMediaPlayer.start();
                afd.close();
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
            Log.e("Media Error", ex.getMessage(), ex);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int arg1, int arg2, int arg3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mMediaPlayer != null) {
            // Releasing on surface loss and nulling the field means a new surface gets a fresh
            // player in surfaceCreated.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Advances with wraparound: with three files, index 2 goes back to 0.
        mFileNumber++;
        if (mFileNumber >= mVideos.length) {
            mFileNumber = 0;
        }

        try {
            AssetFileDescriptor afd = getResources().getAssets()
                    .openFd(mVideocRoot + "/" + mVideos[mFileNumber]);
            // on completion automatically select the next media file
            mediaPlayer.start();
            // reset returns the player to the idle state that setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getDeclaredLength());
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException | IllegalStateException | IOException ex) {
            Log.e("Media Error", ex.getMessage(), ex);
        }
    }

    @Override
    public Object getBusContext() {
        return this;
    }
}

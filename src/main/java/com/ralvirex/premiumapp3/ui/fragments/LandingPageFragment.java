/*
 * Shows the landing screen: a faded background image loaded from the URL in Settings, optional
 * looping videos from the assets "media" folder drawn on a SurfaceView, and buttons that lead to
 * login or registration. onCreateView inflates the binding, and onViewCreated calls showVideos,
 * which lists the assets and registers the surface callback only when there is at least one video.
 * surfaceCreated then builds a MediaPlayer for the first file. Each onCompletion moves to the next
 * file and wraps to the first after the last. surfaceDestroyed releases the player, and a later
 * surfaceCreated starts again from the first file.
 */
package com.ralvirex.premiumapp3.ui.fragments;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.R;
import com.ralvirex.premiumapp3.databinding.LandingPageBinding;
import com.ralvirex.premiumapp3.debug.Debug;
import com.ralvirex.premiumapp3.ui.PresentationController;
import com.ralvirex.premiumapp3.utils.Settings;
import com.ralvirex.premiumapp3.utils.Utility;

import java.io.IOException;

public class LandingPageFragment extends BaseFragment
        implements MediaPlayer.OnCompletionListener, SurfaceHolder.Callback, View.OnClickListener
{
    /**
     * The simple class name serves as the back stack entry name, the fragment tag in the
     * transaction, and the key that isOnBackStack looks up.
     */
    private static final String FRAGMENT_TAG = LandingPageFragment.class.getSimpleName();


    /**
     * File names relative to the assets "media" folder, filled by showVideos. It stays null if
     * listing fails or showVideos has not run.
     */
    private String[] mVideos;
    /**
     * Created in surfaceCreated, then released and set back to null in surfaceDestroyed. It is
     * null whenever no surface exists.
     */
    private MediaPlayer mMediaPlayer = null;

    /**
     * Index into mVideos of the clip that is playing. onCompletion advances it and wraps it to 0.
     */
    private int mFileNumber = 0;

    private LandingPageBinding binding;

    public LandingPageFragment()
    {
    }

    /**
     * The controller carries out the display, presumably through getFragmentTransaction below.
     */
    public static void show(PresentationController presentationController)
    {
        presentationController.showFragment(new LandingPageFragment());
    }

    public static boolean isOnBackStack(PresentationController presentationController)
    {
        return presentationController.isInFragmentBackStack(FRAGMENT_TAG);
    }

    @Override
    public void onClick(View view)
    {
        Debug.dumpResourceId(view.getId());
        switch (view.getId()) {
            case R.id.bttLogin:
                mPresentationController.showLoginScreen();
                break;
            case R.id.bttRegister:
                // The registration flag is set on ApplicationInstance before the registration
                // screen is shown.
                ApplicationInstance.setRegistration();
                mPresentationController.showRegistrationScreen();
                break;
        }
    }

    @Override
    public FragmentTransaction getFragmentTransaction(FragmentManager fragmentManager)
    {
        // The same fade pair is used for enter and exit and again for the pop transition. The
        // entry is put on the back stack under FRAGMENT_TAG so isOnBackStack can find it.
        return fragmentManager.beginTransaction()
            .addToBackStack(FRAGMENT_TAG)
            .setCustomAnimations(
                R.anim.fade_in2,
                R.anim.fade_out2,
                R.anim.fade_in2,
                R.anim.fade_out2)
            .replace(R.id.fragment_container, this, FRAGMENT_TAG);
    }

    @Override
    public void removeFragment(FragmentManager fragmentManager)
    {

    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.landing_page, container, false);
        // mRootView is assigned before the base onCreateView runs, and the base method's result is
        // what this method returns as the fragment's view.
        this.mRootView = binding.getRoot();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        DisplayMetrics displayMetrics = Utility.getDisplayMetrics(getContext());

        // Runs before the image load, because it decides whether the surface or the image is
        // visible.
        showVideos();

        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;

        // Load in city image from web
        binding.cityImage.setImageAlpha(50);
        // The image is requested at full screen pixel size and anchored bottom-centre.
        // setImageAlpha takes 0 to 255, so 50 leaves it mostly transparent.
        Utility.LoadImageFromWeb(getContext(),
                Settings.getInstance().getPrimaryBGImage(),
                Settings.getInstance().getEmphasisBGColour(),
                screenWidth,
                screenHeight,
                binding.cityImage,
                Utility.Gravity.BOTTOMCENTRE,
                false);

        // The bottom padding equals the soft navigation bar height, so the buttons sit above the
        // on-screen keys. It is 0 when no such bar is found.
        binding.signInButtonLayout.setPadding( 0, 0, 0, getSoftButtonsBarSizePort(getActivity()));

        binding.bttLogin.setOnClickListener(this);
        binding.bttRegister.setOnClickListener(this);

    }

    private void showVideos()
    {
        try
        {

            // AssetManager.list returns bare file names, so each entry must be prefixed with
            // "media/" before it is opened.
            mVideos = getResources().getAssets().list("media");
            if (mVideos != null && mVideos.length > 0)
            {
                // The surface callback is only registered when a video exists, so surfaceCreated
                // is not reached with an empty list from this path.
                binding.sfcMediaPlayer.getHolder().addCallback(this);
                binding.sfcMediaPlayer.setVisibility(View.VISIBLE);
                // INVISIBLE hides the image but keeps its layout space, whereas the surface uses
                // GONE when there are no videos.
                binding.cityImage.setVisibility(View.INVISIBLE);
            }
            else
            {
                binding.sfcMediaPlayer.setVisibility(View.GONE);
                binding.cityImage.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception error)
        {
            // Errors are ignored; the views keep their current state
        }
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            AssetFileDescriptor afd = null;
            if (mVideos != null && mVideos.length > 0)
            {
                 // AssetManager.openFd works only for assets stored uncompressed in the package.
                 afd = getResources().getAssets().openFd("media/" + mVideos[0]);
            }

           if(afd != null)
            {
                mMediaPlayer = new MediaPlayer();
                // The offset and declared length are needed because the descriptor refers to the
                // whole package file, not just this asset.
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                mMediaPlayer.setOnCompletionListener(this);
                mMediaPlayer.setDisplay(holder);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                // prepare is synchronous and blocks until the first clip is ready to play.
                mMediaPlayer.prepare();
                // Looping is off so that onCompletion fires and can switch to the next file.
                mMediaPlayer.setLooping(false);
                mMediaPlayer.start();

                afd.close();
            }
        }
        catch (IllegalArgumentException | IllegalStateException | IOException error)
        {
            // The error is logged and the screen stays without video. mMediaPlayer may still hold
            // the player created before the failure.
            Log.e("Media Error", error.getMessage(), error);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        if(mMediaPlayer != null)
        {
            // Releasing frees the decoder tied to the destroyed surface. Setting the field to null
            // lets the next surfaceCreated build a fresh player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer player)
    {
        // With three videos, index 2 becomes 3, which equals the length, so it wraps to 0. With a
        // single video, the same file plays again each time.
        mFileNumber++;
        if ( mFileNumber  >= mVideos.length)
        {
            mFileNumber = 0;
        }
        try
        {
            AssetFileDescriptor afd = getResources().getAssets().openFd("media/" + mVideos[mFileNumber]);
            player.start();
            // reset returns the player to its idle state, so the data source, scaling mode and
            // prepare all have to be applied again for the next file.
            player.reset();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            player.prepare();
            player.start();
        }
        catch (IllegalArgumentException | IllegalStateException | IOException error)
        {
            Log.e("Media Error", error.getMessage(), error);
        }
    }

    /**
     * Returns the difference between the display's real height and its usable height in pixels.
     * For example, a real height of 1920 and a usable height of 1794 gives 126.
     */
    public static int getSoftButtonsBarSizePort(Activity activity)
    {
        // getRealMetrics is only available with API 17 and +
        if (Build.VERSION.SDK_INT >= 17)
        {
            // A single metrics object is reused. heightPixels is read after each call, before the
            // next call overwrites it.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
            else
                return 0;
        }
        // On API levels below 17, getRealMetrics cannot be used, so the padding is always 0.
        return 0;
    }

    @Override
    public Object getBusContext()
    {
        return this;
    }
}

/*
 * Declares typed handles to the splash layout's SeekBar and SurfaceView, plus static factories
 * that inflate R.layout.splash_screen or bind an already inflated view via DataBindingUtil. The
 * layout root is not exposed as a field; the implementation keeps it privately. Every factory
 * casts the library's result, relying on the library building this type's implementation for that
 * layout id.
 */
package com.ralvirex.premiumapp3.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.ralvirex.premiumapp3.R;

/**
 * Binding for R.layout.splash_screen: the video surface and the download progress bar.
 */
public abstract class SplashScreenBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar seekBarProgress;
    @NonNull
    public final SurfaceView sfcMediaPlayer;

    /**
     * Parameters come in field-name order, seekBarProgress before sfcMediaPlayer, and the
     * implementation passes slot 2 and then slot 1 to match.
     */
    protected SplashScreenBinding(DataBindingComponent component, View view, int localFieldCount, SeekBar seekBarProgress, SurfaceView sfcMediaPlayer) {
        super(component, view, localFieldCount);
        this.seekBarProgress = seekBarProgress;
        this.sfcMediaPlayer = sfcMediaPlayer;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (SplashScreenBinding) DataBindingUtil.inflate(inflater, R.layout.splash_screen, null, false, component);
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent component) {
        return (SplashScreenBinding) DataBindingUtil.inflate(inflater, R.layout.splash_screen, parent, attachToParent, component);
    }

    public static SplashScreenBinding bind(@NonNull View view) {
        // Uses the library's default component, which may be null if none was set; the component
        // parameter is nullable.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SplashScreenBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (SplashScreenBinding) bind(component, view, R.layout.splash_screen);
    }
}

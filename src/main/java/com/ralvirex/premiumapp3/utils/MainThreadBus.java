/*
 * Singleton EventBus that can also deliver an event on the main thread after a delay, and that
 * ignores registration failures.
 */
package com.ralvirex.premiumapp3.utils;

import android.os.Handler;
import android.os.Looper;

import com.ralvirex.premiumapp3.debug.Debug;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class MainThreadBus extends EventBus {
    private static MainThreadBus defaultInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Double-checked creation, so the lock is taken only while the instance is still null.
     */
    public static MainThreadBus getInstance() {
        if (defaultInstance == null) {
            synchronized (MainThreadBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new MainThreadBus();
                }
            }
        }
        return defaultInstance;
    }

    @Override
    public void register(Object object) {
        // An EventBusException from the base register is swallowed, so an object the bus rejects
        // stays unregistered with no error reaching the caller.
        try {
            super.register(object);
        } catch (EventBusException ignored) {
            // ignored
        }
    }

    /**
     * The delay is in milliseconds; the log line runs at call time, while post runs later on the
     * main looper.
     */
    public void postDelayed(final Object object, long delay) {
        Debug.info("Bus Broadcast EVENT Received Type : " + object.getClass().getSimpleName());
        // Post the event.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainThreadBus.this.post(object);
            }
        }, delay);
    }
}

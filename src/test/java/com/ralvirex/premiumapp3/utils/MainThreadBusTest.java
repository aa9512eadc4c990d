/*
 * Tests that MainThreadBus, run on Robolectric's main looper, delivers a posted String only once
 * to a listener registered twice, and only after postDelayed's full delay has passed.
 */
package com.ralvirex.premiumapp3.utils;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainThreadBusTest {

    public static class Listener {
        int received;

        @Subscribe
        public void onEvent(String event) {
            received++;
        }
    }

    @Test
    public void duplicateRegistrationIsIgnoredAndDelayedPostArrivesAfterItsDelay() {
        MainThreadBus bus = new MainThreadBus();
        Listener listener = new Listener();
        bus.register(listener);
        bus.register(listener);

        bus.postDelayed("event", 500);
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(0, listener.received);
        // One more millisecond reaches 500 ms, so the event arrives; a count of exactly 1 shows
        // the repeated register added no second delivery.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, listener.received);
    }
}

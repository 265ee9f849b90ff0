/*
 * Builds the splash activity under Robolectric, advances the paused main looper's clock, and
 * checks that the show-ads flag is stored as true while the main activity starts only once the
 * delay has passed.
 */
package com.teltavel.busid.mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void savesTheRemoteConfigDefaultAndOpensTheMainPageFourSecondsLater() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Advancing 3900 ms and then 200 ms more brackets the four-second delay, so a launch
        // between 3.9 and 4.1 seconds passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));

        assertTrue(new SharePreference(splash).getBoolean(SharePreference.SHOW_ADS));
        // Null here means nothing was started before the delay ran out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

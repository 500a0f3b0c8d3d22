/*
 * Launches LandSplashActivity under Robolectric against a temporary ad inventory and checks where
 * it leads: to YinsiActivity while YinSiConfig is unset, and to UnityPlayerActivity once it is
 * set. Each case writes the inventory, launches, advances the main looper's clock and reads the
 * class of the next started activity. Permissions are granted beforehand, unlike StartExample,
 * which answers the splash's request by hand.
 */
package com.calvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;

import com.platform.Ads;
import com.platform.SharedPreferencesUtils;
import com.platform.YinsiActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Key prefix for the splash's entries in the inventory lines these tests write.
     */
    private static final String SPLASH = "395462";

    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private ActivityController<LandSplashActivity> launch() {
        ActivityController<LandSplashActivity> splash = Robolectric.buildActivity(LandSplashActivity.class).setup();
        // Runs the init and fetch results that were posted to the main looper, so by the time
        // launch returns the splash is either showing its ad or has moved on.
        Ads.idle();
        return splash;
    }

    private static String started(ActivityController<LandSplashActivity> splash) {
        // getNextStartedActivity gives null when nothing has started, so this throws; call it only
        // where a start is expected.
        return shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashShownAndDismissedOpensConsentThenGame() throws Exception {
        // seconds=2 keeps the splash up for two seconds of looper time before it dismisses itself.
        Ads.inventory(SPLASH + ".title=Splash", SPLASH + ".seconds=2");
        ActivityController<LandSplashActivity> splash = launch();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(YinsiActivity.class.getName(), started(splash));
        assertTrue(splash.get().isFinishing());

        // Second launch with the flag set must skip YinsiActivity and go straight to the game.
        SharedPreferencesUtils.setBooleanData("YinSiConfig", true);
        splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(UnityPlayerActivity.class.getName(), started(splash));
    }

    @Test
    public void noFillOrFailedInitGoesOnAtOnce() throws Exception {
        // An empty inventory means no fill, so the splash moves on without waiting on the clock.
        Ads.inventory();
        assertEquals(YinsiActivity.class.getName(), started(launch()));
        // A path that cannot be read makes MobAdManager.init fail, and that must also move on at
        // once.
        System.setProperty("mobad.ads", "no-such-inventory");
        assertEquals(YinsiActivity.class.getName(), started(launch()));
    }

    @Test
    public void dismissalWhilePausedLeavesOnNextResume() throws Exception {
        Ads.inventory(SPLASH + ".title=Splash", SPLASH + ".seconds=2");
        // Paused before the two seconds end, the dismissal must start nothing until the next
        // resume.
        ActivityController<LandSplashActivity> splash = launch().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        assertEquals(YinsiActivity.class.getName(), started(splash));
    }

    @Test
    public void backIsConsumed() {
        LandSplashActivity splash = launch().get();
        // true means the back key was consumed, so the splash stays open.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
    }
}

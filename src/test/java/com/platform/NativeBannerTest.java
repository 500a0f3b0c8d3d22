/*
 * Checks the native banner drawn into the game's layout. ShowNativeBanner fills the container with
 * the inventory's title and description and makes it visible. The close control and
 * HideNativeBanner set it to GONE, and a later show brings it back. NativeBannerADActivityOld
 * fills the same views when its loadAd runs. With no fill the banner keeps retrying until a fill
 * appears. The views are found by id inside the game's content frame.
 */
package com.platform;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvanor.NativeBannerADActivity;
import com.calvanor.NativeBannerADActivityOld;
import com.unity3d.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerTest {
    /**
     * Inventory lines under one key prefix that supply a title and a description.
     */
    private static final String[] FILL = {"389287.title=Native banner", "389287.desc=Over the game"};

    @After
    public void hide() {
        // NativeBannerADActivity.inst is static and would carry into the next test; hiding it and
        // setting it to null makes each test create its own.
        sdk.HideNativeBanner();
        NativeBannerADActivity.inst = null;
    }

    private static String text(ViewGroup game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void drawnOverTheGameAndClosed() throws Exception {
        Ads.inventory(FILL);
        ViewGroup game = Ads.game();
        sdk.ShowNativeBanner();
        Ads.idle();
        View container = game.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Native banner", text(game, R.id.title));
        assertEquals("Over the game", text(game, R.id.content));

        game.findViewById(R.id.close).performClick();
        // The close hides the container right away, with no idle needed before the check.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void hideNativeBannerHidesItAndShowBringsItBack() throws Exception {
        Ads.inventory(FILL);
        ViewGroup game = Ads.game();
        sdk.ShowNativeBanner();
        Ads.idle();
        sdk.HideNativeBanner();
        View container = game.findViewById(R.id.native_ad_container);
        assertEquals(View.GONE, container.getVisibility());

        // Reuses the existing instance, so only loadAd runs again.
        sdk.ShowNativeBanner();
        Ads.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        game.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void oldBannerActivityFillsTheCopyOverTheGame() throws Exception {
        Ads.inventory(FILL);
        ViewGroup game = Ads.game();
        Robolectric.setupActivity(NativeBannerADActivityOld.class);
        View container = game.findViewById(R.id.native_ad_container);
        // Launching the old activity alone leaves the container hidden until its loadAd is called.
        assertEquals(View.GONE, container.getVisibility());

        NativeBannerADActivityOld.inst.loadAd();
        Ads.idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Native banner", text(game, R.id.title));
    }

    @Test
    public void noFillRetries() throws Exception {
        Ads.inventory();
        ViewGroup game = Ads.game();
        sdk.ShowNativeBanner();
        Ads.idle();
        View container = game.findViewById(R.id.native_ad_container);
        assertEquals(View.GONE, container.getVisibility());

        // Switching to a filled inventory after the first miss lets a later retry succeed.
        Ads.inventory(FILL);
        // Waits in wall-clock time, sleeping 100 ms and draining the main looper each round, and
        // stops after 20 000 ms so that a missing retry fails the assertion instead of hanging.
        long deadline = System.currentTimeMillis() + 20_000;
        while (container.getVisibility() != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            Ads.idle();
        }
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}

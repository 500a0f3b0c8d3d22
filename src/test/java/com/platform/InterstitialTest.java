/*
 * Checks that sdk.ShowInterstitial puts the interstitial over the game only after its load result
 * has run, and that closing it or clicking it leaves sdk with nothing to show until
 * CreateInterstitial runs again.
 */
package com.platform;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void shownOnlyWhenReadyAndCleanedUpAfterClose() throws Exception {
        Ads.inventory("395460.title=Interstitial");
        ViewGroup game = Ads.game();
        sdk.CreateInterstitial();
        // Called before idle, while onAdReady is still posted, so nothing may appear yet.
        sdk.ShowInterstitial();
        Ads.idle();
        assertEquals(0, game.getChildCount());

        sdk.ShowInterstitial();
        Ads.idle();
        ViewGroup ad = (ViewGroup) game.getChildAt(0);
        assertEquals("Interstitial", ((TextView) ad.getChildAt(0)).getText().toString());
        ad.getChildAt(1).performClick();
        Ads.idle();
        assertEquals(0, game.getChildCount());

        // After the close the held interstitial was cleaned, so another show adds nothing.
        sdk.ShowInterstitial();
        Ads.idle();
        assertEquals(0, game.getChildCount());
    }

    @Test
    public void clickCleansUp() throws Exception {
        Ads.inventory("395460.title=Interstitial");
        ViewGroup game = Ads.game();
        sdk.CreateInterstitial();
        Ads.idle();
        sdk.ShowInterstitial();
        // Clicks the ad view itself rather than its close control.
        game.getChildAt(0).performClick();
        Ads.idle();
        assertEquals(0, game.getChildCount());
        sdk.ShowInterstitial();
        assertEquals(0, game.getChildCount());
    }
}

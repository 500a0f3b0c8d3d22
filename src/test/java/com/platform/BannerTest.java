/*
 * Checks the banner path through sdk. A fill puts a view over the game and reports
 * OnBannerCreated(true), and the view's close control removes it and reports OnBannerHide. No fill
 * reports false. DestroyBanner before the load result runs leaves nothing behind and reports
 * nothing.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void createdOverTheGameReportedAndClosed() throws Exception {
        Ads.inventory("395454.title=Banner");
        ViewGroup game = Ads.game();
        sdk.CreateBanner();
        Ads.idle();
        assertEquals(List.of("JSWrapper.OnBannerCreated(true)"), Ads.unity());
        // The banner is the content frame's first child; its first child is the title text and its
        // second is the close control.
        ViewGroup ad = (ViewGroup) game.getChildAt(0);
        assertEquals("Banner", ((TextView) ad.getChildAt(0)).getText().toString());

        ad.getChildAt(1).performClick();
        Ads.idle();
        assertNull(ad.getParent());
        assertEquals(List.of("JSWrapper.OnBannerCreated(true)", "JSWrapper.OnBannerHide()"), Ads.unity());
    }

    @Test
    public void noFillReportsFalse() throws Exception {
        Ads.inventory();
        Ads.game();
        sdk.CreateBanner();
        Ads.idle();
        assertEquals(List.of("JSWrapper.OnBannerCreated(false)"), Ads.unity());
    }

    @Test
    public void destroyRemovesItSilently() throws Exception {
        Ads.inventory("395454.title=Banner");
        ViewGroup game = Ads.game();
        sdk.CreateBanner();
        sdk.DestroyBanner();
        // Destroy runs before the posted load result, so that result must reach neither the game
        // nor the engine.
        Ads.idle();
        assertEquals(0, game.getChildCount());
        assertEquals(List.of(), Ads.unity());
    }
}

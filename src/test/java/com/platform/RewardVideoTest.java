/*
 * Checks the reward video through sdk against a 15-second fill. Playing to the end sends
 * OnRewardVideoResult(true) and leaves the video not ready, and a close after that also sends
 * false. Closing at 5 seconds sends only false. No fill sends OnRewardVideoFailed. A wrapper used
 * directly stops being ready once it is destroyed.
 */
package com.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.calvanor.RewardVideoActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Loads and starts the video, then advances the fake clock; play(15) reaches the end of the
     * fill's 15 seconds, while play(5) stops a third of the way in.
     */
    private ViewGroup play(long seconds) throws Exception {
        Ads.inventory("395485.title=Video", "395485.seconds=15");
        ViewGroup game = Ads.game();
        sdk.CreateRewardVideo();
        Ads.idle();
        assertTrue(sdk.IsRewardVideoReady());
        sdk.PlayRewardVideo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return game;
    }

    @Test
    public void playedToItsEndRewardsThenCloses() throws Exception {
        ViewGroup game = play(15);
        // Readiness ends once the video has played, so another play needs a new CreateRewardVideo.
        assertFalse(sdk.IsRewardVideoReady());
        assertEquals(List.of("JSWrapper.OnRewardVideoResult(true)"), Ads.unity());
        ((ViewGroup) game.getChildAt(0)).getChildAt(1).performClick();
        Ads.idle();
        assertEquals(List.of("JSWrapper.OnRewardVideoResult(true)", "JSWrapper.OnRewardVideoResult(false)"),
                Ads.unity());
    }

    @Test
    public void closedBeforeItsEndGivesNoReward() throws Exception {
        ViewGroup game = play(5);
        ((ViewGroup) game.getChildAt(0)).getChildAt(1).performClick();
        // Running the clock past the full fifteen seconds shows that no late reward arrives after
        // an early close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(List.of("JSWrapper.OnRewardVideoResult(false)"), Ads.unity());
    }

    @Test
    public void noFillReportsFailed() throws Exception {
        Ads.inventory();
        Ads.game();
        sdk.CreateRewardVideo();
        Ads.idle();
        assertFalse(sdk.IsRewardVideoReady());
        assertEquals(List.of("JSWrapper.OnRewardVideoFailed()"), Ads.unity());
    }

    @Test
    public void notReadyAfterDestroy() throws Exception {
        Ads.inventory("395485.title=Video");
        Ads.game();
        // Uses the wrapper directly because sdk destroys a video only when a new one replaces it.
        RewardVideoActivity video = new RewardVideoActivity();
        video.Create(UnityPlayerActivity.inst);
        Ads.idle();
        assertTrue(video.IsReady());
        video.Destroy();
        assertFalse(video.IsReady());
    }
}

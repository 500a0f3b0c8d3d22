/*
 * Walks the whole start-up once on the inventory named by the mobad.ads property and prints each
 * step: the launch of LandSplashActivity, the permission answer, the YinsiActivity dialog, the
 * game, and then each sdk ad call in the order an engine script would make it. It asserts nothing.
 * wait advances the main looper's clock between steps, so that posted ad callbacks and timed
 * dismissals run.
 */
package com.calvanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.platform.YinsiActivity;
import com.platform.sdk;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The README's start: plays Android's, the player's and the engine script's parts on the sample
 * inventory (-Dmobad.ads). Not a test: the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private static void wait(int seconds) {
        // idleFor with zero still runs everything already due, which is how wait(0) flushes posted
        // callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void start() {
        System.out.println("== Android launches LandSplashActivity");
        LandSplashActivity splash = Robolectric.buildActivity(LandSplashActivity.class).setup().get();
        wait(0);

        // Reads back the request the splash made so it can be answered as if the player allowed
        // it.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        System.out.println("== The player grants " + String.join(", ", request.requestedPermissions));
        // Granting before calling onRequestPermissionsResult means any permission check made after
        // the answer sees the grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every entry reads as
        // granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Ten seconds gives a timed splash ad room to end by itself before the next started
        // activity is read.
        wait(10);

        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== Android opens " + next.getComponent().getClassName());
        // Passing the started intent builds YinsiActivity the way Android would start it.
        YinsiActivity consent = Robolectric.buildActivity(YinsiActivity.class, next).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("== The player reads \"" + shadowOf(dialog).getMessage() + "\" and accepts");
        // ConsentTest shows that accepting stores YinSiConfig and starts UnityPlayerActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        wait(0);

        next = shadowOf(consent).getNextStartedActivity();
        System.out.println("== Android opens " + next.getComponent().getClassName());
        Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();

        System.out.println("== The engine's script: banner");
        sdk.CreateBanner();
        wait(0);
        System.out.println("== The engine's script: interstitial");
        sdk.CreateInterstitial();
        wait(0);
        sdk.ShowInterstitial();
        wait(0);
        System.out.println("== The engine's script: reward video");
        sdk.CreateRewardVideo();
        wait(0);
        // Plays only when ready, as a script would check first.
        if (sdk.IsRewardVideoReady()) {
            sdk.PlayRewardVideo();
        }
        // Twenty seconds gives a timed video room to finish and report before the next step.
        wait(20);
        System.out.println("== The engine's script: native ad");
        sdk.CreateNativeAD("native-1");
        wait(0);
        sdk.ReportNativeADShow("{}");
        wait(0);
        System.out.println("== The engine's script: native banner");
        sdk.ShowNativeBanner();
        wait(0);
    }
}

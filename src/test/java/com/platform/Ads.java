/*
 * Helpers shared by the ad tests: they write the inventory that the MobAd classes read, start the
 * game whose content frame holds the ads, drain the main looper, and collect from the log what was
 * sent to JSWrapper.
 */
package com.platform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayerActivity;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Test helper: the stand-in's inventory, the main looper, and what the engine received. */
public class Ads {
    /** Writes an inventory of "posId.key=value" lines and points the MobAd stand-in at it. */
    public static void inventory(String... lines) throws IOException {
        // A new temp file on each call, so every test starts from its own inventory; with no lines
        // the file is empty, which reads as no fill.
        File file = File.createTempFile("ads", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), List.of(lines));
        // MobAdManager reads this property on each init, so set it before the code under test
        // starts.
        System.setProperty("mobad.ads", file.getPath());
    }

    /** Starts the game and gives its content frame, where the ads are drawn. */
    public static ViewGroup game() {
        return Robolectric.setupActivity(UnityPlayerActivity.class).findViewById(android.R.id.content);
    }

    public static void idle() {
        // Runs only what is due now; timed posts need idleFor on the same looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the engine has received, as "object.method(message)". */
    public static List<String> unity() {
        List<String> messages = new ArrayList<>();
        // Counts engine messages that are logged under the tag Unity as object.method(message);
        // messages to objects other than JSWrapper are dropped.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith("JSWrapper.")) {
                messages.add(item.msg);
            }
        }
        return messages;
    }
}

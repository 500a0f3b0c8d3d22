/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

import java.io.File;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Succeeds for a non-empty app id while the inventory that mobad.ads names (the ad server) can
     * be read; the answer is posted to the main looper.
     */
    public void init(Context context, String appId, InitParams params, IInitListener listener) {
        if (params.debug) {
            Log.d("MobAd", "init " + appId);
        }
        String ads = System.getProperty("mobad.ads");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onFailed("empty app id");
            } else if (ads != null && !new File(ads).canRead()) {
                listener.onFailed("cannot reach " + ads);
            } else {
                listener.onSuccess();
            }
        });
    }
}

/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Fetches and shows at once; dismissed when closed or when its seconds end. */
public class LandSplashAd extends StandInAd {

    public LandSplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
        super(activity, posId);
        if (!fetch()) {
            post(() -> listener.onAdFailed(NO_FILL, noFill()));
            return;
        }
        post(() -> {
            show(listener::onAdClick, listener::onAdDismissed);
            listener.onAdShow();
            postDelayed(() -> {
                if (isShown()) {
                    removeView();
                    listener.onAdDismissed();
                }
            }, seconds() * 1000);
        });
    }
}

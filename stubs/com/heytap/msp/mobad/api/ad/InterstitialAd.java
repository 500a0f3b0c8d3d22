/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends StandInAd {
    private IInterstitialAdListener mListener;

    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        if (fetch()) {
            post(mListener::onAdReady);
        } else {
            post(() -> mListener.onAdFailed(NO_FILL, noFill()));
        }
    }

    public void showAd() {
        show(mListener::onAdClick, mListener::onAdClose);
        post(mListener::onAdShow);
    }
}

/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** getAdView's view is the app's to place; loadAd fills it. */
public class BannerAd extends StandInAd {
    private IBannerAdListener mListener;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        mView = new LinearLayout(activity);
    }

    public void setAdListener(IBannerAdListener listener) {
        mListener = listener;
    }

    public View getAdView() {
        return mView;
    }

    public void loadAd() {
        if (!fetch()) {
            post(() -> mListener.onAdFailed(NO_FILL, noFill()));
            return;
        }
        post(() -> {
            fill(mListener::onAdClick, mListener::onAdClose);
            mListener.onAdReady();
            mListener.onAdShow();
        });
    }
}

/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();

    void onAdFailed(String errMsg);

    void onAdFailed(int code, String errMsg);

    void onAdReady();

    void onAdClick();

    void onAdClose();
}

/*
 * Loads one interstitial ad during Create and shows it on request once the ad SDK has reported it
 * ready. IsReady starts false and only onAdReady sets it, so Show only logs and returns until
 * then. Failure, click and close each call sdk.CleanInterstitial. Nothing here is posted to the UI
 * thread, so the caller's thread is the one that loads and shows.
 */
package com.calvanor;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.platform.sdk;

public class InterstitialActivity implements IInterstitialAdListener {

    private static final String TAG = "PlatformSDK";
    private static final String INTERSTITIAL_POS_ID = "395460";

    private Activity mParent;
    private InterstitialAd mInterstitialAd;

    /**
     * Public so callers can poll readiness. It is set to false only in Create.
     */
    public boolean IsReady;

    public void Create(Activity root)
    {
        mParent = root;
        IsReady = false;

        init();
    }

    /**
     * The ad reference is kept after destroyAd, so a later Destroy calls destroyAd on the same
     * object again.
     */
    public void Destroy(){

        if(mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
    }

    public void Show()
    {
        // This guard keeps showAd from being called before onAdReady, including when
        // mInterstitialAd is still loading.
        if(!IsReady)
        {
            Log.d(TAG, "interstitial is not ready");
            return;
        }

        mInterstitialAd.showAd();
    }

    private void init() {
        // The ad is created and loaded immediately on the calling thread, with this object as the
        // listener for every callback below.
        mInterstitialAd = new InterstitialAd(mParent, INTERSTITIAL_POS_ID);
        mInterstitialAd.setAdListener(this);

        // 加载插屏广告
        mInterstitialAd.loadAd();
    }

    /**
     * 插屏显示的回调
     */
    @Override
    public void onAdShow() {
        Log.d(TAG, "interstitial onAdShow");
    }

    /**
     * @deprecated 广告错误的回调，不用关心具体的错误原因
     */
    @Override
    @Deprecated
    public void onAdFailed(String errMsg) {
    }

    /**
     * 广告错误的回调
     *
     * @param errCode   错误码，可以根据此错误码确定广告错误原因
     * @param errDesc   错误的文本描述，可以给开发人员 debug
     */
    @Override
    public void onAdFailed(int errCode, String errDesc) {
        Log.d(TAG, "interstitial onAdFailed:code=" + errCode + ", msg:" + errDesc);
        // A failed load leaves IsReady false, so Show keeps refusing until a new Create.
        sdk.CleanInterstitial();
    }

    /**
     * 广告准备就绪的回调
     */
    @Override
    public void onAdReady() {
        Log.d(TAG, "interstitial onAdReady");

        IsReady = true;
    }

    /**
     * 广告点击的回调
     */
    @Override
    public void onAdClick() {
        Log.d(TAG, "interstitial onAdClick");
        sdk.CleanInterstitial();
    }

    /**
     * 广告关闭的回调
     */
    @Override
    public void onAdClose() {
        Log.d(TAG, "interstitial onAdClose");
        sdk.CleanInterstitial();
    }
}

/*
 * Wraps a banner ad for a host activity. Create posts setup to the UI thread, and setup attaches
 * the ad view to the activity's content frame and starts a load. The ad callbacks report back
 * through sdk: ready and failure both go to sdk.OnBannerCreated with true or false, and a close
 * goes to sdk.OnBannerHide, each posted to the UI thread. Destroy releases the ad on the UI thread
 * as well.
 */
package com.calvanor;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.platform.sdk;

// Loads the banner ad and adds it to the parent activity's content view
public class BannerActivity implements IBannerAdListener {

    private static final String TAG = "PlatformSDK";
    private static final String BANNER_POS_ID = "395454";

    private Activity mParent;
    private BannerAd mBannerAd;
    private FrameLayout mFrameLayout;

    /**
     * Create must run before any other call, because mParent is set only here and every other
     * method posts work through it.
     */
    public void Create(Activity root)
    {
        mParent = root;

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });
    }

    public void Destroy(){

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mBannerAd != null) {
                    mBannerAd.destroyAd();
                    // Clearing the field makes a second Destroy skip destroyAd.
                    mBannerAd = null;
                }
            }
        });
    }

    private void init() {
        // android.R.id.content is the activity's content FrameLayout, so the banner is layered
        // over the existing content instead of replacing it.
        mFrameLayout = mParent.getWindow().getDecorView().findViewById(android.R.id.content);

        mBannerAd = new BannerAd(mParent, BANNER_POS_ID);
        // The listener is registered before loadAd so the load's result callbacks reach this
        // object.
        mBannerAd.setAdListener(this);
        View adView = mBannerAd.getAdView();
        // A null view is simply not attached, but the load below still starts.
        if (adView != null) {
            mFrameLayout.addView(adView);
        }

        // 加载横幅广告
        mBannerAd.loadAd();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "banner onAdShow");

    }

    @Override
    public void onAdFailed(String errMsg) {
        // A null message is logged as an empty string.
        Log.d(TAG, "banner onAdFailed:errMsg=" + (errMsg == null ? "" : errMsg));

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.OnBannerCreated(false);
            }
        });
    }

    @Override
    public void onAdFailed(int code, String errMsg) {
        Log.d(TAG, "banner onAdFailed, " + code + ", " + errMsg);

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.OnBannerCreated(false);
            }
        });
    }

    @Override
    public void onAdReady() {
        // The ready result is posted to the UI thread, so the log line below may print before
        // sdk.OnBannerCreated runs.
        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.OnBannerCreated(true);
            }
        });
        Log.d(TAG, "banner onAdReady");

    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "banner onAdClick");
    }

    @Override
    public void onAdClose() {

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.OnBannerHide();
            }
        });

        Log.d(TAG, "banner onAdClose");
    }
}

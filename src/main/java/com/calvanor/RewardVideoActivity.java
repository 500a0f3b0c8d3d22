/*
 * Wraps a rewarded video ad for a host activity and sends its outcome to the sdk class. Create
 * stores the activity, creates the ad and starts loading at once; playVideo shows the ad only when
 * it is ready. The SDK callbacks forward results on the host's UI thread: onReward sends true,
 * closing or a play error sends false, and a load failure sends SendRewardVideoFailed. Because
 * closing always sends false, a rewarded view that also fires onReward sends both true and false.
 */
package com.calvanor;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.platform.sdk;

public class RewardVideoActivity implements IRewardVideoAdListener {

    private static final String REWARD_VIDEO_POS_ID = "395485";
    private static final String TAG = "PlatformSDK";

    private RewardVideoAd mRewardVideoAd;
    private Activity mParent;
    /**
     * Must be called before any other method, because the callbacks use mParent to reach the UI
     * thread.
     */
    public void Create(Activity activity) {

        mParent = activity;
        mRewardVideoAd = new RewardVideoAd(mParent, REWARD_VIDEO_POS_ID, this);

        loadVideo();
    }

    public void Destroy()
    {
        destroyVideo();
    }

    /**
     * Returns false before Create and after Destroy, because the ad reference is null then.
     */
    public boolean IsReady()
    {
        if(mRewardVideoAd != null)
        {
            return mRewardVideoAd.isReady();
        }

        return false;
    }


    private void loadVideo() {

        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000L) //拉取超时
                .build();
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }


    public void playVideo() {

        // When the ad is not ready this does nothing, and no result is sent to sdk.
        if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }

    }

    private void destroyVideo() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // Clearing the reference makes IsReady return false and playVideo do nothing after
        // Destroy.
        mRewardVideoAd = null;
    }

    @Override
    public void onAdSuccess() {
        // Uses mRewardVideoAd, so it relies on Destroy not having cleared it before the callback
        // arrives.
        Log.i(TAG,"视频广告请求成功, Scene: " + mRewardVideoAd.getRewardScene());
    }

    @Deprecated
    @Override
    public void onAdFailed(String errMsg) {

    }

    @Override
    public void onAdFailed(int code, String msg) {

        Log.i(TAG,"请求视频广告失败. code:" + code+",msg:"+msg);

        // SDK callbacks are handed to the host's UI thread before sdk is called.
        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.SendRewardVideoFailed();
            }
        });

    }

    @Override
    public void onAdClick(long playedSeconds) {
        Log.i(TAG,"视频广告被点击，当前播放进度 = " + playedSeconds + " 秒");
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(TAG,"视频开始播放.");
    }

    @Override
    public void onVideoPlayComplete() {
        Log.i(TAG,"视频广告播放完成.");
    }

    @Override
    public void onVideoPlayError(String errMsg) {
        Log.i(TAG,"视频播放错误，错误信息=" + errMsg);

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.SendRewardVideoResult(false);
            }
        });

    }

    @Override
    public void onVideoPlayClose(long playedSeconds) {
        Log.i(TAG,"视频广告被关闭，当前播放进度 = " + playedSeconds + " 秒");

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.SendRewardVideoResult(false);
            }
        });

    }

    @Override
    public void onLandingPageOpen() {
        Log.i(TAG,"视频广告落地页打开.");
    }

    @Override
    public void onLandingPageClose() {
        Log.i(TAG,"视频广告落地页关闭.");
    }

    @Override
    public void onReward(Object... obj) {
        Log.i(TAG, "onReward");

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sdk.SendRewardVideoResult(true);
            }
        });

    }

}

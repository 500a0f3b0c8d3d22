/*
 * Static bridge between the game engine's scripts and the ad wrappers. Each Create method builds a
 * wrapper on UnityPlayerActivity.inst and keeps it in a field. Later Show, Play and Report calls
 * act on that field and do nothing while it is null. The On and Send methods pass wrapper results
 * to the engine object JSWrapper through UnitySendMessage, with the result as text. At most one ad
 * of each kind is held, because each Create tears down the previous one first; the native banner
 * instead keeps its single instance in NativeBannerADActivity.inst.
 */
package com.platform;

import android.app.Activity;
import android.content.Intent;

import com.calvanor.BannerActivity;
import com.calvanor.InterstitialActivity;
import com.calvanor.NativeActivity;
import com.calvanor.NativeBannerADActivity;
import com.calvanor.RewardVideoActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * What the game's engine scripts call, as static methods, and through which the ad wrappers report
 * back to the engine object JSWrapper. The ads are made on the game's activity,
 * UnityPlayerActivity.inst.
 */
public class sdk {
    private static BannerActivity mBanner;
    private static InterstitialActivity mInterstitial;
    private static RewardVideoActivity mRewardVideo;
    private static NativeActivity mNative;

    public static void StartYinsi(Activity activity) {
        activity.startActivity(new Intent(activity, YinsiActivity.class));
    }

    public static void StartUnity(Activity activity) {
        activity.startActivity(new Intent(activity, UnityPlayerActivity.class));
    }

    public static void CreateBanner() {
        // Tears down an earlier banner rather than leaving it behind when the field is
        // overwritten; with no banner yet it does nothing.
        DestroyBanner();
        mBanner = new BannerActivity();
        mBanner.Create(UnityPlayerActivity.inst);
    }

    public static void DestroyBanner() {
        if (mBanner != null) {
            mBanner.Destroy();
            mBanner = null;
        }
    }

    /**
     * The flag goes out as the text "true" or "false"; BannerTest expects false when the inventory
     * has no fill.
     */
    public static void OnBannerCreated(boolean created) {
        UnityPlayer.UnitySendMessage("JSWrapper", "OnBannerCreated", String.valueOf(created));
    }

    public static void OnBannerHide() {
        UnityPlayer.UnitySendMessage("JSWrapper", "OnBannerHide", "");
    }

    public static void CreateInterstitial() {
        CleanInterstitial();
        mInterstitial = new InterstitialActivity();
        mInterstitial.Create(UnityPlayerActivity.inst);
    }

    public static void ShowInterstitial() {
        if (mInterstitial != null) {
            // Does nothing until CreateInterstitial has run; InterstitialTest also expects nothing
            // on screen when this is called before the load result has run on the main looper.
            mInterstitial.Show();
        }
    }

    // The interstitial is spent (closed, clicked or failed): the next request makes a new one.
    public static void CleanInterstitial() {
        if (mInterstitial != null) {
            mInterstitial.Destroy();
            mInterstitial = null;
        }
    }

    public static void CreateRewardVideo() {
        // Unlike the banner and the interstitial, the old wrapper is destroyed inline here rather
        // than through a clean method.
        if (mRewardVideo != null) {
            mRewardVideo.Destroy();
        }
        mRewardVideo = new RewardVideoActivity();
        mRewardVideo.Create(UnityPlayerActivity.inst);
    }

    public static boolean IsRewardVideoReady() {
        // False both before any CreateRewardVideo and while the held video has not loaded, so
        // scripts can check it before PlayRewardVideo.
        return mRewardVideo != null && mRewardVideo.IsReady();
    }

    public static void PlayRewardVideo() {
        if (mRewardVideo != null) {
            mRewardVideo.playVideo();
        }
    }

    public static void SendRewardVideoFailed() {
        UnityPlayer.UnitySendMessage("JSWrapper", "OnRewardVideoFailed", "");
    }

    public static void SendRewardVideoResult(boolean rewarded) {
        // RewardVideoTest expects "true" when the video runs to its end and "false" on close; a
        // full play followed by a close sends true, then false.
        UnityPlayer.UnitySendMessage("JSWrapper", "OnRewardVideoResult", String.valueOf(rewarded));
    }

    public static void CreateNativeAD(String nativeId) {
        if (mNative != null) {
            mNative.Destroy();
        }
        mNative = new NativeActivity();
        // nativeId is handed on so that the wrapper's load begin, end and error messages carry it,
        // as NativeAdTest shows.
        mNative.Create(UnityPlayerActivity.inst, nativeId);
    }

    /**
     * params is passed through unchanged; with no native ad created, the report is dropped.
     */
    public static void ReportNativeADShow(String params) {
        if (mNative != null) {
            mNative.ReportShow(params);
        }
    }

    public static void ReportNativeADClick(String params) {
        if (mNative != null) {
            mNative.ReportClick(params);
        }
    }

    public static void ShowNativeBanner() {
        // The instance lives in a static on NativeBannerADActivity, so it is created once and
        // reused; later calls only load again.
        if (NativeBannerADActivity.inst == null) {
            NativeBannerADActivity.inst = new NativeBannerADActivity();
            NativeBannerADActivity.inst.Create();
        }
        NativeBannerADActivity.inst.loadAd();
    }

    public static void HideNativeBanner() {
        if (NativeBannerADActivity.inst != null) {
            // Only hides the banner; the instance stays, so a later ShowNativeBanner loads into
            // the same one.
            NativeBannerADActivity.inst.hideAd();
        }
    }
}

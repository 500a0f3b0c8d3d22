/*
 * Loads one native ad and shows its icon, logo, title and text in a layout placed over the Unity
 * activity's content. onCreate builds the views, sets up the image loader and creates the
 * NativeAd, but it requests nothing itself; requests go through loadAd, which reloadAd also calls
 * after a delay. Load results come back through the listener callbacks: the first returned item is
 * stored in mINativeAdData and shown at once, while an empty list or an error schedules another
 * request after 5000 ms. Closing the ad hides it and schedules a new request after 30000 ms.
 */
package com.calvanor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class NativeBannerADActivityOld extends Activity implements INativeAdListener {
    private static final String TAG = "PlatformSDK";
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    private static final String NATIVE_TEXT_IMG_POS_ID = "389287";
    /**
     * Static handle to the current instance, set in onCreate; onDestroy clears it only if it still
     * points at this instance, so a newer instance's handle is kept.
     */
    public static NativeBannerADActivityOld inst = null;
    private RelativeLayout mRootFrame;
    /**
     * Delay in milliseconds, as Timer.schedule takes it, before reloading after the user closes
     * the ad: 30000 ms is 30 seconds.
     */
    private static final long SHOW_AFTER_CLOSED = 30000L;

    /**
     * One timer serves every reload; onDestroy cancels it, and no further reloads can be scheduled
     * after that.
     */
    private final Timer mDelayTimer = new Timer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inst = this;

        // Needs UnityPlayerActivity.inst to be set already, because the overlay goes into that
        // activity's window and not this one.
        final FrameLayout t_ParentContent = UnityPlayerActivity.inst.getWindow().getDecorView().findViewById(android.R.id.content);

        // attachToRoot is false so the parent supplies the layout params; the next step adds the
        // view explicitly.
        RelativeLayout t_ContentGroup = (RelativeLayout)LayoutInflater.from(UnityPlayerActivity.inst)
                .inflate(R.layout.activity_nativead,t_ParentContent,false);

        // This copy sits over the Unity content. mRootFrame keeps it, and the views below are
        // looked up in it.
        t_ParentContent.addView(t_ContentGroup);

        // 保存根布局
        mRootFrame = t_ContentGroup;

        // A second, separate copy of the layout fills this activity's own window; showAd and
        // hideAd only change the copy in mRootFrame.
        setContentView(R.layout.activity_nativead);

        //初始化图片加载引擎
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        //初始化界面
        initView();

        //初始化数据
        initData();

    }

    /**
     * Starts hidden, in this activity's content and over the Unity content, so nothing shows until
     * an ad has loaded and passed the isAdValid check.
     */
    private void initView() {

        //不管窗口的显示隐藏状态，将窗口隐藏
        findViewById(R.id.native_ad_container).setVisibility(View.GONE);
        mRootFrame.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

    }

    //载入广告
    public void loadAd() {

        Log.i(TAG, "NativeBannerADActivity loadAd");

        // mNativeAd is created in initData, so this guard covers calls made before onCreate has
        // run.
        if (mNativeAd != null) {

            mNativeAd.loadAd();

        }
    }

    //显示广告
    public void showAd(){

        // Stored data that is no longer valid is not shown, and no new request is made here.
        if(mINativeAdData != null && mINativeAdData.isAdValid()) {

            // 将窗口显示出来
            mRootFrame.findViewById(R.id.native_ad_container).setVisibility(View.VISIBLE);

            // Only the first icon is used, and the icon is skipped when the list is empty.
            if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {

                //显示Icon
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), mRootFrame.findViewById(R.id.icon));

            }

            if (mINativeAdData.getLogoFile() != null) {

                //显示LOGO图
                showImage(mINativeAdData.getLogoFile().getUrl(), mRootFrame.findViewById(R.id.logo));

            }

            ((TextView) mRootFrame.findViewById(R.id.title)).setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");

            ((TextView) mRootFrame.findViewById(R.id.content)).setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

            // Listeners are set again on each show, so they always use the current mINativeAdData.
            mRootFrame.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //将窗口隐藏
                    mRootFrame.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

                    // After 30 s a new request runs, and a successful result shows the ad again
                    // through onAdSuccess.
                    reloadAd(SHOW_AFTER_CLOSED);

                }
            });

            mRootFrame.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    mINativeAdData.onAdClick(view); //通过INativeAdData 完成广告相关交互功能
                }
            });

            // Reports the exposure to the SDK with the container that is now visible.
            mINativeAdData.onAdShow(mRootFrame.findViewById(R.id.native_ad_container));

        }

    }

    //隐藏广告
    public void hideAd(){

        mRootFrame.findViewById(R.id.native_ad_container).setVisibility(View.GONE);

    }

    private void showImage(String pUrl, View pImage) {
        ImageLoader.getInstance().displayImage(pUrl, (ImageView) pImage);
    }

    private void initData() {
        // Passes this as the listener, so results arrive in the onAd callbacks below.
        mNativeAd = new NativeAd(this, NATIVE_TEXT_IMG_POS_ID, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK ad before the timer is cancelled; a reload task already running may
        // still call loadAd on the destroyed ad, which is null-checked only.
        if (mNativeAd != null) {
            mNativeAd.destroyAd();
        }
        hideAd();
        mDelayTimer.cancel();
        if (inst == this) {
            inst = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAdSuccess(List list) {

        Log.i(TAG, "NativeBannerADActivity onAdSuccess");

        // Only the first item is kept; an empty or null list counts as a failure and is retried
        // after 5 s.
        if (list != null && list.size() > 0) {
            mINativeAdData = (INativeAdData) list.get(0);
            showAd();
        }else{
            reloadAd(5000L);
        }

    }
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.i(TAG, "NativeBannerADActivity onAdFailed: " + nativeAdError.toString());
        reloadAd(5000L);
    }

    @Override
    public void onAdError(NativeAdError adError, INativeAdData iNativeAdData) {
        Log.i(TAG, "NativeBannerADActivity onAdFailed: " + adError.toString());
        reloadAd(5000L);
    }

    private void reloadAd(long delay) {

        // The task runs on the Timer's own background thread, so loadAd is called from that thread
        // and not from the UI thread.
        mDelayTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                loadAd();

            }
        }, delay);


    }
}

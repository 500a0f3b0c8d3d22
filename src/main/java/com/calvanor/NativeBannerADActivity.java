/*
 * Shows a self-rendered native banner over the Unity activity and keeps reloading it. Create
 * inflates the banner layout into the content frame on the UI thread and initialises the image
 * loader. loadAd requests an ad, and onAdSuccess stores the first item and calls showAd, which
 * fills in the icon, logo, title and description, wires the close and click handlers and reports
 * the impression. An empty result or any failure schedules another loadAd after 5 s, and the close
 * button hides the banner and schedules one after 30 s, both through the shared mDelayTimer.
 * hideAd destroys the ad and swaps the timer, which drops pending reloads.
 */
package com.calvanor;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 原生横幅广告
 */
public class NativeBannerADActivity implements INativeAdListener {
    private static final String NATIVE_TEXT_IMG_POS_ID = "389287";
    private static final String TAG = "PlatformSDK";
    /**
     * 30 * 1000 = 30000 ms. Timer.schedule reads its delay in milliseconds, so this is a 30 s wait
     * after the user closes the banner.
     */
    private static final long SHOW_AFTER_CLOSED = 30 * 1000L;
    public static NativeBannerADActivity inst;

    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;

    private RelativeLayout mRootFrame;
    private View mAdContainer;
    /**
     * A java.util.Timer runs its tasks on its own background thread, so reloads scheduled here
     * call loadAd off the UI thread.
     */
    private Timer mDelayTimer = new Timer();

    public void Create() {

        UnityPlayerActivity.inst.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout parent = UnityPlayerActivity.inst.getWindow().getDecorView().findViewById(android.R.id.content);
                // Inflating with attachToRoot false takes layout params from the parent without
                // attaching. The next line adds the view explicitly.
                RelativeLayout frame = (RelativeLayout) LayoutInflater.from(UnityPlayerActivity.inst).inflate(R.layout.activity_nativead, parent, false);
                parent.addView(frame);

                ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(UnityPlayerActivity.inst);
                // The ImageLoader singleton must be initialised before showImage calls
                // displayImage.
                ImageLoader.getInstance().init(configuration);

                mRootFrame = frame;
                mAdContainer = frame.findViewById(R.id.native_ad_container);
                // The container stays hidden until showAd has valid ad data to render.
                mAdContainer.setVisibility(View.GONE);
            }
        });
    }

    public void loadAd() {

        Log.i(TAG, "NativeBannerADActivity loadAd");

        // The previous request is destroyed before it is replaced, so only the newest NativeAd is
        // kept.
        if(mNativeAd != null)
            mNativeAd.destroyAd();

        //这里传递的mContext，需要为Activity类型
        mNativeAd = new NativeAd(UnityPlayerActivity.inst, NATIVE_TEXT_IMG_POS_ID, this);
        if (mNativeAd != null) {
            mNativeAd.loadAd();
        }
    }

    public void showAd() {
        Log.i(TAG, "NativeBannerADActivity showAd: " + (mINativeAdData != null && mINativeAdData.isAdValid()));
        // With no data or expired data, nothing is shown and the container keeps its current
        // visibility.
        if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
            return;
        }

        mAdContainer.setVisibility(View.VISIBLE);

        //将获取到的物料渲染到UI
        if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
            // The icon and logo are set only when present. A missing one leaves whatever image
            // that view already holds.
            showImage(mINativeAdData.getIconFiles().get(0).getUrl(), mRootFrame.findViewById(R.id.icon));
        }
        if (mINativeAdData.getLogoFile() != null) {
            showImage(mINativeAdData.getLogoFile().getUrl(), mRootFrame.findViewById(R.id.logo));
        }
        TextView title = mRootFrame.findViewById(R.id.title);
        // A null title or description is shown as empty text.
        title.setText(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");

        TextView description = mRootFrame.findViewById(R.id.content);
        description.setText(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

        ImageView close = mRootFrame.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing hides the banner and schedules a fresh load in 30 s. mINativeAdData
                // keeps the old ad until the next success.
                mAdContainer.setVisibility(View.GONE);
                reloadAd(SHOW_AFTER_CLOSED);
            }
        });

        // This is the same view as mAdContainer, looked up again by the same id.
        mRootFrame.findViewById(R.id.native_ad_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "NativeBannerADActivity onClick" + mINativeAdData.isAdValid());
                //将广告和包含广告的ViewGroup结合起来，感应用户点击
                mINativeAdData.onAdClick(view);
            }
        });

        //将广告和包含广告的ViewGroup结合起来，绑定点击事件，当广告曝光后，回调成功
        mINativeAdData.onAdShow(mAdContainer);
    }

    public void hideAd(){
        if(mNativeAd != null){
            mNativeAd.destroyAd();
            mNativeAd = null;
        }

        // Cancelling discards every scheduled reload, and a cancelled Timer cannot schedule again,
        // so a new one is created for later reloadAd calls.
        mDelayTimer.cancel();
        mDelayTimer = new Timer();
        mAdContainer.setVisibility(View.GONE);
    }

    private void showImage(String url, ImageView itemView) {
        //显示图片，需要引入开源库UniversalImageLoader，迎取网络图片
        ImageLoader.getInstance().displayImage(url, itemView);
    }

    /**
     * 单次请求广告成功。如果为模板广告，需要渲染广告
     */
    @Override
    public void onAdSuccess(List list) {
        Log.i(TAG, "NativeBannerADActivity onAdSuccess");
        if (list != null && list.size() > 0) {
            mINativeAdData = (INativeAdData) list.get(0);

            showAd();
        }else {
            // 5 * 1000 = 5000 ms, so an empty result retries after 5 s.
            reloadAd(5 * 1000L);
        }
    }

    /**
     * 广告失败回调，检测网络或者参数设置
     */
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        Log.i(TAG, "NativeBannerADActivity onAdFailed: " + nativeAdError.toString());

        reloadAd(5 * 1000L);
    }

    /**
     * 广告错误回调，此方法不推荐使用。
     * 使用{@link #onAdFailed(NativeAdError)}
     * 监测广告失败回调
     */
    @Override
    public void onAdError(NativeAdError adError, INativeAdData iNativeAdData) {
        Log.i(TAG, "NativeBannerADActivity onAdFailed: " + adError.toString());

        reloadAd(5 * 1000L);
    }

    private void reloadAd(long delay){

        // After delay milliseconds the task calls loadAd on the timer thread. Each failure or
        // close adds another one-shot task.
        mDelayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadAd();
            }
        }, delay);
    }
}

/*
 * Loads one native ad for Unity and streams its fields to the Unity GameObject "JSWrapper" as an
 * ordered series of UnitySendMessage calls tagged with the caller's nativeId. Create stores the
 * host activity and id, then builds and loads the ad on the UI thread. onAdSuccess keeps the first
 * ad data item, which ReportShow and ReportClick later use to record an impression or a click
 * against the activity's content view. Either error callback sends OnNativeADLoadError with the
 * same id.
 */
package com.calvanor;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.unity3d.player.UnityPlayer;

import java.util.List;

public class NativeActivity implements INativeAdListener {
    private static final String TAG = "PlatformSDK";
    private static final String NATIVE_TEXT_IMG_POS_ID = "395472";

    private Activity mParent;
    private NativeAd mNativeAd;
    private INativeAdData mINativeAdData;
    /**
     * This is the caller's id, echoed in the load begin, load end and error messages so the Unity
     * side can match them to its request.
     */
    private String mNativeID;

    public void Create(final Activity root, String nativeId)
    {
        mParent = root;
        mNativeID = nativeId;

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // NativeActivity.this is used because a plain this here would be the Runnable, not
                // the listener.
                mNativeAd = new NativeAd(root, NATIVE_TEXT_IMG_POS_ID, NativeActivity.this);
                if (mNativeAd != null) {
                    mNativeAd.loadAd();
                }
            }
        });
    }

    public void Destroy(){

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mNativeAd != null) {
                    mNativeAd.destroyAd();
                    // Clearing the field makes a second Destroy skip destroyAd. mINativeAdData is
                    // not cleared.
                    mNativeAd = null;
                }
            }
        });
    }

    /**
     * 单次请求广告成功。如果为模板广告，需要渲染广告
     */
    @Override
    public void onAdSuccess(List list) {
        // A null or empty list sends nothing to Unity, neither a success nor an error message.
        if (list != null && list.size() > 0) {
            // Only the first item is used. Unity receives the messages in order:
            // OnNativeADLoadBegin, OnDefineNativeADBeginStr, then the id, title, description,
            // icon, image and logo fields, then the button text, creative type and interaction
            // type, then OnDefineNativeADEndStr and OnNativeADLoadEnd. A missing icon, image or
            // logo is sent as an empty string, so every field message is still delivered.
            mINativeAdData = (INativeAdData) list.get(0);

            //通知广告开始加载
            UnityPlayer.UnitySendMessage("JSWrapper", "OnNativeADLoadBegin", mNativeID);

            //开始同步数据
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADBeginStr", "");

            //Native id
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADID", mNativeID);

            //Native 标题
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADTitle", mINativeAdData.getTitle());

            //Native 描述
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADDesc", mINativeAdData.getDesc());

            //图标
            if(mINativeAdData.getIconFiles().size() > 0)
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADIcon", mINativeAdData.getIconFiles().get(0).getUrl());
            else
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADIcon", "");

            //图片
            if(mINativeAdData.getImgFiles().size() > 0)
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADImageURL", mINativeAdData.getImgFiles().get(0).getUrl());
            else
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADImageURL", "");

            //LOGO
            if(mINativeAdData.getLogoFile() != null)
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADLogo", mINativeAdData.getLogoFile().getUrl());
            else
                UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADLogo", "");

            // Both values are turned into strings because UnitySendMessage carries a single string
            // argument. They are also logged here.
            String creativetype = String.valueOf(mINativeAdData.getCreativeType());
            String interaction = String.valueOf(mINativeAdData.getInteractionType());
            Log.i(TAG, creativetype + ", " + interaction);

            //按钮文本
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADBtnText", mINativeAdData.getClickBnText());
            //广告样式
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADCreativeTypeStr", creativetype);
            //广告行为
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADInteractionTypeStr", interaction);
            //结束同步数据
            UnityPlayer.UnitySendMessage("JSWrapper", "OnDefineNativeADEndStr", "");

            //通知广告加载完成
            UnityPlayer.UnitySendMessage("JSWrapper", "OnNativeADLoadEnd", mNativeID);
        }
    }

    /**
     * 广告失败回调，检测网络或者参数设置
     */
    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        // Sends the same error message as onAdError, so the Unity side cannot tell which callback
        // fired.
        Log.d(TAG, "NativeAD onAdFailed, " + nativeAdError.toString());
        //通知广告加载失败
        UnityPlayer.UnitySendMessage("JSWrapper", "OnNativeADLoadError", mNativeID);
    }

    /**
     * 广告错误回调，此方法不推荐使用。
     * 使用{@link #onAdFailed(NativeAdError)}
     * 监测广告失败回调
     */
    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        Log.d(TAG, "NativeAD onAdError, " + nativeAdError.toString());
        //通知广告加载失败
        UnityPlayer.UnitySendMessage("JSWrapper", "OnNativeADLoadError", mNativeID);
    }

    public void ReportShow(String params)
    {
        // The params string is only logged.
        Log.d(TAG, "NativeAD ReportShow, " + params);

        // onAdSuccess must have stored ad data before this call. An expired ad records no
        // impression.
        if(!mINativeAdData.isAdValid())
        {
            Log.d(TAG, "NativeAD ReportShow, ad is not valid");
            return;
        }

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it hands the activity's content view to the ad
                // data to record the impression.
                mINativeAdData.onAdShow(mParent.getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });
    }

    public void ReportClick(String params)
    {
        // Validity is only logged here. Unlike ReportShow, the click is reported even when
        // isAdValid is false.
        Log.d(TAG, "NativeAD ReportClick, " + params + ", " + mINativeAdData.isAdValid());

        mParent.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mINativeAdData.onAdClick(mParent.getWindow().getDecorView().findViewById(android.R.id.content));
            }
        });
    }
}

/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Loads one INativeAdData from the inventory; the app draws it and reports its show and click. */
public class NativeAd extends StandInAd {
    private final INativeAdListener mListener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd() {
        if (!fetch()) {
            post(() -> mListener.onAdFailed(new NativeAdError(NO_FILL, noFill())));
            return;
        }
        List<INativeAdData> ads = new ArrayList<>();
        ads.add(new Data());
        post(() -> mListener.onAdSuccess(ads));
    }

    private List<INativeAdFile> files(String key) {
        INativeAdFile file = file(key);
        return file == null ? Collections.emptyList() : Collections.singletonList(file);
    }

    private INativeAdFile file(String key) {
        String url = get(key);
        return url == null ? null : () -> url;
    }

    private class Data implements INativeAdData {
        public String getTitle() {
            return get("title");
        }

        public String getDesc() {
            return get("desc");
        }

        public List<INativeAdFile> getIconFiles() {
            return files("icon");
        }

        public List<INativeAdFile> getImgFiles() {
            return files("image");
        }

        public INativeAdFile getLogoFile() {
            return file("logo");
        }

        public int getCreativeType() {
            return number("creativeType", 0);
        }

        public int getInteractionType() {
            return number("interactionType", 0);
        }

        public String getClickBnText() {
            return get("button");
        }

        public boolean isAdValid() {
            return !isDestroyed();
        }

        public void onAdShow(View view) {
            Log.i("MobAd", "native impression " + mPosId + ": " + getTitle());
        }

        public void onAdClick(View view) {
            Log.i("MobAd", "native click " + mPosId + ": " + getTitle());
        }
    }
}

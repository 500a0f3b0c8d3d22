/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

public interface INativeAdData {
    String getTitle();

    String getDesc();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    INativeAdFile getLogoFile();

    int getCreativeType();

    int getInteractionType();

    String getClickBnText();

    boolean isAdValid();

    /** The app reports that the ad was shown in view. */
    void onAdShow(View view);

    /** The app reports a click on the ad in view. */
    void onAdClick(View view);
}

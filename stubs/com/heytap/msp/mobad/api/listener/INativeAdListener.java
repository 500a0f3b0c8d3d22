/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.List;

public interface INativeAdListener {
    /** list holds INativeAdData. */
    void onAdSuccess(List list);

    void onAdFailed(NativeAdError error);

    void onAdError(NativeAdError error, INativeAdData data);
}

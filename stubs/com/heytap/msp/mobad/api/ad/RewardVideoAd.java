/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Ready from its load until it is shown or destroyed; plays for its seconds, then rewards. */
public class RewardVideoAd extends StandInAd {
    private final IRewardVideoAdListener mListener;
    private boolean mReady;
    private long mShownAt;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(context, posId);
        mListener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (!fetch()) {
            post(() -> mListener.onAdFailed(NO_FILL, noFill()));
            return;
        }
        post(() -> {
            mReady = true;
            mListener.onAdSuccess();
        });
    }

    public boolean isReady() {
        return mReady && !isDestroyed();
    }

    /** The stand-in's videos all play in one scene. */
    public int getRewardScene() {
        return 0;
    }

    public void showAd() {
        mReady = false;
        mShownAt = SystemClock.uptimeMillis();
        show(() -> mListener.onAdClick(played()), () -> mListener.onVideoPlayClose(played()));
        post(mListener::onVideoPlayStart);
        postDelayed(() -> {
            if (isShown()) {
                mListener.onVideoPlayComplete();
                mListener.onReward();
            }
        }, seconds() * 1000);
    }

    private long played() {
        return Math.min(seconds(), (SystemClock.uptimeMillis() - mShownAt) / 1000);
    }
}

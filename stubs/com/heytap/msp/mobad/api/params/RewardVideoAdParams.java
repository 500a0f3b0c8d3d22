/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    long fetchTimeout;

    public static class Builder {
        private final RewardVideoAdParams mParams = new RewardVideoAdParams();

        public Builder setFetchTimeout(long millis) {
            mParams.fetchTimeout = millis;
            return this;
        }

        public RewardVideoAdParams build() {
            return mParams;
        }
    }
}

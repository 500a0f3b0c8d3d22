/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    long fetchTimeout;
    String title;
    String desc;

    public static class Builder {
        private final SplashAdParams mParams = new SplashAdParams();

        public Builder setFetchTimeout(long millis) {
            mParams.fetchTimeout = millis;
            return this;
        }

        public Builder setTitle(String title) {
            mParams.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            mParams.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return mParams;
        }
    }
}

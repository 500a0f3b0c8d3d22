/* Stand-in for the HeyTap MobAd ad SDK (not the SDK): see README.md, "Stand-ins". */
package com.heytap.msp.mobad.api;

public class InitParams {
    boolean debug;

    public static class Builder {
        private final InitParams mParams = new InitParams();

        public Builder setDebug(boolean debug) {
            mParams.debug = debug;
            return this;
        }

        public InitParams build() {
            return mParams;
        }
    }
}

/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

public class SdkConfig {
    public final String appId;

    SdkConfig(String appId) { this.appId = appId; }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * This stub ignores the flag, unlike the SDK, which switches debug mode with it.
         */
        public Builder debug(boolean debug) { return this; }
        public SdkConfig build() { return new SdkConfig(appId); }
    }
}

/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    public static class Builder {
        public Builder setPublisherDid(String did) { return this; }
        public Builder setOpenAdnTest(boolean open) { return this; }
        public Builder setCustomLocalConfig(JSONObject config) { return this; }
        /**
         * All settings are dropped here; the SDK applies them at init.
         */
        public MediationConfig build() { return new MediationConfig(); }
    }
}

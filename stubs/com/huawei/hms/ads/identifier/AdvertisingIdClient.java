/* Stand-in for Huawei HMS's advertising-id client (not served by any registry): a device without HMS, so no id is available. */
package com.huawei.hms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static boolean isAdvertisingIdAvailable(Context context) { return false; }

    public static Info getAdvertisingIdInfo(Context context) { return null; }

    public static class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() { return id; }
        public boolean isLimitAdTrackingEnabled() { return limitAdTrackingEnabled; }
    }
}

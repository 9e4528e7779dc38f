/* Stand-in for Honor's advertising-id client (not served by any registry): a device without it, so no id is available. */
package com.hihonor.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static boolean isAdvertisingIdAvailable(Context context) { return false; }

    public static Info getAdvertisingIdInfo(Context context) { return null; }

    public static class Info {
        public String id;
        public boolean isLimit;
    }
}

/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    private static KsLoadManager loadManager;

    /**
     * This stub ignores the config and always returns true, unlike the SDK, which can return false
     * when it fails to start.
     */
    public static boolean init(Context context, SdkConfig config) {
        loadManager = new KsLoadManager();
        return true;
    }

    /** Null until init, as the SDK's is. */
    public static KsLoadManager getLoadManager() { return loadManager; }
}

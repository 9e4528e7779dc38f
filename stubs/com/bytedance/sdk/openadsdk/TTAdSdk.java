/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import standin.StandIn;

public class TTAdSdk {
    private static boolean initialized;
    private static boolean ready;
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static final MediationManager MEDIATION_MANAGER = new MediationManager();

    /**
     * The context and config are ignored in this stub and only set the flag that start checks; the
     * SDK initializes with them.
     */
    public static void init(Context context, TTAdConfig config) { initialized = true; }

    /** Succeeds once init has run, on the main thread as the SDK does. */
    public static void start(Callback callback) {
        StandIn.later(() -> {
            if (initialized) { ready = true; callback.success(); } else callback.fail(4000, "not initialized");
        });
    }

    public static boolean isSdkReady() { return ready; }

    public static TTAdManager getAdManager() { return AD_MANAGER; }

    public static MediationManager getMediationManager() { return MEDIATION_MANAGER; }

    public interface Callback {
        void success();
        void fail(int code, String msg);
    }

    public static class MediationManager {
        public void setUserInfoForSegment(MediationConfigUserInfoForSegment segment) {}
    }
}

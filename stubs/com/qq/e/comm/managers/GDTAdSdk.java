/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.comm.managers;

import android.content.Context;
import java.util.Map;

public class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    /**
     * Empty here; the real call initializes the SDK with appId.
     */
    public static void init(Context context, String appId) {}

    public static Manager getGDTAdManger() { return MANAGER; }

    public static class Manager {
        /** The buyer id and SDK info that a server-to-server bid request carries: none from the stand-in. */
        public String getBuyerId(Map<String, Object> extra) { return ""; }
        public String getSDKInfo(String posId) { return ""; }
    }
}

/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    /**
     * Ignored here; the real SDK turns personalized ads on or off by this state.
     */
    public static void setPersonalizedState(int state) {}
}

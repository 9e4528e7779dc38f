/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.nativ;

import standin.StandIn;

/** Self-rendered ad data: the app draws it itself. */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) { this.posId = posId; }

    /**
     * This stub keeps the listener but never calls it, unlike the SDK, which reports exposure and
     * clicks through it.
     */
    public void setNativeAdEventListener(NativeADEventListener listener) { this.listener = listener; }
    public void resume() {}
    public void destroy() {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}

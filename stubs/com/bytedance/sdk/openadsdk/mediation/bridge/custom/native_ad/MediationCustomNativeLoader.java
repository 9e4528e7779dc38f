/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomLoaderBase;
import java.util.List;

public abstract class MediationCustomNativeLoader extends CustomLoaderBase {
    public boolean nativeAd;
    public List<? extends MediationCustomNativeAd> loadedAds;

    public boolean isNativeAd() { return nativeAd; }
    public boolean isExpressRender() { return !nativeAd; }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) { loadedAds = ads; }
}

/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomLoaderBase;

public abstract class MediationCustomInterstitialLoader extends CustomLoaderBase {
    public abstract void showAd(Activity activity);

    /**
     * These are empty here; the SDK relays each event to the app's listener.
     */
    public void callInterstitialShow() {}
    public void callInterstitialAdClick() {}
    public void callInterstitialClosed() {}
    public void callInterstitialAdOpened() {}
    public void callInterstitialAdLeftApplication() {}
}

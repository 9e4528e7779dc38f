/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomLoaderBase;

public abstract class MediationCustomSplashLoader extends CustomLoaderBase {
    public abstract void showAd(ViewGroup container);

    /**
     * These are empty here; the SDK relays them to the app's splash listener.
     */
    public void callSplashAdShow() {}
    public void callSplashAdClicked() {}
    public void callSplashAdDismiss() {}
}

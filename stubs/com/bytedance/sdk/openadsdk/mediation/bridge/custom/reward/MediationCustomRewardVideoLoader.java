/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomLoaderBase;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends CustomLoaderBase {
    public abstract void showAd(Activity activity);

    /**
     * These are empty here; the SDK relays these playback and reward events to the app's listener.
     */
    public void callAdVideoCache() {}
    public void callRewardVideoAdShow() {}
    public void callRewardVideoAdClick() {}
    public void callRewardVideoRewardVerify(MediationRewardItem item) {}
    public void callRewardVideoComplete() {}
    public void callRewardVideoAdClosed() {}
}

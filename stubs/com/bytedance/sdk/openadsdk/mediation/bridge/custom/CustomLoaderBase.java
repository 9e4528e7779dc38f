/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import java.util.Map;

/**
 * Not an SDK class name: what the four custom-network loader bases share. GroMore makes the app's loaders from its
 * server configuration and hears their results; with no GroMore server behind the stand-in, the results are kept here.
 */
public abstract class CustomLoaderBase {
    public Double loadedPrice;
    public String loadError;
    public int biddingType;
    public String adm;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public int getBiddingType() { return biddingType; }
    public String getAdm() { return adm; }

    public void callLoadSuccess(double price) { loadedPrice = price; }
    public void callLoadFail(int code, String msg) { loadError = code + ":" + msg; }

    public MediationConstant.AdIsReadyStatus isReadyCondition() { return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY; }
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {}
    public void onDestroy() {}
    public void onPause() {}
    public void onResume() {}
}

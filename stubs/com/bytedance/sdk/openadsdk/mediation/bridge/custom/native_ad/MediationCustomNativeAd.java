/* Stand-in for the Pangle/GroMore ad SDK com.bytedance.sdk.openadsdk (not served by any registry): only the members the app calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;
import java.util.Map;

public abstract class MediationCustomNativeAd {
    public Map<String, Object> mediaExtraInfo;
    public double biddingPrice;

    public void setMediaExtraInfo(Map<String, Object> extraInfo) { mediaExtraInfo = extraInfo; }
    public void setBiddingPrice(double price) { biddingPrice = price; }
    /**
     * These are empty here; the SDK relays these render and show events to the app.
     */
    public void callRenderSuccess(float width, float height) {}
    public void callRenderFail(View view, int code, String msg) {}
    public void callAdShow() {}
    public void callAdClick() {}
    public void onDestroy() {}
}

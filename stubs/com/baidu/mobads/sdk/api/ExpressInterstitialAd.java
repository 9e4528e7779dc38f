/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.StandIn;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) { this.adPlaceId = adPlaceId; }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    public void load() {
        StandIn.later(() -> {
            // Only onADLoaded or onNoAd come here; Baidu's SDK also reports caching through
            // onAdCacheSuccess.
            if (StandIn.fills(adPlaceId)) listener.onADLoaded(); else listener.onNoAd(-1, "no fill");
        });
    }

    public void show(Activity activity) {
        StandIn.showScreen(activity, "Baidu interstitial " + adPlaceId, () -> listener.onAdClick(), () -> { listener.onAdClose(); });
        listener.onADExposed();
    }

    public String getECPMLevel() { return String.valueOf(StandIn.ecpm(adPlaceId)); }
}

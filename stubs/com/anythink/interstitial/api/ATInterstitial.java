/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import standin.StandIn;

public class ATInterstitial extends ATLoader {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) { super(placementId); }

    public void setAdListener(ATInterstitialListener listener) { this.listener = listener; }

    public void load() { request(() -> listener.onInterstitialAdLoaded(), error -> listener.onInterstitialAdLoadFail(error)); }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        loaded = false;
        StandIn.showScreen(activity, "TopOn interstitial " + placementId, () -> listener.onInterstitialAdClicked(info), () -> listener.onInterstitialAdClose(info));
        // The video start and end callbacks are never called here; TopOn calls them for video ads.
        listener.onInterstitialAdShow(info);
    }
}

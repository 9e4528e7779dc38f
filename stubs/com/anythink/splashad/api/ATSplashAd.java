/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import standin.StandIn;

public class ATSplashAd extends ATLoader {
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * fetchTimeout is ignored, so this always gives onAdLoaded(false) and never onAdLoadTimeout,
     * which the TopOn SDK raises once a load outlasts it.
     */
    public void loadAd() { request(() -> listener.onAdLoaded(false), error -> listener.onNoAdError(error)); }

    /** Shows in [container]; a tap on it is a click, and it is dismissed when its countdown ends. */
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(placementId);
        loaded = false;
        View view = StandIn.view(container.getContext(), "TopOn splash " + placementId);
        view.setOnClickListener(v -> listener.onAdClick(info));
        StandIn.showIn(container, view);
        listener.onAdShow(info);
        StandIn.later(() -> listener.onAdDismiss(info, new ATSplashAdExtraInfo()));
    }
}

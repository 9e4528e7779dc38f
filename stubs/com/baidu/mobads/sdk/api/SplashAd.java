/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import standin.StandIn;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    /**
     * The request parameters are ignored in this stub; the SDK applies them to the request.
     */
    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.later(() -> {
            if (StandIn.fills(adPlaceId)) listener.onADLoaded(); else listener.onAdFailed("no fill");
        });
    }

    public void show(ViewGroup container) {
        View view = StandIn.view(container.getContext(), "Baidu splash " + adPlaceId);
        view.setOnClickListener(v -> listener.onAdClick());
        StandIn.showIn(container, view);
        listener.onAdPresent();
        listener.onAdExposed();
        StandIn.after(SHOW_MILLIS, listener::onAdDismissed);
    }

    /** How long the splash stays before it dismisses itself, as a splash's countdown does. */
    public static final long SHOW_MILLIS = 5000L;

    public void destroy() {}

    public String getECPMLevel() { return String.valueOf(StandIn.ecpm(adPlaceId)); }
}

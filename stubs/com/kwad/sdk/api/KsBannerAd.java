/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public class KsBannerAd {
    private final String posId;

    KsBannerAd(String posId) { this.posId = posId; }

    /** A placeholder that reports its impression when it is attached and its click when tapped. */
    public View getView(Context context, BannerAdInteractionListener listener, KsVideoPlayConfig config) {
        View view = StandIn.view(context, "Kuaishou banner " + posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { listener.onAdShow(); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
        return view;
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }

    /**
     * onAdClose is never called in this stub, unlike the SDK, which calls it when the user closes
     * the banner.
     */
    public interface BannerAdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClose();
    }
}

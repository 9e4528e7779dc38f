/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.nativead.api;

import android.view.View;
import com.anythink.core.api.ATAdInfo;
import standin.StandIn;

public class NativeAd {
    private final String placementId;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) { this.placementId = placementId; }

    public void setNativeEventListener(ATNativeEventListener listener) { eventListener = listener; }
    /**
     * This listener is kept but never called; the SDK calls it on close taps.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) { dislikeListener = listener; }

    /** Puts a placeholder into [view]; it reports its impression when attached and its click when tapped. */
    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        ATAdInfo info = new ATAdInfo(placementId);
        // selfRenderView is ignored in favour of a placeholder; the TopOn SDK renders that view.
        View ad = StandIn.view(view.getContext(), "TopOn native " + placementId);
        ad.setOnClickListener(v -> { if (eventListener != null) eventListener.onAdClicked(view, info); });
        view.removeAllViews();
        view.addView(ad);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { if (eventListener != null) eventListener.onAdImpressed(view, info); }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public void prepare(ATNativeAdView view, Object prepareInfo) {}

    public void destory() {}
}

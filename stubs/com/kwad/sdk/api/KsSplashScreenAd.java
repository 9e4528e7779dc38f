/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import standin.StandIn;

public class KsSplashScreenAd {
    private final String posId;

    KsSplashScreenAd(String posId) { this.posId = posId; }

    /** A placeholder that starts showing when attached, reports a tap as a click, and ends (its countdown done) right after. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = StandIn.view(context, "Kuaishou splash " + posId);
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                listener.onAdShowStart();
                StandIn.later(listener::onAdShowEnd);
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
        return view;
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }

    /**
     * onSkippedAd, onAdShowError and the download-tip callbacks never fire in this stub, unlike
     * the SDK, which reports a tapped skip button.
     */
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();
        void onAdShowError(int code, String extra);
        void onAdShowEnd();
        void onAdShowStart();
        void onSkippedAd();
        void onDownloadTipsDialogShow();
        void onDownloadTipsDialogDismiss();
        void onDownloadTipsDialogCancel();
    }
}

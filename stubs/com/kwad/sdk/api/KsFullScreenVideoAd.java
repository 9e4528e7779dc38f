/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.app.Activity;
import standin.StandIn;

public class KsFullScreenVideoAd {
    private final String posId;
    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(String posId) { this.posId = posId; }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) { this.listener = listener; }

    /**
     * No video plays here, so end follows start after a short delay and skip or error never fires,
     * unlike the SDK, whose playback reports them.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.showScreen(activity, "Kuaishou full-screen video " + posId, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
        listener.onVideoPlayStart();
        StandIn.later(() -> listener.onVideoPlayEnd());
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayEnd();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayStart();
        void onSkippedVideo();
    }
}

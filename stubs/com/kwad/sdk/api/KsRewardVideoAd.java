/* Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the app calls. */
package com.kwad.sdk.api;

import android.app.Activity;
import standin.StandIn;

public class KsRewardVideoAd {
    private final String posId;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String posId) { this.posId = posId; }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    /** Plays over [activity]: play start, then (played to the end) reward verified and play end; closed by its close button. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        StandIn.showScreen(activity, "Kuaishou reward video " + posId, () -> listener.onAdClicked(), () -> listener.onPageDismiss());
        listener.onVideoPlayStart();
        // This stub always verifies the reward, unlike the SDK, which verifies it only once its
        // viewing condition is met.
        StandIn.later(() -> {
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
        });
    }

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }

    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
    }
}

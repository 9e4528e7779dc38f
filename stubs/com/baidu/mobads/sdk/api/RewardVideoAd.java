/* Stand-in for the Baidu mobads SDK (not served by any registry): only the members the app calls. */
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.StandIn;

/**
 * The activity passed to the constructor is never used: show() plays over whatever activity is in
 * front and does nothing if there is none.
 */
public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        StandIn.later(() -> {
            if (StandIn.fills(adPlaceId)) listener.onAdLoaded(); else listener.onAdFailed("no fill");
        });
    }

    /** Plays over the activity in front: shown, then (played to the end) reward verified; closed by its close button. */
    public void show() {
        Activity activity = StandIn.currentActivity();
        if (activity == null) return;
        StandIn.showScreen(activity, "Baidu reward video " + adPlaceId, listener::onAdClick, () -> { listener.onAdClose(1f); });
        listener.onAdShow();
        // Completion and a verified reward follow every show here, and a skip is never reported;
        // the SDK reports these from the actual playback.
        StandIn.later(() -> {
            listener.playCompletion();
            listener.onRewardVerify(true);
        });
    }

    public String getECPMLevel() { return String.valueOf(StandIn.ecpm(adPlaceId)); }

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean verified);
        void onAdLoaded();
    }
}

/* Stand-in for the TopOn (AnyThink) ad SDK (not served by any registry): only the members the app calls. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATLoader;
import standin.StandIn;

public class ATRewardVideoAd extends ATLoader {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) { super(placementId); }

    public void setAdListener(ATRewardVideoListener listener) { this.listener = listener; }

    public void load() { request(() -> listener.onRewardedVideoAdLoaded(), error -> listener.onRewardedVideoAdFailed(error)); }

    /** Plays over [activity]: play start, then (played to the end) reward and play end; closed by its close button. */
    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        loaded = false;
        StandIn.showScreen(activity, "TopOn reward video " + placementId, () -> listener.onRewardedVideoAdPlayClicked(info), () -> listener.onRewardedVideoAdClosed(info));
        // Playback can't fail here, so onRewardedVideoAdPlayFailed never comes; TopOn raises it
        // when playback fails.
        listener.onRewardedVideoAdPlayStart(info);
        StandIn.later(() -> {
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
        });
    }
}

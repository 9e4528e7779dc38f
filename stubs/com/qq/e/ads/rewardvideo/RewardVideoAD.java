/* Stand-in for Tencent GDT (YLH) ad SDK com.qq.e (not served by any registry here): only the members the app calls. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import com.qq.e.comm.util.AdError;
import java.util.HashMap;
import standin.StandIn;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void loadAD() {
        StandIn.later(() -> {
            if (!StandIn.fills(posId)) { listener.onError(AdError.noFill()); return; }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    /** Plays over [activity]: shown, then (played to the end) reward; closed by its close button. */
    public void showAD(Activity activity) {
        StandIn.showScreen(activity, "GDT reward video " + posId, listener::onADClick, () -> listener.onADClose());
        listener.onADShow();
        listener.onADExpose();
        // Reward and completion fire right after showing here, with an empty map, while the real
        // SDK waits for the video to play.
        StandIn.later(() -> {
            listener.onReward(new HashMap<>());
            listener.onVideoComplete();
        });
    }

    public void setBidECPM(int price) {}

    /** In cents. */
    public int getECPM() { return (int) Math.round(StandIn.ecpm(posId)); }
}
